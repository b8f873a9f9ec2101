/*
 * Binds recommended integral products as cells with a square image, the product name and the
 * required count followed by "积分".
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class IntegralRecommendAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {
    public IntegralRecommendAdapter(List<OpenProduct> data) {
        super(R.layout.item_integral_recommd_goods,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenProduct item) {
        SimpleDraweeView img = helper.getView(R.id.img);
        ImageLoader2.getInstance().load(img,item.getDetailsUrl());
        // The image is a square half the screen wide. For example, a 1080 px screen gives a 540 x
        // 540 image.
        int size = ScreenUtil.getScreenWidth(mContext) / 2;
        img.getLayoutParams().height = size;
        img.getLayoutParams().width = size;
        TextView productName = helper.getView(R.id.productName);
        productName.setText(item.getProductName());
        TextView needIntegral = helper.getView(R.id.needIntegral);
        needIntegral.setText(item.getNeednum()+"积分");
    }
}
