/*
 * Fills the search-shop row from an OpenSearch result: the store logo, the store name and the
 * count of people following the store.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenSearch;
import com.pelrono.image.ImageLoader;

public class SearchContentShopHolder extends BaseViewHolder<BaseFragment, OpenSearch> {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.focus_on_the_score)
    TextView focusOnTheScore;


    public SearchContentShopHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_search_content_shop, fragment);
    }

    @Override
    public void bind(OpenSearch item) {
        // Unlike the anchor row, this row calls loadImage without the extra boolean argument.
        ImageLoader.getInstance().loadImage(image, item.getLogoUrl());
        name.setText(item.getStoreName());
        // A collect count of 8 shows as "8人关注".
        focusOnTheScore.setText(item.getCollectCount() +"人关注");

    }
}
