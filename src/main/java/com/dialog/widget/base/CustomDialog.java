package com.dialog.widget.base;

import android.content.Context;

/**
 * The app's alert: title, content and buttons of a ButtonDialog. Subclasses may build their own
 * content in createView instead.
 */
public class CustomDialog extends ButtonDialog<CustomDialog> {

    public CustomDialog(Context context) {
        super(context);
    }
}
