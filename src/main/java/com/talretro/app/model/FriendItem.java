/*
 * Contact list entry with a name and a header string, indexed by name through BaseIndexBean. A
 * nested static class holds a separate title, subtitle and checked state for a list row. That
 * nested class has no link to any FriendItem instance.
 */
package com.talretro.app.model;

import com.talretro.app.widget.IndexBar.bean.BaseIndexBean;

public class FriendItem extends BaseIndexBean {
    private String name;
    private String header;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * The index target is the name, so the name set through setName decides where the item falls
     * in the index; a null name is passed through as null.
     */
    @Override
    public String getTarget() {
        return name;
    }

    /**
     * Static, so an ItemState can be created on its own and keeps no reference to a FriendItem;
     * checked defaults to false until setChecked is called.
     */
    public static class ItemState {

        private String title;
        private String subtitle;
        private boolean checked;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public String getTitle() {

            return title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSubtitle() {
            return subtitle;
        }


    }
}
