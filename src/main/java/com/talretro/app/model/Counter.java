/*
 * Mutable holder for a single int count, initially zero.
 */
package com.talretro.app.model;

public class Counter {
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int count;
}
