// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming, not served by any registry):
// each camera preview frame.
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int format, long timestamp);
}
