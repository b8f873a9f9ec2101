package com.prinevo.refresh.divider.space;

import android.content.Context;

import com.prinevo.refresh.divider.FlexibleDividerDecoration;
import com.prinevo.refresh.divider.SpaceDividerDecoration;

/**
 * Builds the coloured space between the columns of a grid (a SpaceDividerDecoration). Pair it
 * with divider.line.DividerBuilder for the rows.
 */
public class SpaceDividerBuilder extends FlexibleDividerDecoration.Builder<SpaceDividerBuilder> {

    public SpaceDividerBuilder(Context context) {
        super(context);
    }

    /**
     * The adapter that hides the divider of single items.
     */
    public SpaceDividerBuilder adapter(FlexibleDividerDecoration.VisibilityProvider adapter) {
        return visibilityProvider(adapter);
    }

    public SpaceDividerDecoration build() {
        return new SpaceDividerDecoration(this);
    }
}
