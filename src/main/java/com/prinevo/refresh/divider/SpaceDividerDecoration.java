package com.prinevo.refresh.divider;

import android.content.Context;

/**
 * The space between the columns of a grid, filled with the divider colour (a
 * VerticalDividerItemDecoration); built by SpaceDividerBuilder here and by
 * divider.space.SpaceDividerBuilder. Used beside a DividerDecoration, which separates the rows.
 */
public class SpaceDividerDecoration extends VerticalDividerItemDecoration {

    public SpaceDividerDecoration(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    public static class SpaceDividerBuilder extends FlexibleDividerDecoration.Builder<SpaceDividerBuilder> {
        public SpaceDividerBuilder(Context context) {
            super(context);
        }

        /**
         * The adapter (or other provider) that hides the divider of single items.
         */
        public SpaceDividerBuilder provider(VisibilityProvider provider) {
            return visibilityProvider(provider);
        }

        public SpaceDividerDecoration build() {
            return new SpaceDividerDecoration(this);
        }
    }
}
