package com.prinevo.refresh.divider;

import android.content.Context;

/**
 * A coloured gap between the rows of a single-column list (1 px unless a size is given); built by
 * SpaceDividerBuilder here and by divider.decoration.SpaceDividerBuilder.
 */
public class ColorDividerDecoration extends HorizontalDividerItemDecoration {

    public ColorDividerDecoration(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    public static class SpaceDividerBuilder extends FlexibleDividerDecoration.Builder<SpaceDividerBuilder> {
        public SpaceDividerBuilder(Context context) {
            super(context);
        }

        public ColorDividerDecoration build() {
            return new ColorDividerDecoration(this);
        }
    }
}
