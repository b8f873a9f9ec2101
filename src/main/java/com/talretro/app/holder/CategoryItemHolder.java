/*
 * Fills one left-hand category row with its industry name, and sets the name's selected state by
 * comparing this row's position against the adapter's stored selection.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.CategoryFragment;
import com.work.api.open.model.client.OpenIndustry;

/**
 * Left-hand category row. It is selected when its adapter position equals the adapter's
 * getSelectedPosition value.
 */
public class CategoryItemHolder extends FragmentViewHolder<CategoryFragment, OpenIndustry> {
    TextView nameView;
    View divider;

    public CategoryItemHolder(ViewGroup parent, CategoryFragment fragment) {
        super(parent, R.layout.item_home_category, fragment);
    }

    @Override
    public void bind(OpenIndustry openIndustry) {
        nameView = (TextView) itemView.findViewById(R.id.category_name);
        nameView.setText(openIndustry.getIndustryName());
        divider = itemView.findViewById(R.id.divider);
        // Selection is worked out on every bind and not kept on the holder, so when the selection
        // moves the adapter has to rebind both the old row and the new one. The cast requires the
        // owning adapter to be a HeaderFooterAdapter.
        if (((HeaderFooterAdapter) getAdapter()).getSelectedPosition() == getAdapterPosition()) {
            nameView.setSelected(true);
        } else {
            nameView.setSelected(false);
        }
    }
}
