package com.prinevo.refresh.divider.line;

import android.content.Context;

import com.prinevo.refresh.divider.DividerDecoration;
import com.prinevo.refresh.divider.FlexibleDividerDecoration;

/**
 * Builds the line between the rows of a list or grid (a DividerDecoration). For a grid, pair it
 * with divider.space.SpaceDividerBuilder for the columns.
 */
public class DividerBuilder extends FlexibleDividerDecoration.Builder<DividerBuilder> {

    public DividerBuilder(Context context) {
        super(context);
    }

    /**
     * The adapter that hides the divider of single rows.
     */
    public DividerBuilder adapter(FlexibleDividerDecoration.VisibilityProvider adapter) {
        return visibilityProvider(adapter);
    }

    public DividerDecoration build() {
        return new DividerDecoration(this);
    }
}
