/*
 * Binds store cells: each shows a logo image, the store name and the distance in kilometres. The
 * logo's height is half the screen width. Tapping the logo opens the store through AppHelper with
 * the store's id and industries.
 */
package com.talretro.app.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenStore;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<OpenStore, BaseViewHolder> {
    private BaseFragment fragment;
    public StoreAdapter( List<OpenStore> data,BaseFragment fragment) {
        super(R.layout.item_shopping_grid, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenStore item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.recommend_live_bg);
        RelativeLayout frameLayout = helper.getView(R.id.container);
        frameLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams)simpleDraweeView.getLayoutParams(); //取控件simpleDraweeView当前的布局参数
        // A view with no layout params gets new full-width ones; otherwise only the height is
        // changed in place. The height is half the screen width, for example 1080 / 2 = 540.
        if (linearParams == null) {
            linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtil.getScreenWidth(mContext)/2);
        }else {
            linearParams.height = ScreenUtil.getScreenWidth(mContext)/2;
        }
        simpleDraweeView.setLayoutParams(linearParams);
        ImageLoader2.getInstance().load(simpleDraweeView,item.getLogoUrl(),false, R.drawable.zhanweitu_half);
        // The listener is attached to the image only, so only taps on the logo open the store. It
        // is set again on every bind, so a recycled view opens its current store.
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.openStore(mContext,item.getStoreId(),item.getIndustrys());
            }
        });
        ((TextView) helper.getView(R.id.recommend_live_name)).setText(item.getStoreName());
        TextView textView = helper.getView(R.id.tag);

        // The distance is shown exactly as returned, with "km" appended and no rounding.
        textView.setText(item.getDistance() + "km");
    }
}
