/*
 * Binds one shop row from an OpenFloor record: the logo is loaded by ImageLoader2 into the drawee
 * view, followed by the store name, floor code and getCommName text.
 */
package com.talretro.app.fragment.business.find;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenFloor;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<OpenFloor, BaseViewHolder> {

    public ShopAdapter(List<OpenFloor> datas) {
        super(R.layout.item_find_good_shop, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenFloor item) {
        final SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.image);
        ImageLoader2.getInstance().load(imageView, item.getLogoUrl());
        helper.setText(R.id.shop_name, item.getStoreName());
        // The floor column shows the record's floor code, not a floor name.
        helper.setText(R.id.floor_name, item.getFloorCode());
        helper.setText(R.id.shop_content, item.getCommName());

        final TextView vipContentView = (TextView) helper.getView(R.id.vip_content);
    }
}
