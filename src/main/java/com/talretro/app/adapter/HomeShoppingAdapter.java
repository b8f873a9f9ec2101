/*
 * Binds each business district row with its image, name, address and distance followed by "KM". It
 * also shows an overlay view on every row except the one whose layout position equals
 * selectedPosition. selectedPosition starts at -1, so every row keeps the overlay until a
 * selection is set. setSelectedPosition only stores the value, so the caller must notify the
 * adapter to redraw.
 */
package com.talretro.app.adapter;

import android.view.View;

import com.quick.recycler.adapter.base.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.util.ScreenUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class HomeShoppingAdapter extends BaseRecyclerAdapter<OpenBusinessDistrictMap, BaseViewHolder> {

    private int selectedPosition = -1;

    public HomeShoppingAdapter(List<OpenBusinessDistrictMap> data) {
        super(R.layout.adapter_home_shopping, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenBusinessDistrictMap item) {
        SimpleDraweeView image = helper.getView(R.id.image);
        View mongo = helper.getView(R.id.mongolia);
        // The image height keeps a 750:280 ratio to the screen width. For example, a width of 1080
        // gives 1080 * 280 / 750 = 403 px after integer division.
        image.getLayoutParams().height = ScreenUtil.getScreenWidth(mContext) * 280 / 750;
        ImageLoader2.getInstance().load(image, item.getImgUrl(), -1, R.drawable.zhanweitu_full);
        helper.setText(R.id.shopping_name, item.getMapName());
        helper.setText(R.id.shopping_address, item.getDetailAddress());
        helper.setText(R.id.shopping_distance, item.getDistance() + "KM");
        int layoutPosition = helper.getLayoutPosition();
        if (selectedPosition == layoutPosition) {
            mongo.setVisibility(View.GONE);
        } else {
            mongo.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
