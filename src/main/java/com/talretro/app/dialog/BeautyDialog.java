/*
 * Bottom sheet with four radio options that share one slider, each option keeping its own level.
 * Picking an option moves the slider to that option's stored level. Moving the slider stores the
 * value under the checked option and reports two of the levels to the listener given to
 * setListener. The levels live only in this dialog instance, and the dim background is turned off.
 */
package com.talretro.app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;

public class BeautyDialog extends BottomBaseDialog {
    @BindView(R.id.beauty_seekBar)
    SeekBar beautySeekBar;
    @BindView(R.id.nenfu)
    RadioButton nenfu;
    @BindView(R.id.meibai)
    RadioButton meibai;
    @BindView(R.id.shoulian)
    RadioButton shoulian;
    @BindView(R.id.dayan)
    RadioButton dayan;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Per-option levels in the slider's progress units; the slider opens at nenfuLevel.
     */
    int nenfuLevel = 70;
    int meibaiLevel = 70;
    int shoulianLevel = 50;
    int dayanLevel = 50;
    BeautyListener listener;

    public BeautyDialog(BaseFragment fragment) {
        super(fragment.getContext());
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_beauty, null);
        ButterKnife.bind(this, view);
        dimEnabled(false);
        // Set before the slider listener is attached, so this first value is neither stored nor
        // reported.
        beautySeekBar.setProgress(nenfuLevel);
        // Show the stored level of the selected beauty option
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group calls this after the new button is checked, so any onProgressChanged
                // that setProgress triggers writes the level back to that same option, not to the
                // old one.
                switch (checkedId) {
                    case R.id.nenfu:
                        beautySeekBar.setProgress(nenfuLevel);
                        break;
                    case R.id.meibai:
                        beautySeekBar.setProgress(meibaiLevel);
                        break;
                    case R.id.shoulian:
                        beautySeekBar.setProgress(shoulianLevel);
                        break;
                    case R.id.dayan:
                        beautySeekBar.setProgress(dayanLevel);
                        break;
                }
            }
        });
        beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener set, slider moves are neither stored nor reported. Example:
                // with meibai checked and progress 40, meibaiLevel becomes 40 and the listener
                // receives (nenfuLevel, 40).
                if (listener != null) {
                    if (nenfu.isChecked()) {
                        nenfuLevel = progress;
                    } else if (meibai.isChecked()) {
                        meibaiLevel = progress;
                    } else if (shoulian.isChecked()) {
                        shoulianLevel = progress;
                    } else if (dayan.isChecked()) {
                        dayanLevel = progress;
                    }
                    listener.onBeautyChanged(nenfuLevel, meibaiLevel);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return view;
    }

    public void setListener(BeautyListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUiBeforShow() {

    }

    public interface BeautyListener {
        void onBeautyChanged(int nenfu, int meibai);
    }
}
