/*
 * Lists previously bought products with image, name and unit price. The mode passed in decides
 * whether the buy button shows on every row.
 */
package com.talretro.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.homepage.BuyHistoryFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenMailOrderProduct;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class BuyHistoryAdapter extends BaseQuickAdapter<OpenMailOrderProduct, BaseViewHolder> {
    private BuyHistoryFragment fragment;
    /**
     * Mode 1 hides the buy button on all rows, and any other value shows it.
     */
    private final int mode;

    public BuyHistoryAdapter(List<OpenMailOrderProduct> data, BuyHistoryFragment fragment,int mode) {
        super(R.layout.item_buy_history, data);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenMailOrderProduct item) {
        SimpleDraweeView img = helper.getView(R.id.item_favorites_goods_img);
        ImageLoader2.getInstance().load(img,item.getImageUrl());
        helper.setText(R.id.item_favorites_goods_name,item.getProductName());
        // The unit price is shown raw after a yuan sign, with no formatting such as fixed
        // decimals.
        helper.setText(R.id.item_favorites_goods_price,"￥ " + item.getUnitPrice());

        // Both branches set visibility explicitly, because a recycled row may still carry the
        // previous row's state.
        if(mode==1){
            helper.getView(R.id.tv_buy).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_buy).setVisibility(View.VISIBLE);
        }
    }

}
