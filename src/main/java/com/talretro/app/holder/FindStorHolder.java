/*
 * Row holder for a store search result: bindData loads the store logo into the image view and
 * shows the store name from an OpenFloorStore record.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenFloorStore;
import com.pelrono.image.ImageLoader;

public class FindStorHolder extends BaseViewHolder<BaseFragment, OpenFloorStore> {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.focus_on_the_score)
    TextView focusOnTheScore;


    public FindStorHolder(ViewGroup parent, final BaseFragment fragment) {
        super(parent, R.layout.item_search_content_shop, fragment);
    }


    @Override
    public void bindData(final OpenFloorStore record) {

        ImageLoader.getInstance().load(image, record.getLogoUrl());

        name.setText(record.getStoreName());
        // This text is constant and does not come from record, so every row shows the same
        // follower and score figures.
        focusOnTheScore.setText("30万人关注 综合评分9.6");

    }


}
