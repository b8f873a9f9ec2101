package com.talretro.app.adapter;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.work.api.open.model.client.live.OpenLabel;

import java.util.List;

public class LabelAdapter extends b_2<OpenLabel, c_2> {

    public LabelAdapter(List<OpenLabel> data) {
        super(R.layout.item_label, data);
    }

    @Override
    protected void a(c_2 helper, OpenLabel item) {
        helper.a(R.id.label, item.getLabelName());
    }


}
