// Stand-in for PLDroidPlayer (com.pili.pldroid.player, not served by any registry): the controls
// overlay that a PLVideoView drives.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    /** What the controls may ask of the player (PLVideoView implements it). */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();
    }
}
