/*
 * Has no fields, so an instance conveys nothing beyond its type.
 */
package com.talretro.app.event;

public class LogoutEvent {


    public LogoutEvent() {
    }
}
