package com.ui.dialog.widget;

import android.content.Context;

/**
 * Dialog base of this library version (the one of com.dialog.widget.base); its button listener
 * reports a click as onClick.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends com.dialog.widget.base.BaseDialog<T> {

    public interface OnButtonClickListener {
        void onClick();
    }

    public BaseDialog(Context context) {
        super(context);
    }
}
