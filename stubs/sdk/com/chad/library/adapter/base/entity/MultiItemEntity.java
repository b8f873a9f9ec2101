// Stand-in for BaseRecyclerViewAdapterHelper (not served by any registry): the entity interface
// of BaseMultiItemQuickAdapter. The app's fork also asks each item for its grid span size.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /**
     * The view type; BaseMultiItemQuickAdapter picks the layout registered for it.
     */
    int getItemType();

    /**
     * Columns this item takes in a GridLayoutManager; 1 unless an item says otherwise.
     */
    default int getSpanSize() {
        return 1;
    }
}
