/*
 * Shows each home recommendation as one cover image, loaded into the image view of a fixed item
 * layout.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenUserHomeRecommend;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class HomeRecommendAdapter extends BaseQuickAdapter<OpenUserHomeRecommend, BaseViewHolder> {

    public HomeRecommendAdapter(List<OpenUserHomeRecommend> data) {
        super(R.layout.item_home_recommend, data);
    }

    /**
     * Every bind loads the item's cover URL into the image view.
     */
    @Override
    protected void convert(BaseViewHolder helper, OpenUserHomeRecommend item) {
        SimpleDraweeView sdvRecommend = helper.getView(R.id.image);
        if (item.getType() == 3) {
            ImageLoader2.getInstance().load(sdvRecommend, item.getCoverUrl());
        } else {
            ImageLoader2.getInstance().load(sdvRecommend, item.getCoverUrl());
        }
    }
}
