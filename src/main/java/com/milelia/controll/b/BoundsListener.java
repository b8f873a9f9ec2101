/*
 * Receives a popup controller along with its old and new bounds rectangles.
 */
package com.milelia.controll.b;

import android.graphics.Rect;

import com.milelia.controll.PopupController;

public interface BoundsListener {

    void onBoundsChanged(PopupController controller, Rect oldBounds, Rect newBounds);
}
