/*
 * Wraps a single boolean; with no setter or constructor shown, getFlag returns the default false.
 */
package com.talretro.app.event;

public class BooleanFlagEvent {
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }
}
