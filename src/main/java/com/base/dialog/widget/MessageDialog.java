package com.base.dialog.widget;

import android.content.Context;

/**
 * This library version's message dialog: the ButtonDialog of com.dialog.widget.base (title,
 * content, buttons), with that dialog's OnButtonClickListener.
 */
public class MessageDialog extends com.dialog.widget.base.ButtonDialog<MessageDialog> {

    public MessageDialog(Context context) {
        super(context);
    }
}
