/*
 * Carries one int value, which stays zero until setValue is called.
 */
package com.talretro.app.event;

public class IntValueEvent {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
