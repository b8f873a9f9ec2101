package com.common.ui.dialog;

import android.content.Context;
import android.view.Gravity;

/**
 * A plain centred dialog for a layout of the caller's: show it, then setContentView and look the
 * views up.
 */
public class CustomDialog extends com.dialog.widget.base.BaseDialog<CustomDialog> {

    public CustomDialog(Context context) {
        super(context);
        gravity = Gravity.CENTER;
        widthScale = 0.8f;
    }
}
