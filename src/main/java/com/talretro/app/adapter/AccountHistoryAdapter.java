/*
 * Binds account-history records to rows of adapter_account_history, one record per row, showing
 * the creation time, the pay type and a signed count.
 */
package com.talretro.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.live.OpenCommonVirtual;

import java.util.List;

/**
 * 账户 adapter
 */

public class AccountHistoryAdapter extends BaseQuickAdapter<OpenCommonVirtual, BaseViewHolder> {

    public AccountHistoryAdapter(List<OpenCommonVirtual> items) {
        super(R.layout.adapter_account_history, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCommonVirtual item) {
        // The title view gets the creation time and the time view gets the pay type.
        helper.setText(R.id.title, item.getCreateTime());
        helper.setText(R.id.time, item.getPayType());
        int count = item.getCount();
        // A positive count gets a plus sign; zero and negatives get a minus with the absolute
        // value, so -5 shows as minus 5 and 0 shows as minus 0.
        helper.setText(R.id.count, count > 0 ? "+" + count + "花币" : "-" + Math.abs(count) + "花币");
    }
}
