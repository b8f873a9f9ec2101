package com.ui.dialog.widget;

import android.content.Context;

/**
 * The alert of com.dialog.widget.base, taking this library version's button listeners.
 */
public class CustomDialog extends com.dialog.widget.base.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Listener i runs when button i is clicked; a button without one closes the dialog.
     */
    public CustomDialog setOnButtonClickListeners(final BaseDialog.OnButtonClickListener... listeners) {
        int count = listeners == null ? 0 : listeners.length;
        com.dialog.widget.base.BaseDialog.OnButtonClickListener[] adapted =
                new com.dialog.widget.base.BaseDialog.OnButtonClickListener[count];
        for (int i = 0; i < count; i++) {
            final BaseDialog.OnButtonClickListener listener = listeners[i];
            if (listener != null) {
                adapted[i] = new com.dialog.widget.base.BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        listener.onClick();
                    }
                };
            }
        }
        setButtonListeners(adapted);
        return this;
    }
}
