/*
 * Binds withdrawal request records, each showing a status title, its creation time and the amount
 * as a deduction.
 */
package com.talretro.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.work.api.open.model.client.live.OpenApplyHistory;

import java.util.List;

/**
 * 提现申请历史
 */

public class ApplyHistoryAdapter extends BaseQuickAdapter<OpenApplyHistory,BaseViewHolder> {

    public ApplyHistoryAdapter(List<OpenApplyHistory> data) {
        super(R.layout.adapter_apply_history,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenApplyHistory item) {
        TextView title=helper.getView(R.id.title);
        // Status codes map to titles: 1 review failed, 2 review passed, 3 withdrawal succeeded, 4
        // withdrawal failed, 5 processing. Any other code sets no title text.
        switch (item.getStatus()){
            case 1:
                title.setText("审核失败");
                break;
            case 2:
                title.setText("审核成功");
                break;
            case 3:
                title.setText("提现成功");
                break;
            case 4:
                title.setText("提现失败");
                break;
            case 5:
                title.setText("处理中");
                break;
        }
        helper.setText(R.id.time,item.getCreateTime());
        // An amount of 50 is shown as "-￥50".
        helper.setText(R.id.count,"-￥"+item.getUserAmount());
    }
}
