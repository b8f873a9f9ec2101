/*
 * Binds left-menu entries by name and keeps a selected index that the caller sets. Only the first
 * row reads that index: it shows the index as a number whenever it is non-zero and hides the
 * number otherwise.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.recycler.adapter.base.helper.BaseItemAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.model.MenuHomeLeft;

import java.util.List;

/**
 * 首页仿标签菜单
 */

public class LeftMenuAdapter extends BaseItemAdapter<MenuHomeLeft, BaseViewHolder> {

    // 选中下标值
    private int selectedPosition = 0;

    public LeftMenuAdapter(List<MenuHomeLeft> data) {
        super(R.layout.adapter_menu_home_left, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Changing the value refreshes no row, so the caller has to notify the adapter before row 0
     * shows the new number.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuHomeLeft m) {
        holder.setText(R.id.name, m.getName());
        TextView numberTv = (TextView) holder.getView(R.id.number);
        // For example, selection 3 makes the first row show 3, while selection 0 makes it show
        // nothing. Every other row is set invisible, which also resets recycled views, and
        // INVISIBLE keeps the number's space in the layout.
        if (holder.getLayoutPosition() == 0) { //第一项且非选中状态
            if (getSelectedPosition() != 0) {
                numberTv.setVisibility(View.VISIBLE);
                numberTv.setText(String.valueOf(getSelectedPosition()));
            } else {
                numberTv.setVisibility(View.INVISIBLE);
            }
        } else {
            numberTv.setVisibility(View.INVISIBLE);
        }

    }
}
