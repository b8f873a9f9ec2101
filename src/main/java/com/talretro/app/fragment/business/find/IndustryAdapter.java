/*
 * Adapter for the industry popup list: each row shows an industry name, and the row at
 * selectedPosition gets a right-hand check drawable. Tapping a row stores its position and passes
 * the industry's name and id to the listener.
 */
package com.talretro.app.fragment.business.find;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenMallIndustry;

import java.util.List;

/**
 * 行业分类适配器
 */
public class IndustryAdapter extends BaseQuickAdapter<OpenMallIndustry, BaseViewHolder> {

    /**
     * 记录选择的位置
     */
    private int selectedPosition = 0;
    /**
     * Must be set before any row is tapped, because the click handler calls it with no null check.
     */
    private OnSelectListener popupListener;

    public IndustryAdapter(List<OpenMallIndustry> list) {
        super(R.layout.item_popop_find_a_good_shop, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenMallIndustry item) {
        final TextView textView = (TextView) helper.getView(R.id.name);
        textView.setText(item.getIndustryName());
        // Row 0 starts selected because selectedPosition begins at 0.
        if (selectedPosition == helper.getAdapterPosition()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.youhuijuan_img_xuanqu_nor, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is stored here; the other rows' drawables change when they are
                // next bound.
                selectedPosition = helper.getAdapterPosition();
                popupListener.onSelect(item.getIndustryName(), item.getId());
            }
        });
    }

    public void setOnIndustrySelectedListener(OnSelectListener listener) {
        this.popupListener = listener;
    }
}
