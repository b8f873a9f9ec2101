package com.talretro.app.adapter;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenCover;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class PlayerInfoAdapter extends b_2<OpenCover, c_2> {
    public PlayerInfoAdapter(List<OpenCover> data) {
        super(R.layout.item_player_info, data);
    }

    /**
     * Each row shows only the cover of its OpenCover. No placeholder drawable is given here,
     * unlike LiveHomeAdapter2.
     */
    @Override
    protected void a(c_2 helper, final OpenCover item) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.a(R.id.image);
        ImageLoader2.getInstance().load(imageView, item.getCoverUrl());
    }
}
