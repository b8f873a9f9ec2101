/*
 * Shows city choices as text tags, giving a checked entry a gray border and every other entry a
 * white border.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.model.FriendItem.ItemState;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<ItemState, BaseViewHolder> {

    public SelectCityAdapter(List<ItemState> data) {
        super(R.layout.item_select_city, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ItemState itemState) {
        TextView textView=holder.getView(R.id.tv_name);
        textView.setText(itemState.getTitle());
        // Both branches set a background, so a recycled view never keeps the previous entry's
        // look.
        if (itemState.isChecked())
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_gray_border));
        else
            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_rectangle_white_border));
    }
}
