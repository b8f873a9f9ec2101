/*
 * Drives a refund detail screen through three UserOrderApi requests, each carrying the fragment's
 * token: loading the refund detail, asking for intervention and revoking the refund. onResponse
 * routes successful results by response type, either showing the detail or, after a revoke,
 * returning and refreshing. Failed responses produce no call to the fragment.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.RefundOrderDetailFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.InterventionReq;
import com.work.api.open.model.RefundOrderReq;
import com.work.api.open.model.RefundOrderResp;
import com.work.api.open.model.RevokeRefundReq;
import com.work.api.open.model.RevokeRefundResp;

/**
 * RefundOrderDetailPresenter
 */
public class RefundOrderDetailPresenter extends BasePresenter<RefundOrderDetailFragment> {
    public RefundOrderDetailPresenter(RefundOrderDetailFragment fragment) {
        super(fragment);
    }

    public void getRefundOrderDetail(String detailId) {
        RefundOrderReq req = new RefundOrderReq();
        req.setToken(fragment.getToken3());
        req.setDetailId(detailId);
        UserOrderApi.getInstance().refundOrder(req, this);
    }

    /**
     * 介入
     */
    public void intervention(String orderDetailId) {
        InterventionReq interventionReq = new InterventionReq();
        interventionReq.setToken(fragment.getToken3());
        interventionReq.setOrderDetailId(orderDetailId);
        UserOrderApi.getInstance().intervention(interventionReq, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, RefundOrderDetailFragment fragment) {
        if (response.isSuccess()) {
            // Every request from this presenter comes back through this one callback, so responses
            // are told apart by their runtime type.
            if (response instanceof RefundOrderResp) {
                RefundOrderResp resp = (RefundOrderResp) response;
                fragment.showOrderDetail(resp);
            } else if (response instanceof RevokeRefundResp) {
                // After a successful revoke the fragment is told to return and refresh rather than
                // being handed the response.
                fragment.returnAndRefresh();
            }
        }
    }

    public void revokeRefund(String orderDetailId) {
        RevokeRefundReq req = new RevokeRefundReq();
        req.setToken(fragment.getToken3());
        req.setOrderDetailId(orderDetailId);
        UserOrderApi.getInstance().revokeRefund(req, this);
    }
}
