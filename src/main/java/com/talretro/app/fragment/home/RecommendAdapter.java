/*
 * Binds the recommend dialog's category titles to rows, giving each known title its top icon and
 * swapping in a highlighted icon for the title that matches the current selection. The selection
 * starts as "大图" and is changed through setSelectedCategory, which redraws every row so the
 * highlight moves.
 */
package com.talretro.app.fragment.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private String selectedCategory = "大图";
    public  RecommendAdapter(List<String> lists){
        super(R.layout.item_recommend_dialog,lists);
    }
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView tvName = (TextView) holder.getView(R.id.category_name);
        tvName.setText(item);
        if ("大图".equals(item)){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.shouye_icon_datu,0,0);
        }else if ("小图".equals(item)){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.shouye_icon_xiaotu,0,0);
        } else if ("更多".equals(item)){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.big_more,0,0);
        }
        // Runs after the plain icon is set, so for the selected title it replaces that icon; "更多"
        // has no highlighted variant and keeps its plain one.
        if ("大图".equals(selectedCategory) && "大图".equals(item)){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.shouye_icon_datu_xuanzhong,0,0);
        }else if ("小图".equals(selectedCategory) && "小图".equals(item)){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.shouye_icon_xiaotu_xuanzhong,0,0);
        }
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyDataSetChanged();
    }
}
