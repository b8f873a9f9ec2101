package com.widget.dialog.base;

import android.content.Context;

/**
 * This library version's name for the dialog base of com.dialog.widget.base; its
 * OnButtonClickListener is that base's.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends com.dialog.widget.base.BaseDialog<T> {

    public BaseDialog(Context context) {
        super(context);
    }
}
