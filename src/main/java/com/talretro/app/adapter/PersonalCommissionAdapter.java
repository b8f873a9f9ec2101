/*
 * Binds commission records to rows that show the creation time, a type label, the amount, and the
 * amount scaled by 100.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.OpenSpread;

public class PersonalCommissionAdapter extends BaseQuickAdapter<OpenSpread, BaseViewHolder> {
    public PersonalCommissionAdapter() {
        // The adapter starts with a null list, so it shows no rows until data is supplied.
        super(R.layout.item_personal_commission, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenSpread item) {
        helper.setText(R.id.time, item.getCreateTime());
        // Only types 104 and 105 set a label. Any other type clears R.id.type.
        if (item.getType() == 104) {
            helper.setText(R.id.type, "下单");
        } else if (item.getType() == 105) {
            helper.setText(R.id.type, "充值");
        } else {
            helper.setText(R.id.type, "");
        }
        helper.setText(R.id.price, item.getAmount() + "");
        // Multiplying by 100.0 yields a double, so an amount of 5 shows as 500.0.
        helper.setText(R.id.hua_zuan, item.getAmount() * 100.0 + "");
    }
}
