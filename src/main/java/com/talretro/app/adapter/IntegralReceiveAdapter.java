/*
 * Binds each integral record row by loading its image, showing the mall name and showing the used
 * integral value as plain text.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenIntegralRecord;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class IntegralReceiveAdapter extends BaseQuickAdapter<OpenIntegralRecord, BaseViewHolder> {
    public IntegralReceiveAdapter(List<OpenIntegralRecord> data) {
        super(R.layout.item_integral_receive,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenIntegralRecord item) {
        SimpleDraweeView icon = helper.getView(R.id.icon);
        ImageLoader2.getInstance().load(icon,item.getImgUrl());
        TextView name = helper.getView(R.id.mallName);
        name.setText(item.getMallName());
        TextView costIntegral = helper.getView(R.id.costIntegral);
        // Appending an empty string turns the value into text, so setText does not treat a number
        // as a resource id.
        costIntegral.setText(item.getUsedValue()+"");
    }
}
