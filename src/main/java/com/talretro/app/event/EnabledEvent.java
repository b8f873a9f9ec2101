/*
 * Carries one enabled flag, which stays false until setEnabled is called.
 */
package com.talretro.app.event;

public class EnabledEvent {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
