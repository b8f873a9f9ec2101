/*
 * Pairs a title string with an int index; both are fixed at construction and cannot change.
 */
package com.talretro.app.popup;

public class OptionItem {

    private String title;

    private int index;

    public OptionItem(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }
}
