/*
 * Lists users brought in through the current user's promotion, showing nickname, join time and
 * avatar. Tapping a row makes the owning fragment open PersonalCommissionFragment for that user.
 */
package com.talretro.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.promotion.PersonalCommissionFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenSpread;
import com.pelrono.ui.ImageLoader2;

/**
 * 我的推广
 */
public class InvitationAdapter extends BaseQuickAdapter<OpenSpread, BaseViewHolder> {
    private BaseFragment fragment;

    public InvitationAdapter(BaseFragment baseFragment) {
        // The adapter starts with no list, so its items are supplied later.
        super(R.layout.item_invitation, null);
        fragment = baseFragment;
    }


    @Override
    protected void convert(BaseViewHolder helper, final OpenSpread item) {
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.time, item.getCreateTime());
        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.image);
        ImageLoader2.getInstance().load(image, item.getPhoto(), true);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle carries the row's user id and total amount under the keys "userId"
                // and "totalAmount".
                Bundle bundle = new Bundle();
                bundle.putString("userId", item.getUserId());
                bundle.putDouble("totalAmount", item.getTotalAmount());
                fragment.openPage(PersonalCommissionFragment.class, bundle);
            }
        });
    }
}
