package com.base.dialog.widget;

import android.content.Context;

/**
 * A MessageDialog whose buttons take the sheet actions of this library version.
 */
public class CustomDialog extends MessageDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Action i runs when button i is clicked; a button without one closes the dialog.
     */
    public CustomDialog setActions(ActionSheet.OnSheetItemClickListener... actions) {
        setButtonListeners(ActionSheet.toButtonListeners(actions));
        return this;
    }
}
