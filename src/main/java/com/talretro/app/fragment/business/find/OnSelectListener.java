/*
 * Callback that hands a chosen row's display name and id to its owner.
 */
package com.talretro.app.fragment.business.find;

public interface OnSelectListener {
    void onSelect(String name, String id);
}
