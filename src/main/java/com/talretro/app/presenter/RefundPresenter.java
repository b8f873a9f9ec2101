/*
 * Submits a refund application for one order item through UserOrderApi.applyRefund. The request
 * carries the fragment's token, refund type, reason code, quantity, remark and image. A successful
 * ApplyRefundResp makes the fragment show its submit-success state, while a failure shows the
 * server's message as a toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.RefundFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.ApplyRefundReq;
import com.work.api.open.model.ApplyRefundResp;
import com.work.util.ToastUtil;

/**
 * RefundPresenter
 */
public class RefundPresenter extends BasePresenter<RefundFragment> {

    public RefundPresenter(RefundFragment fragment) {
        super(fragment);
    }

    /**
     * Each argument is copied into the request without checks, so any validation of num or the ids
     * is left to the caller.
     */
    public void refund(int type, String orderDetailId, String reasonCode, int num, String remark, String refundImage) {
        ApplyRefundReq req = new ApplyRefundReq();
        req.setToken(fragment.getToken3());
        req.setType(type);
        req.setOrderDetailId(orderDetailId);
        req.setReasonCode(reasonCode);
        req.setNum(num);
        req.setRefundReamrk(remark);
        req.setRefundImage(refundImage);
        UserOrderApi.getInstance().applyRefund(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, RefundFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof ApplyRefundResp) {
                ApplyRefundResp resp = (ApplyRefundResp) response;
                fragment.showSubmitSuccess();
            }
        } else {
            ToastUtil.showText(fragment.getContext(), response.getMessage());
        }
    }
}
