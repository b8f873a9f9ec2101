package com.talretro.app;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric (found by name, "Test" + the Application's name): the JVM gives
 * Fresco's SoLoader no native library dir, so it is put in test mode before the app's onCreate.
 * Each test is a new process, so it starts with a new event bus (the screens of earlier tests stay
 * subscribed to the old one: a login screen there would log in again on a RegisterReq) and with no
 * chat socket (SocketManager builds one per process, for the first room's url: an earlier test's
 * backend, gone now).
 */
public class TestTALRETROApplication extends TALRETROApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field instance = com.talretro.app.widget.live.SocketManager.class.getDeclaredField("instance");
            java.lang.reflect.Field socket = com.talretro.app.widget.live.SocketManager.class.getDeclaredField("socket");
            instance.setAccessible(true);
            socket.setAccessible(true);
            socket.set(instance.get(null), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
