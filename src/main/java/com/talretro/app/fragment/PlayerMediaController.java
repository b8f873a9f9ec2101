/*
 * Implements the player library's media controller interface without drawing any controls. It only
 * keeps a flag: show and hide set it, and isShowing reports it. The anchor, enable and player
 * hooks are ignored.
 */
package com.talretro.app.fragment;

import android.content.Context;
import android.view.View;

import com.pili.pldroid.player.IMediaController;

public class PlayerMediaController implements IMediaController {
    private boolean showing = false;
    private Context context;

    public PlayerMediaController(Context context) {
        this.context = context;
    }

    @Override
    public void hide() {
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setAnchorView(final View view) {
    }

    @Override
    public void setEnabled(boolean b) {

    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {

    }

    @Override
    public void show() {
        showing = true;
    }

    @Override
    public void show(int i) {
        // The timeout argument is ignored; the flag stays true until hide is called.
        showing = true;
    }
}
