// Stand-in for PLDroidMediaStreaming (com.qiniu.pili.droid.streaming, not served by any registry):
// which encoders a stream uses.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC,
    SW_VIDEO_CODEC
}
