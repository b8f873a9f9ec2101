/*
 * Shows a bubble popup built from a layout resource next to an anchor view, with a white bubble, 5
 * dp corner radius, no margin and 10 dp padding. The PopupController is reused between calls when
 * its content view id equals the requested layout id, and the current listener field is applied
 * before each show.
 */
package com.talretro.app.factory;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.milelia.controll.PopupController;
import com.milelia.controll.PopupDirection;
import com.work.util.DensityUtil;

/**
 * 气泡
 */

public class PopupViewHelper {
    private PopupController popup;
    private View contentView;
    private PopupController.OnPopupListener popupListener;

    private void initPopup(Context context, int layoutId) {
        popup = new PopupController(context, layoutId);
        contentView = popup.getContentView();
        popup.setBubbleColor(Color.WHITE);
        int dp5 = DensityUtil.dp2px(context, 5);
        popup.setCornerRadius(dp5);
        int dp0 = DensityUtil.dp2px(context, 0);
        popup.setMargin(dp0);
        int dp10 = DensityUtil.dp2px(context, 10);
        popup.setPadding(dp10);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Works only after show or showAt has built the popup; before that the content view is null.
     * The return type is inferred from the caller.
     */
    public <T extends View> T findViewInPopup(int viewId) {
        return getContentView().findViewById(viewId);
    }

    public void show(final View anchorView, int layout, PopupDirection direction) {
        showAt(anchorView, layout, direction, 0, 0);
    }

    public void showAt(final View anchorView, int layout, PopupDirection direction, int offsetX, int offsetY) {
        // A new controller replaces the old one when there is none yet or the content view's id
        // differs from the given layout id.
        if (contentView == null || contentView.getId() != layout) {
            initPopup(anchorView.getContext(), layout);
        }
        popup.setPopupListener(popupListener);
        popup.show(anchorView, direction, true, offsetX, offsetY);
    }

    public PopupController getPopup() {
        return popup;
    }
}
