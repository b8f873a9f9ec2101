package com.talretro.app;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric (found by name, "Test" + the Application's name): the JVM gives
 * Fresco's SoLoader no native library dir, so it is put in test mode before the app's onCreate.
 * Each test is a new process, so it starts with a new event bus (the screens of earlier tests stay
 * subscribed to the old one: a login screen there would log in again on a RegisterReq) and with no
 * chat socket (SocketManager builds one per process, for the first room's url: an earlier test's
 * backend, gone now). The requests that an earlier test left running end with its process too: the
 * new one waits for them and drops their answers (a late toast, a 401 logout, a stored user).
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
            for (int i = 0; i < 500 && Host.requestsRunning() > 0; i++) {
                Thread.sleep(20);
            }
            java.lang.reflect.Field handler = com.http.network.request.RequestTask.class.getDeclaredField("mainHandler");
            handler.setAccessible(true);
            if (handler.get(null) != null) {
                ((android.os.Handler) handler.get(null)).removeCallbacksAndMessages(null);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
