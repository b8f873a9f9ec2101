/*
 * Shows a bottom dialog of live-stream controls that forwards each tapped option to the
 * StreamingFragment, then dismisses itself after every tap. The flash and mute states are kept
 * only in this instance.
 */
package com.talretro.app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.live.StreamingFragment;

public class SettingDialog extends BottomBaseDialog {
    /**
     * Both start false, so the first flash tap turns flash on. A new dialog starts from false
     * again, whatever the stream's actual state.
     */
    boolean muted;
    boolean flashOn;
    @BindView(R.id.flip)
    TextView flip;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.subtitle)
    TextView subtitle;
    StreamingFragment streamingFragment;

    public SettingDialog(StreamingFragment streamingFragment) {
        super(streamingFragment.getContext());
        this.streamingFragment = streamingFragment;
    }

    @Override
    public View onCreateView() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setting, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }


    @OnClick({R.id.flip, R.id.clear, R.id.subtitle, R.id.flash, R.id.mute})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.flip:
                streamingFragment.switchCamera();
                break;
            case R.id.flash:

                flashOn = !flashOn;
                streamingFragment.setFlashEnabled(flashOn);


                break;
            case R.id.clear:
                streamingFragment.slideOutPanels();

                break;
            case R.id.subtitle:
                streamingFragment.toggleChatDisplay();

                break;
            case R.id.mute:
                muted = !muted;
                // Audio is the inverse of muted: the first tap sets muted to true and calls
                // setAudioEnabled(false).
                streamingFragment.setAudioEnabled(!muted);


                break;

        }
        // Dismisses after any tap, including an id that matches no case.
        dismiss();
    }
}
