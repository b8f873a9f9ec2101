/*
 * Mutable holder for one left-menu entry's display name, given at construction.
 */
package com.talretro.app.model;

/**
 * 左侧菜单的一项。
 */
public class MenuHomeLeft {

    private String name;

    public MenuHomeLeft(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
