// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming, not served by any registry):
// microphone settings, held.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    private boolean bluetoothSCOEnabled;

    public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean enabled) {
        this.bluetoothSCOEnabled = enabled;
        return this;
    }
}
