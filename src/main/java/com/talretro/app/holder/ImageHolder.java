/*
 * Shows one image URL in a square cell of the horizontal image strips used by the comment and
 * review rows. A null URL skips the load entirely, so a recycled cell keeps whatever picture it
 * last showed.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pelrono.ui.ImageLoader2;

public class ImageHolder extends BaseViewHolder<String> {

    public ImageHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @Override
    public void setData(String url) {
        SimpleDraweeView user_image = (SimpleDraweeView) itemView.findViewById(R.id.user_image);
        if (url != null) {
            ImageLoader2.getInstance().load(user_image, url, true);
        }
    }
}
