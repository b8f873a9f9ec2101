package com.prinevo.refresh.divider.decoration;

import android.content.Context;

import com.prinevo.refresh.divider.ColorDividerDecoration;
import com.prinevo.refresh.divider.FlexibleDividerDecoration;

/**
 * Builds a coloured gap between the rows of a list (a ColorDividerDecoration). colorRes and
 * setColorRes are colorResId; setSize is size.
 */
public class SpaceDividerBuilder extends FlexibleDividerDecoration.Builder<SpaceDividerBuilder> {

    public SpaceDividerBuilder(Context context) {
        super(context);
    }

    public SpaceDividerBuilder colorRes(int colorId) {
        return colorResId(colorId);
    }

    public SpaceDividerBuilder setColorRes(int colorId) {
        return colorResId(colorId);
    }

    public SpaceDividerBuilder setSize(int size) {
        return size(size);
    }

    public ColorDividerDecoration build() {
        return new ColorDividerDecoration(this);
    }
}
