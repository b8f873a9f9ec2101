/*
 * Lists pay records from the given list. Each row shows the store logo loaded through
 * ImageLoader2, the store name, and the pay time and cash amount, each after a fixed label.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.OpenMailPayDetail;

import java.util.List;

/**
 * 买单记录 adapter
 */

public class PayHistoryAdapter extends BaseQuickAdapter<OpenMailPayDetail, BaseViewHolder> {

    public PayHistoryAdapter(List<OpenMailPayDetail> items) {
        super(R.layout.item_pay_history, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenMailPayDetail item) {
        SimpleDraweeView logo = (SimpleDraweeView) helper.getView(R.id.logo);
        ImageLoader2.getInstance().load(logo, item.getLogo());
        helper.setText(R.id.storeName, item.getStoreName());
        helper.setText(R.id.payTime, "买单时间 " + item.getPayTime());
        // The amount is concatenated exactly as getCashMoney returns it, with no formatting or
        // rounding here.
        helper.setText(R.id.payMoney, "买单金额 ￥" + item.getCashMoney());
    }
}
