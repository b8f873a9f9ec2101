package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.OpenMoudle;

import java.util.List;

public class MineFunctionAdapter extends BaseQuickAdapter<OpenMoudle, BaseViewHolder> {

    public MineFunctionAdapter(List<OpenMoudle> items) {
        super(R.layout.item_mine_function, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenMoudle item) {
        helper.setText(R.id.tv_name, item.getMoudleName());
        SimpleDraweeView sdv_sdv_icon = (SimpleDraweeView) helper.getView(R.id.sdv_icon);
        ImageLoader2.getInstance().load(sdv_sdv_icon, item.getUrl(), false);
    }
}
