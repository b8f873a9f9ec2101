/*
 * Submits the return-shipment details for a refunded order item through
 * UserOrderApi.refundLogistics. The request carries the order detail id, logistics number, company
 * id and refund image, along with the fragment's token. A failed response shows the server's
 * message as a toast on the fragment's context.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.RefundGoodsFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.RefundLogisticsReq;
import com.work.api.open.model.RefundLogisticsResp;
import com.work.util.ToastUtil;

/**
 * RefundGoodsPresenter
 */
public class RefundGoodsPresenter extends BasePresenter<RefundGoodsFragment> {

    public RefundGoodsPresenter(RefundGoodsFragment fragment) {
        super(fragment);
    }

    public void refundLogistics(String orderDetailId, String logisticsNumber, String companyId, String refundImage) {
        RefundLogisticsReq req = new RefundLogisticsReq();
        req.setOrderDetailId(orderDetailId);
        req.setToken(fragment.getToken3());
        req.setLogisticsNumber(logisticsNumber);
        req.setCompanyId(companyId);
        req.setRefundImage(refundImage);
        UserOrderApi.getInstance().refundLogistics(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, RefundGoodsFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof RefundLogisticsResp) {

            }
        } else {
            // Failures reach the user here only, as a toast with whatever message the response
            // carries.
            ToastUtil.showText(fragment.getContext(), response.getMessage());
        }
    }
}
