/*
 * Backs the comment list in CommentListFragment with string rows; it passes layout id 0 to
 * BaseQuickAdapter and binds nothing in convert.
 */
package com.talretro.app.fragment.headLine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public CommentAdapter(List<String> list) {
        super(0, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
