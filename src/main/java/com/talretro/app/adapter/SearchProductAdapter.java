/*
 * Binds product search results to rows that show an image, the product name, the lowest unit price
 * and a comment count.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenSearch;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<OpenSearch, BaseViewHolder> {
    public SearchProductAdapter(List<OpenSearch> data) {
        super(R.layout.item_search_content_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenSearch item) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.image);
        ImageLoader2.getInstance().load(imageView, item.getImageUrl());
        helper.setText(R.id.name, item.getProductName());
        TextView price = (TextView) helper.getView(R.id.price);
        // The price text is built by TextStyles.priceSpan from the minimum unit price and the
        // target view, and replaces the view's text in full.
        price.setText(TextStyles.priceSpan(item.getMinUnitPrice(), price));
        // The count is followed by a fixed suffix, so 12 comments show as 12 and the suffix.
        helper.setText(R.id.count, item.getCommentCount() + "条评论");
    }
}
