/*
 * Shows one cart spec group: its title and a GoodsViewGroup of its specs with the saved selection
 * restored. A tap reports the holder's adapter position and the tapped spec index to the
 * fragment's onSpecSelected.
 */
package com.talretro.app.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.model.SpecGroup;
import com.talretro.app.widget.GoodsViewGroup;

/**
 * 购物车Holder
 */
public class CartSpecHolder extends BaseHolder<ShoppingCartFragment, SpecGroup> {

    @BindView(R.id.tv_color_classify)
    TextView tvColorClassify;
    @BindView(R.id.gvg_spec)
    GoodsViewGroup gvgSpec;

    public CartSpecHolder(ViewGroup parent, ShoppingCartFragment shoppingCartFragment) {
        super(parent, R.layout.item_spec_group,shoppingCartFragment);
    }

    @Override
    public void bind(SpecGroup item) {

        // A null or empty title is shown as an empty string.
        tvColorClassify.setText(TextUtils.isEmpty(item.getTitle())?"":item.getTitle());
        //加载规格
        if(item!=null){
            gvgSpec.setItems(item.getSpecs(), "TEVMODE");
            gvgSpec.setGroupClickListener(new GoodsViewGroup.OnGroupClickListener() {
                @Override
                public void onGroupClick(int position, boolean isSelect) {
                    // The adapter position is read at click time, not bind time, so it stays
                    // correct after rows move.
                    fragment.onSpecSelected(getAdapterPosition(),position);
                }
            });
            // Restores the group's stored selection each bind, so a recycled view shows this
            // item's choice.
            gvgSpec.setSelectedItem(item.getSelectedItem());
        }
    }
}
