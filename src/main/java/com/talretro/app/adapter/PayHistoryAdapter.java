package com.talretro.app.adapter;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;
import com.work.api.open.model.client.OpenMailPayDetail;

import java.util.List;

/**
 * 买单记录 adapter
 */

public class PayHistoryAdapter extends b_2<OpenMailPayDetail, c_2> {

    public PayHistoryAdapter(List<OpenMailPayDetail> items) {
        super(R.layout.item_pay_history, items);
    }

    @Override
    protected void a(c_2 helper, OpenMailPayDetail item) {
        SimpleDraweeView logo = (SimpleDraweeView) helper.a(R.id.logo);
        ImageLoader2.getInstance().load(logo, item.getLogo());
        helper.a(R.id.storeName, item.getStoreName());
        // Fixed Chinese prefixes are joined directly to the raw values, with no formatting. For
        // example, a cash amount of 12.5 shows as 买单金额 ￥12.5.
        helper.a(R.id.payTime, "买单时间 " + item.getPayTime());
        helper.a(R.id.payMoney, "买单金额 ￥" + item.getCashMoney());
    }
}
