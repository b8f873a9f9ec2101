/*
 * Lists the progress log of one refund in a vertical RecyclerView. onInitValue reads the detail
 * id, refund id and status from the arguments, sets the page title, attaches an adapter over
 * refundLogs and asks the presenter for the log. showRefundLogs later refills that same list in
 * place and notifies the adapter.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.RefundStatusAdapter;
import com.talretro.app.presenter.RefundStatusPresenter;
import com.work.api.open.model.RefundLogResp;
import com.work.api.open.model.client.OpenRefundLog;

import java.util.ArrayList;
import java.util.List;

public class RefundStatusFragment extends BaseFragment<RefundStatusPresenter> {
    @BindView(R.id.refund_status_list)
    RecyclerView refundStatusList;
    RefundStatusAdapter adapter;
    private String orderDetailId;
    private String refundId;
    private int orderStatus;
    /**
     * The adapter is built on this list instance, so updates must change its contents rather than
     * assign a new list.
     */
    private List<OpenRefundLog> refundLogs = new ArrayList<>();

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_refundstatus;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // 初始化数据
        initData();
    }

    /**
     * 初始化RecyclerView
     */
    private void initData() {
        // 获取参数
        Bundle data = getArguments();
        if (data != null) {
            orderDetailId = data.getString("orderDetailId");
            refundId = data.getString("refundId");
            // getInt returns 0 when the key is absent.
            orderStatus = data.getInt("orderStatus");
        }
        PageTracker.setPageTitle("退款状态");
        adapter = new RefundStatusAdapter(getContext(), refundLogs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        refundStatusList.setLayoutManager(layoutManager);
        refundStatusList.setAdapter(adapter);
        presenter.getRefundLog(orderDetailId, refundId);
    }

    public void showRefundLogs(RefundLogResp resp) {
        refundLogs.clear();
        // This local shadows the field, which is reached as this.refundLogs. A null log list
        // leaves the display empty because the field was cleared first.
        List<OpenRefundLog> refundLogs = resp.getRefundLogs();
        if (refundLogs != null) {
            this.refundLogs.addAll(refundLogs);
        }
        adapter.notifyDataSetChanged();
    }
}
