/*
 * Shows one product on the coupon detail page as an image, a name and a price.
 */
package com.talretro.app.holder;

import com.talretro.app.R;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.fragment.coupon.CouponDetailFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.pelrono.ui.ImageLoader2;

public class CouponDetailGoodsHolder extends FragmentViewHolder<CouponDetailFragment, OpenProduct> {

    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;

    protected CouponDetailGoodsHolder() {
        super(null, null);
    }

    @Override
    public void bind(OpenProduct data) {
        // The image comes from the brand logo URL and the title from the brand Chinese name, not
        // from the product's own name.
        ImageLoader2.getInstance().load(goodsImg,data.getBrandLogoUrl());

        String brandChinaName = data.getBrandChinaName();
        // A null or empty name becomes an empty string, so no text from a recycled row remains.
        goodsName.setText(TextUtils.isEmpty(brandChinaName)?"":brandChinaName);
        // Plain concatenation with no formatting, e.g. a min unit price of 12.5 shows as ￥12.5.
        goodsPrice.setText("￥" + data.getMinUnitPrice());
    }
}
