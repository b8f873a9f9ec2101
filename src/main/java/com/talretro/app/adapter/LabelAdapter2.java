package com.talretro.app.adapter;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.work.api.open.model.client.live.OpenGroup;

import java.util.List;

public class LabelAdapter2 extends b_2<OpenGroup, c_2> {
    public LabelAdapter2(List<OpenGroup> data) {
        super(R.layout.item_label, data);
    }

    @Override
    protected void a(c_2 helper, OpenGroup item) {
        // Each group row shows only its label name.
        helper.a(R.id.label, item.getLabelName());
    }
}
