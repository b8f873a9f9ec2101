/*
 * Carries one visible flag, which stays false until setVisible is called.
 */
package com.talretro.app.event;

public class VisibilityEvent {
    private boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
