/*
 * Binds each integral product row with its name, a formatted required count, a "new" icon and a
 * badge that cycles through four icons. The buy button opens GroupActivity, passing the product in
 * a bundle and IntegralBuyFragment as the "direction" extra.
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.integral.IntegralBuyFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenProduct;
import com.pelrono.ui.ImageLoader2;

import java.text.DecimalFormat;
import java.util.List;

public class IntegralGoodsAdapter extends BaseQuickAdapter<OpenProduct, BaseViewHolder> {

    /**
     * The array holds four badges, and the modulo in convert depends on this length.
     */
    private static final int[] badgeIcons = {R.mipmap.huang, R.mipmap.cheng, R.mipmap.scheng, R.mipmap.sscheng};

    public IntegralGoodsAdapter(List<OpenProduct> data) {
        super(R.layout.item_integral_goods,data);
    }

    /**
     * Counts below 10000 are shown as is. Larger counts are divided by 10000, shown with two
     * decimals and followed by "万". For example, 25000 becomes "2.50万" and 10000 becomes "1.00万".
     */
    private String formatCount(int count) {
        if (count < 10000) {
            return "" + count;
        } else {
            return new DecimalFormat("##.00").format(count / 10000.0) + "万";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenProduct product) {
        TextView title = helper.getView(R.id.title);
        title.setText(product.getProductName());
        TextView neednum = helper.getView(R.id.neednum);
        neednum.setText(formatCount(product.getNeednum()));
        ImageView iconNew = helper.getView(R.id.iconNew);
        // A value of 1 shows the icon. Any other value hides it with INVISIBLE, which keeps its
        // space in the layout.
        if (product.getIsNew() == 1){
            iconNew.setVisibility(View.VISIBLE);
        } else {
            iconNew.setVisibility(View.INVISIBLE);
        }
        ImageView icon = helper.getView(R.id.diffHead);
        // The row index is counted after subtracting getHeaderLayoutCount(); rows 0 to 3 get the
        // four badges and row 4 starts again.
        icon.setImageResource(badgeIcons[(helper.getAdapterPosition()-getHeaderLayoutCount()) % 4]);
        TextView detail = helper.getView(R.id.goToDetail);
        TextView buy = helper.getView(R.id.goToBuy);
        // A new listener is set on each bind, so a recycled row always opens the product it
        // currently shows.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("product",product);
                intent.putExtra("direction", IntegralBuyFragment.class);
                intent.putExtra("bundle",bundle);
                mContext.startActivity(intent);
            }
        });
        SimpleDraweeView img = helper.getView(R.id.img);
        // The detail image URL is loaded into the product picture.
        ImageLoader2.getInstance().load(img,product.getDetailsUrl());
    }
}
