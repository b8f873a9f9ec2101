/*
 * Fetches the log of one refund through UserOrderApi.refundLog, identified by order detail id and
 * refund id plus the fragment's token. A successful RefundLogResp is handed to the fragment to
 * display, and failed responses produce no call to the fragment.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.RefundStatusFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.RefundLogReq;
import com.work.api.open.model.RefundLogResp;

/**
 * RefundStatusPresenter
 */
public class RefundStatusPresenter extends BasePresenter<RefundStatusFragment> {
    public RefundStatusPresenter(RefundStatusFragment fragment) {
        super(fragment);
    }

    public void getRefundLog(String orderDetailId, String refundId) {
        RefundLogReq refundLogReq = new RefundLogReq();
        refundLogReq.setToken(fragment.getToken3());
        refundLogReq.setOrderDetailId(orderDetailId);
        refundLogReq.setRefundId(refundId);
        UserOrderApi.getInstance().refundLog(refundLogReq, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, RefundStatusFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof RefundLogResp) {
                RefundLogResp resp = (RefundLogResp) response;
                // The whole response is passed on, so the fragment reads the log entries from it
                // itself.
                fragment.showRefundLogs(resp);
            }
        }
    }
}
