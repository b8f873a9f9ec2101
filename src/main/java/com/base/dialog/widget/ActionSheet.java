package com.base.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.dialog.widget.base.BaseDialog;
import com.dialog.widget.base.ButtonDialog;

/**
 * A sheet at the bottom of the screen: an optional title and message over a column of items.
 * Item i shows text i and runs action i; an item without an action closes the sheet.
 */
public class ActionSheet extends ButtonDialog<ActionSheet> {

    public interface OnSheetItemClickListener {
        void onItemClick();
    }

    public ActionSheet(Context context) {
        super(context);
        gravity = Gravity.BOTTOM;
        widthScale = 1f;
        buttonOrientation = BUTTONS_VERTICAL;
    }

    public ActionSheet setItems(String... items) {
        return setButtonTexts(items);
    }

    public ActionSheet setActions(OnSheetItemClickListener... actions) {
        return setButtonListeners(toButtonListeners(actions));
    }

    static BaseDialog.OnButtonClickListener[] toButtonListeners(OnSheetItemClickListener[] actions) {
        int count = actions == null ? 0 : actions.length;
        BaseDialog.OnButtonClickListener[] listeners = new BaseDialog.OnButtonClickListener[count];
        for (int i = 0; i < count; i++) {
            final OnSheetItemClickListener action = actions[i];
            if (action != null) {
                listeners[i] = new BaseDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        action.onItemClick();
                    }
                };
            }
        }
        return listeners;
    }
}
