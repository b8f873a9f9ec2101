/*
 * Binds collected cards into rows with a card image, a fixed sample merchant name, and a "get
 * card" control whose visibility depends on the type given at construction.
 */
package com.talretro.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.homepage.VipCardFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenCollect;
import com.work.util.DensityUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class VipCardAdapter extends BaseQuickAdapter<OpenCollect, BaseViewHolder> {


    private VipCardFragment vipCardFragment;
    private final int type;

    public VipCardAdapter(List<OpenCollect> data, VipCardFragment vipCardFragment, int type) {
        super(R.layout.item_vip_card, data);
        this.vipCardFragment = vipCardFragment;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCollect item) {
        SimpleDraweeView cardImg = (SimpleDraweeView) helper.getView(R.id.item_card_img);
        // The third argument is 20dp converted to pixels for the current screen density.
        ImageLoader2.getInstance().load(cardImg, item.getImageUrl(), DensityUtil.dipToPx(mContext, 20.0F));
        helper.setText(R.id.tv_card_name, "示例商户");
        // Type 1 removes the control with GONE, freeing its space, and any other type shows it;
        // setting it both ways resets recycled rows.
        if (1 == type) {
            helper.getView(R.id.tv_get_card).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_get_card).setVisibility(View.VISIBLE);
        }

    }
}
