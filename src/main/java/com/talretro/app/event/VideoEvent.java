/*
 * Carries a playback position as a long and a live type of REPLAY or ALL; liveType stays null and
 * position stays 0 until set.
 */
package com.talretro.app.event;

public class VideoEvent {
    private LiveType liveType;
    private long position;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setLiveType(LiveType liveType) {
        this.liveType = liveType;
    }

    public LiveType getLiveType() {
        return liveType;
    }

    public enum LiveType{
        REPLAY,ALL
    }
}
