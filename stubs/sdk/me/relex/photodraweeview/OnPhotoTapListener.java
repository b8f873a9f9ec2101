// Stand-in for PhotoDraweeView (not served by any registry): single-tap listener of the photo.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    /**
     * @param x tap position across the photo, 0 (left edge) to 1 (right edge)
     * @param y tap position down the photo, 0 (top edge) to 1 (bottom edge)
     */
    void onPhotoTap(View view, float x, float y);
}
