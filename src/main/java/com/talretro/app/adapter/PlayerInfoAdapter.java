/*
 * Binds a list of covers to rows that each hold a single image, loaded from the cover's URL.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.live.OpenCover;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class PlayerInfoAdapter extends BaseQuickAdapter<OpenCover, BaseViewHolder> {
    public PlayerInfoAdapter(List<OpenCover> data) {
        super(R.layout.item_player_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenCover item) {
        SimpleDraweeView imageView = (SimpleDraweeView) helper.getView(R.id.image);
        // Only the image is bound; no other field of the cover is shown in the row.
        ImageLoader2.getInstance().load(imageView, item.getCoverUrl());
    }
}
