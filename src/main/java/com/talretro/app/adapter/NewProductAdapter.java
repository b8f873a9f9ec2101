/*
 * Binds new products into grid cells with a cover image, name and formatted minimum unit price.
 * Data is supplied after construction, since the constructor takes only the layout.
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

public class NewProductAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {


    public NewProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenProduct updateNews) {
        int screenWidth= ScreenUtil.getScreenWidth(mContext);
        int dividerWidth= (int) mContext.getResources().getDimension(R.dimen.item_divider);
        SimpleDraweeView productImg=holder.getView(R.id.iv_new_product);
        // The image height is half of the screen width minus one divider, matching two columns
        // split by a single divider; for example, (1080 − 10) / 2 = 535 pixels.
        productImg.getLayoutParams().height=(screenWidth-dividerWidth)/2;
        ImageLoader2.getInstance().load(productImg,updateNews.getImageUrl(), false, R.drawable.zhanweitu_half);
        TextView productTitle=holder.getView(R.id.tv_title);
        TextView productPrice=holder.getView(R.id.tv_price);
        // A missing name shows as empty text.
        productTitle.setText(updateNews.getProductName() == null ? "" : updateNews.getProductName());
        productPrice.setText( TextStyles.priceSpan(updateNews.getMinUnitPrice(), productPrice));

    }

}
