/*
 * A callback that receives a selected item, its position and optional extra values.
 */
package com.talretro.app.fragment.home;

public  abstract class SelectCallback {
    public abstract void onSelect(Object item, int position,Object ... obj);
}
