/*
 * Lists commission records for referred users, showing avatar, nickname, time, amount and the
 * amount scaled by 100. Tapping a record opens that user's personal commission page through the
 * hosting fragment.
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

public class CommissionAdapter extends BaseQuickAdapter<OpenSpread, BaseViewHolder> {
    private BaseFragment fragment;

    public CommissionAdapter(BaseFragment fragment) {
        // No list is given here, so rows come from data supplied to the adapter later.
        super(R.layout.item_commission, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenSpread item) {
        SimpleDraweeView iv = helper.getView(R.id.image);
        ImageLoader2.getInstance().load(iv, item.getPhoto(), true);
        helper.setText(R.id.name, item.getNickName());
        helper.setText(R.id.time, item.getCreateTime());
        helper.setText(R.id.price, "" + item.getAmount());
        // The amount is multiplied as a double and printed directly, so an amount of 1.5 shows as
        // "150.0".
        helper.setText(R.id.hua_zuan, "" + item.getAmount() * 100.0);
        //查看星伙佣金
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("userId",item.getUserId());
                bundle.putDouble("totalAmount",item.getTotalAmount());
                // The page opens through the fragment passed to the constructor and receives the
                // user's total amount, not this row's single amount.
                fragment.openPage(PersonalCommissionFragment.class,bundle);
            }
        });
    }


}
