package com.talretro.app.fragment.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;

import java.util.List;

/**
 * Rows use item_tag_text, and each string goes to holder.setText with R.id.text.
 */
public class TagAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public TagAdapter(List<String> lists){
        super(R.layout.item_tag_text,lists);
    }
    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.text,item);
    }
}
