package com.talretro.app.adapter;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.OpenActivity;

/**
 * 热销活动adapter
 */

public class HotActivityAdapter extends b_2<OpenActivity, c_2> {

    public HotActivityAdapter() {
        super(R.layout.item_hot_activitys, null);
    }

    @Override
    protected void a(c_2 helper, OpenActivity item) {

        SimpleDraweeView sdv_photo = (SimpleDraweeView) helper.a(R.id.sdv_photo);

        ImageLoader2.getInstance().load(sdv_photo, item.getPicurl(), false);
    }
}
