/*
 * Shows hot activities as image-only rows of item_hot_activitys, loading each activity's picture
 * URL into a SimpleDraweeView through ImageLoader2. The list given to the base adapter starts as
 * null.
 */
package com.talretro.app.adapter;

import com.quick.recycler.adapter.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.OpenActivity;

/**
 * 热销活动adapter
 */

public class HotActivityAdapter extends BaseRecyclerAdapter<OpenActivity, BaseViewHolder> {

    public HotActivityAdapter() {
        super(R.layout.item_hot_activitys, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenActivity item) {

        // The cast requires the layout's sdv_photo view to be a SimpleDraweeView.
        SimpleDraweeView sdv_photo = (SimpleDraweeView) helper.getView(R.id.sdv_photo);

        ImageLoader2.getInstance().load(sdv_photo, item.getPicurl(), false);
    }
}
