/*
 * Holds a single int index, set once through the constructor.
 */
package com.talretro.app.fragment.home;

public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
