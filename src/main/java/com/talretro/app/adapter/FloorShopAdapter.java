/*
 * Binds floor store entries into rows that show a logo, the store name and an optional summary.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.recycler.adapter.base.core.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenFloorStore;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

/**
 * 楼层商家Adapter
 */
public class FloorShopAdapter extends BaseRecyclerAdapter<OpenFloorStore, BaseViewHolder> {
    public FloorShopAdapter(List<OpenFloorStore> data) {
        super(R.layout.item_floor_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenFloorStore item) {
        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.image);
        // On each bind, the logo's width is set to a third of the screen width before the image
        // loads.
        image.getLayoutParams().width = ScreenUtil.getScreenWidth(mContext) / 3;
        ImageLoader2.getInstance().load(image, item.getLogoUrl());

        helper.setText(R.id.name, item.getStoreName());
        TextView textView = (TextView) helper.getView(R.id.text);
        // An empty or null summary hides the text. Both branches set visibility because a recycled
        // row may still hold the previous store's state.
        if (TextUtils.isEmpty(item.getSummary())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getSummary());
        }
    }
}
