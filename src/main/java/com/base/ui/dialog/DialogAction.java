package com.base.ui.dialog;

import com.dialog.widget.base.BaseDialog;

/**
 * The action of one dialog button: runs its Callback when the button is clicked.
 */
public class DialogAction implements BaseDialog.OnButtonClickListener {

    public interface Callback {
        void onAction();
    }

    private final Callback callback;

    public DialogAction(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onButtonClick() {
        callback.onAction();
    }
}
