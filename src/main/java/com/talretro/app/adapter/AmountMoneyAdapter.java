/*
 * Shows each recharge option as a row with its petal amount and a checkbox labelled with the money
 * amount followed by "元", and keeps at most one option checked. The last selected item is stored
 * as the tag of the activity's recycler view. Checking a box unchecks that stored item, then a
 * posted notifyDataSetChanged redraws every row. setActivity must be called before any box is
 * toggled, because selectAmount reads the activity's recyclerView and adapter fields.
 */
package com.talretro.app.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.CompoundButton;

import com.recycler.adapter.base.core.BaseRecyclerAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.recharge.AccountMoneyActivity;
import com.work.api.open.model.client.live.OpenLiveAmountMoney;

import java.util.List;

public class AmountMoneyAdapter extends BaseRecyclerAdapter<OpenLiveAmountMoney, BaseViewHolder> {

    public AmountMoneyAdapter(List<OpenLiveAmountMoney> data) {
        super(R.layout.adapter_amount_item, data);
    }

    private AccountMoneyActivity activity;

    @Override
    protected void convert(BaseViewHolder holder, final OpenLiveAmountMoney money) {
        holder.setText(R.id.petal, "" + money.getPetalAmount());
        AppCompatCheckBox checkBox = holder.getView(R.id.check);
        checkBox.setText(money.getAmountMoney()+"元");
        // The old listener is removed before setChecked, so restoring the state of a recycled view
        // does not fire a listener bound to a different item and call selectAmount by mistake.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(money.isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                selectAmount(money, b);
            }
        });
    }

    public void setActivity(AccountMoneyActivity activity) {
        this.activity = activity;
    }

    public void selectAmount(OpenLiveAmountMoney money, boolean checked){
        money.setChecked(checked);
        // The tag holds whichever item selectAmount last received, or null before the first
        // toggle.
        OpenLiveAmountMoney moneyChecked = (OpenLiveAmountMoney) activity.recyclerView.getTag();
        // Only a new check clears the previous item, and toggling the same item again does not
        // uncheck itself through this path.
        if (checked && moneyChecked!=null && money!=moneyChecked){
            moneyChecked.setChecked(false);
        }
        // The tag is replaced on both check and uncheck.
        activity.recyclerView.setTag(money);
        // The refresh is posted so it runs after this check-change callback returns, not while the
        // RecyclerView may still be binding the row.
        activity.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                activity.adapter.notifyDataSetChanged();
            }
        });
    }


}
