/*
 * Lists the given labels, one item_label row per label, with each row showing only the label's
 * name and holding no click or selection state.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.live.OpenLabel;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<OpenLabel, BaseViewHolder> {

    public LabelAdapter(List<OpenLabel> data) {
        super(R.layout.item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenLabel item) {
        helper.setText(R.id.label, item.getLabelName());
    }


}
