package com.prinevo.refresh.divider;

import android.content.Context;

/**
 * The line between the rows of a list or grid (a HorizontalDividerItemDecoration); built by
 * DividerBuilder here and by the builders in divider.line and divider.decoration.
 */
public class DividerDecoration extends HorizontalDividerItemDecoration {

    public DividerDecoration(FlexibleDividerDecoration.Builder<?> builder) {
        super(builder);
    }

    public static class DividerBuilder extends FlexibleDividerDecoration.Builder<DividerBuilder> {
        public DividerBuilder(Context context) {
            super(context);
        }

        /**
         * The adapter (or other provider) that hides the divider of single rows.
         */
        public DividerBuilder provider(VisibilityProvider provider) {
            return visibilityProvider(provider);
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
