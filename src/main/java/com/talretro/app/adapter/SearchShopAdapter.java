/*
 * Binds shop search results to rows that show the store logo, the store name, and a follower count
 * followed by a fixed suffix.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenSearch;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class SearchShopAdapter extends BaseQuickAdapter<OpenSearch, BaseViewHolder> {
    public SearchShopAdapter(List<OpenSearch> data) {
        super(R.layout.item_search_content_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenSearch item) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.image);
        // The image view is fed the store's logo URL, not a product image.
        ImageLoader2.getInstance().load(imageView, item.getLogoUrl());
        helper.setText(R.id.name, item.getStoreName());
        helper.setText(R.id.focus_on_the_score, item.getCollectCount() + "人关注");
    }
}
