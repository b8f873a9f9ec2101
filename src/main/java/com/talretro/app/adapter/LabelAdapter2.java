/*
 * Binds group entries into a list, showing each one's label name in its row.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.live.OpenGroup;

import java.util.List;

public class LabelAdapter2 extends BaseQuickAdapter<OpenGroup, BaseViewHolder> {
    public LabelAdapter2(List<OpenGroup> data) {
        super(R.layout.item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenGroup item) {
        helper.setText(R.id.label, item.getLabelName());
    }
}
