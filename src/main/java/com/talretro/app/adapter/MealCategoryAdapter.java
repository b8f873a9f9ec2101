/*
 * Lists category floors by name, highlights the selected floor and shows a badge with the floor's
 * buy count when that count is positive.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenFloor;

/**
 * 分类的adapter
 */

public class MealCategoryAdapter extends BaseQuickAdapter<OpenFloor, BaseViewHolder> {

    public MealCategoryAdapter() {
        super(R.layout.item_meal_category, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenFloor floor) {
        helper.setText(R.id.categoryName, floor.getCommName());

        View item = helper.getView(R.id.item);
        // The selected state is set in both branches, so a recycled row drops an earlier
        // highlight.
        if (floor.isSelected()) {
            item.setSelected(true);
        } else {
            item.setSelected(false);
        }
        int count = floor.getBuyCount();
        TextView buyNum = (TextView) helper.getView(R.id.buyNum);
        // A count of zero or below hides the badge with GONE, so it takes no space. For example, 2
        // shows the badge with 2, and 0 removes it.
        if (count > 0) {
            buyNum.setVisibility(View.VISIBLE);
            buyNum.setText(count + "");
        } else {
            buyNum.setVisibility(View.GONE);
        }
    }
}
