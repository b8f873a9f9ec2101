package com.base.ui.dialog;

import android.content.Context;

/**
 * The alert of com.dialog.widget.base with this library version's button actions. It can also
 * hold a layout of the caller's: show it, then setContentView and look the views up.
 */
public class CustomDialog extends com.dialog.widget.base.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * @param style the number of buttons shown (1 or 2); 0 shows one per text or action given
     */
    public CustomDialog setStyle(int style) {
        setButtonCount(style);
        return this;
    }

    /**
     * Callback i runs when button i is clicked; a button without one closes the dialog.
     */
    public CustomDialog setButtonListeners(DialogAction.Callback... callbacks) {
        int count = callbacks == null ? 0 : callbacks.length;
        DialogAction[] actions = new DialogAction[count];
        for (int i = 0; i < count; i++) {
            actions[i] = callbacks[i] == null ? null : new DialogAction(callbacks[i]);
        }
        setButtonListeners(actions);
        return this;
    }
}
