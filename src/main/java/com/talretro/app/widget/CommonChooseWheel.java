/*
 * Popup with one string wheel. confirm() passes the entry at the wheel's current index to the
 * listener, if one is set, and cancel() then dismisses the popup.
 */
package com.talretro.app.widget;

import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.widget.wheelview.MyWheelView;

import java.util.List;

/**
 * 选择通用轮盘
 */
public class CommonChooseWheel {

    @BindView(R.id.wheel)
    MyWheelView mWheel;

    private List<String> items;

    private OnValueSelectedListener listener;

    private PopupWindow popup;

    @OnClick(R.id.cancel_button)
    public void cancel() {
        popup.dismiss();
    }

    @OnClick(R.id.confirm_button)
    public void confirm() {
        if (listener != null) {
            // items must hold an entry at the wheel's current index, or get() throws.
            listener.onValueSelected(items.get(mWheel.getCurrentItem()));
        }
        cancel();
    }

    public interface OnValueSelectedListener {

        void onValueSelected(String value);

    }

}
