package com.talretro.app.adapter;

import com.a.a.a.a.a_2;
import com.a.a.a.a.c_2;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.MultipleModel;

import java.util.List;

/**
 * Adapter over MultipleModel items whose per-row step sets nothing on the row.
 */
public class MultipleModelAdapter extends a_2<MultipleModel,c_2> {

    public MultipleModelAdapter(List<MultipleModel> data, BaseFragment fragment) {
        super(data);
    }

    @Override
    protected void a(c_2 holder, MultipleModel multipleModel) {
    }
}
