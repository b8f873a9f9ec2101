package com.prinevo.refresh.divider;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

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

        /**
         * An adapter that marks its full-span items (title rows and the like): those items get no
         * divider.
         */
        public SpaceDividerBuilder provider(final FullSpanProvider provider) {
            return visibilityProvider(new VisibilityProvider() {
                @Override
                public boolean shouldHideDivider(int position, RecyclerView parent) {
                    return provider.isFullSpanItem(position, parent);
                }
            });
        }

        public SpaceDividerDecoration build() {
            return new SpaceDividerDecoration(this);
        }
    }
}
