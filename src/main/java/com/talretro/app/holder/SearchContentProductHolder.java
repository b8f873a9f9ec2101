/*
 * Fills the search-product row from an OpenSearch result: the product image, the name, the
 * formatted minimum unit price and the comment count.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenSearch;
import com.work.util.PriceFormatter;
import com.pelrono.image.ImageLoader;

public class SearchContentProductHolder extends BaseViewHolder<BaseFragment, OpenSearch> {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;


    public SearchContentProductHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_search_content_product, fragment);
    }

    @Override
    public void bind(OpenSearch item) {
        ImageLoader.getInstance().loadImage(image, item.getImageUrl());
        name.setText(item.getProductName());
        // PriceFormatter receives the minimum unit price and the price TextView; the string it
        // returns is what gets shown.
        price.setText(PriceFormatter.format(item.getMinUnitPrice(),price));
        // A comment count of 12 shows as "12条评论".
        count.setText(item.getCommentCount()+"条评论");

    }
}
