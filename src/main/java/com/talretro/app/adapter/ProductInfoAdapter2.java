/*
 * Binds products into square tiles sized to half the screen width minus a divider, with a
 * placeholder image, the name and a styled lowest price.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ScreenUtil;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

public class ProductInfoAdapter2 extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {

    public ProductInfoAdapter2() {
        // No list is passed, so products come from data supplied later.
        super(R.layout.item_product_info, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenProduct item) {
        // The divider is read as a float pixel size and truncated to int. On a 1080-pixel screen
        // with a 10-pixel divider, each side is 1070 / 2 = 535 pixels.
        int imgWidth = ScreenUtil.getScreenWidth(mContext) - (int) mContext.getResources().getDimension(R.dimen.item_divider);
        SimpleDraweeView iv = helper.getView(R.id.iv_new_product);
        iv.getLayoutParams().width = imgWidth / 2;
        iv.getLayoutParams().height = imgWidth / 2;
        // The half-size placeholder shows until the product image loads.
        ImageLoader2.getInstance().load(iv, item.getImageUrl(),false,R.drawable.zhanweitu_half);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_price=helper.getView(R.id.tv_price);
        // A null product name becomes an empty string, so a recycled tile never keeps an old
        // title.
        tv_title.setText(item.getProductName()== null ? "" : item.getProductName());
        tv_price.setText(TextStyles.priceSpan(item.getMinUnitPrice(),tv_price));
    }
}
