package com.prinevo.refresh.divider.decoration;

import android.content.Context;

import com.prinevo.refresh.divider.DividerDecoration;
import com.prinevo.refresh.divider.FlexibleDividerDecoration;

/**
 * Builds the line between the rows of a list (a DividerDecoration), optionally inset from both
 * sides.
 */
public class DividerBuilder extends FlexibleDividerDecoration.Builder<DividerBuilder> {

    public DividerBuilder(Context context) {
        super(context);
    }

    /**
     * @param margin space left free to the left and right of each line, in pixels
     */
    public DividerBuilder margin(int margin) {
        this.margin = margin;
        return this;
    }

    public DividerDecoration build() {
        return new DividerDecoration(this);
    }
}
