/*
 * A settings menu for a live stream that turns each tapped option into a call on the owning
 * LiveStreamingFragment and then closes. Flash, mute and subtitle are toggles whose state lives in
 * this dialog. Flip and clear are one-shot actions.
 */
package com.talretro.app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dialog.widget.base.BaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.LiveStreamingFragment;

/**
 * 直播设置
 */
public class StreamingSettingDialog extends BaseDialog {
    @BindView(R.id.flip)
    TextView flip;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.subtitle)
    TextView subtitle;
    LiveStreamingFragment fragment;
    /**
     * The toggle flags start false for each new dialog and are never read back from the fragment,
     * so a new dialog shows every option as off.
     */
    boolean muteOn;
    boolean flashOn;
    boolean subtitleOn;

    public StreamingSettingDialog(LiveStreamingFragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }

    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setting, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void beforeShow() {
    }

    /**
     * flash and mute have no bound field. They are wired only for clicks.
     */
    @OnClick({R.id.flip, R.id.clear, R.id.subtitle, R.id.flash, R.id.mute})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flip:
                fragment.switchCamera();
                break;
            case R.id.flash:
                flashOn = !flashOn;
                v.setSelected(flashOn);
                fragment.setFlashEnabled(flashOn);
                break;
            case R.id.mute:  // 静音
                muteOn = !muteOn;
                v.setSelected(muteOn);
                // The microphone is enabled when mute is off, so the flag is inverted before it is
                // passed on.
                fragment.setMicEnabled(!muteOn);
                break;
            case R.id.subtitle:  // 字幕
                subtitleOn = !subtitleOn;
                v.setSelected(subtitleOn);
                // subtitleOn only drives the selected look. The fragment flips its chat display on
                // its own, with no value given.
                fragment.toggleChatDisplay();
                break;
            case R.id.clear:
                fragment.hideControls();
                break;
        }
        // Every handled click, including flip and clear, closes the dialog.
        dismiss();
    }
}
