package com.dialog.alert.base;

import android.content.Context;

import com.dialog.widget.base.BaseDialog;
import com.dialog.widget.base.ButtonDialog;

/**
 * This library version's alert: the ButtonDialog of com.dialog.widget.base (title, content,
 * buttons), set up with setButtons, setButtonColors and its own button listener.
 */
public class DialogBuilder extends ButtonDialog<DialogBuilder> {

    public interface OnButtonClickListener {
        void onClick();
    }

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder setButtons(String... texts) {
        return setButtonTexts(texts);
    }

    /**
     * @param colors text colour of each button (colour values)
     */
    public DialogBuilder setButtonColors(int... colors) {
        return setButtonTextColors(colors);
    }

    /**
     * Listener i runs when button i is clicked; a button without one closes the dialog.
     */
    public DialogBuilder setButtonListeners(final OnButtonClickListener... listeners) {
        int count = listeners == null ? 0 : listeners.length;
        BaseDialog.OnButtonClickListener[] adapted = new BaseDialog.OnButtonClickListener[count];
        for (int i = 0; i < count; i++) {
            final OnButtonClickListener listener = listeners[i];
            if (listener != null) {
                adapted[i] = new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        listener.onClick();
                    }
                };
            }
        }
        return setButtonListeners(adapted);
    }
}
