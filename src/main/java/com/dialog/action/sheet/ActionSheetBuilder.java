package com.dialog.action.sheet;

import android.content.Context;

import com.base.dialog.widget.ActionSheet;
import com.dialog.widget.base.BaseDialog;

/**
 * This library version's action sheet (the ActionSheet of com.base.dialog.widget), set up with
 * "other button" titles and ActionCallbacks.
 */
public class ActionSheetBuilder extends ActionSheet {

    public interface ActionCallback {
        void onAction();
    }

    public ActionSheetBuilder(Context context) {
        super(context);
    }

    public ActionSheetBuilder setOtherButtonTitles(String... titles) {
        setButtonTexts(titles);
        return this;
    }

    /**
     * Callback i runs when button i is clicked; a button without one closes the sheet.
     */
    public ActionSheetBuilder setOtherButtonListeners(ActionCallback... callbacks) {
        int count = callbacks == null ? 0 : callbacks.length;
        BaseDialog.OnButtonClickListener[] listeners = new BaseDialog.OnButtonClickListener[count];
        for (int i = 0; i < count; i++) {
            final ActionCallback callback = callbacks[i];
            if (callback != null) {
                listeners[i] = new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        callback.onAction();
                    }
                };
            }
        }
        setButtonListeners(listeners);
        return this;
    }
}
