/*
 * Shows one refund-status image in an EasyRecyclerView list: the constructor inflates
 * item_order_refund_status_img and binds img, and setData loads the given URL into it.
 */
package com.talretro.app.holder;

import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pelrono.ui.ImageLoader2;

public class RefundStatusImgHolder extends BaseViewHolder<String> {

    @BindView(R.id.img)
    SimpleDraweeView img;

    public RefundStatusImgHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_refund_status_img);
        // Binding in the constructor makes img ready before the first setData call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String url) {
        ImageLoader2.getInstance().load(img,url);
    }
}
