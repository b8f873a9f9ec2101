/*
 * Shows one spec group: the group name and a GoodsViewGroup of its values. Tapping a value reports
 * the position, group name, value and checked state to the product fragment's spec selector.
 */
package com.talretro.app.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.business.ProductFragment;
import com.talretro.app.model.SpecGroup;
import com.talretro.app.widget.GoodsViewGroup;

public class SpecGroupsHolder extends BaseViewHolder<ProductFragment, SpecGroup> {

    @BindView(R.id.tv_color_classify)
    TextView tvColorClassify;

    @BindView(R.id.gvg_spec)
    GoodsViewGroup gvgSpec;

    /**
     * Kept so the click listener can reach the fragment's spec selector.
     */
    private ProductFragment fragment;

    public SpecGroupsHolder(ViewGroup parent, ProductFragment fragment) {
        super(parent, R.layout.item_spec_group, fragment);
        this.fragment = fragment;
    }

    @Override
    public void bind(SpecGroup spec) {
        // A null or empty group name is shown as an empty string.
        tvColorClassify.setText(TextUtils.isEmpty(spec.getName())?"":spec.getName());
        if (spec != null) {
            // The group's values become the selectable items in the GoodsViewGroup, along with a
            // fixed mode string.
            gvgSpec.setItems(spec.getValues(), "TEVMODE");
            // The listener is replaced on every bind, so clicks always refer to the group
            // currently bound to this row.
            gvgSpec.setGroupClickListener(new GoodsViewGroup.OnGroupClickListener() {
                @Override
                public void onGroupClick(int position, boolean checked) {

                    // The position is used as an index into spec.getValues(), so it must be in
                    // range for the list passed to setItems.
                    fragment.getSpecSelector().onSpecSelected(position,spec.getName(),spec.getValues().get(position),checked);
                }
            });
        }

    }
}
