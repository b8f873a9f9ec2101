package com.talretro.app;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric (found by name, "Test" + the Application's name): the JVM gives
 * Fresco's SoLoader no native library dir, so it is put in test mode before the app's onCreate.
 */
public class TestTALRETROApplication extends TALRETROApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
