package com.prinevo.refresh.divider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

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

        /**
         * An adapter that marks its full-span items (title rows and the like): those items get no
         * divider.
         */
        public DividerBuilder provider(final FullSpanProvider provider) {
            return visibilityProvider(new VisibilityProvider() {
                @Override
                public boolean shouldHideDivider(int position, RecyclerView parent) {
                    return provider.isFullSpanItem(position, parent);
                }
            });
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
