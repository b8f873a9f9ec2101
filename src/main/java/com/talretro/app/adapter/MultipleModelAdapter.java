/*
 * Multi-type adapter over mixed models whose convert writes no data, so each row shows only what
 * its inflated layout holds.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.MultipleModel;

import java.util.List;

public class MultipleModelAdapter extends BaseMultiItemQuickAdapter<MultipleModel,BaseViewHolder> {

    public MultipleModelAdapter(List<MultipleModel> data, BaseFragment fragment) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleModel multipleModel) {
    }
}
