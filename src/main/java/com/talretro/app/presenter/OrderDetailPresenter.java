/*
 * Runs the buyer's actions on one order's detail screen: loading the order, cancelling, reminding
 * the seller to ship, extending receipt, confirming receipt and deleting. Each action builds a
 * request from a token and an order code or order detail id given by the caller, and sends it
 * through UserOrderApi. onResponse first clears the progress indicator, then hands each successful
 * reply to the fragment method that matches its type. Among failures only the ship reminder is
 * passed on; the rest are dropped without notice.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.order.OrderDetailFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.CancelOrderReq;
import com.work.api.open.model.CancelOrderResp;
import com.work.api.open.model.ConfirmReceiptReq;
import com.work.api.open.model.ConfirmReceiptResp;
import com.work.api.open.model.DeleteOrderReq;
import com.work.api.open.model.DeleteOrderResp;
import com.work.api.open.model.DeliverGoodsReq;
import com.work.api.open.model.DeliverGoodsResp;
import com.work.api.open.model.ExtendedReceiptReq;
import com.work.api.open.model.ExtendedReceiptResp;
import com.work.api.open.model.GainPayOrderReq;
import com.work.api.open.model.GainPayOrderResp;

public class OrderDetailPresenter extends BasePresenter<OrderDetailFragment> {

    public OrderDetailPresenter(OrderDetailFragment orderDetailFragment) {
        super(orderDetailFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, OrderDetailFragment orderDetailFragment) {
        // Runs before any branching, so the progress indicator goes away for every reply of any
        // type, success or failure.
        orderDetailFragment.dismissProgress();
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GainPayOrderResp) {
                orderDetailFragment.onGainPayOrderResult((GainPayOrderResp) responseWork);
            } else if (responseWork instanceof CancelOrderResp) {
                orderDetailFragment.onCancelOrderResult((CancelOrderResp) responseWork);
            } else if (responseWork instanceof DeliverGoodsResp) {
                orderDetailFragment.onDeliverGoodsResult((DeliverGoodsResp) responseWork);
            } else if (responseWork instanceof ExtendedReceiptResp) {
                orderDetailFragment.onExtendReceiptResult((ExtendedReceiptResp) responseWork);
            } else if (responseWork instanceof ConfirmReceiptResp) {
                orderDetailFragment.onConfirmReceiptResult((ConfirmReceiptResp) responseWork);
            } else if (responseWork instanceof DeleteOrderResp) {
                orderDetailFragment.onDeleteOrderResult((DeleteOrderResp) responseWork);
            }
        } else {
            // The fragment gets the ship-reminder reply even when it failed, so
            // onDeliverGoodsResult has to check success itself. Other failed replies only clear
            // the progress indicator.
            if (responseWork instanceof DeliverGoodsResp) {
                orderDetailFragment.onDeliverGoodsResult((DeliverGoodsResp) responseWork);
            }
        }
    }
    /**
     * 得到订单详情
     *
     * @param token
     * @param orderCode
     */
    public void getPayOrderDetailInfo(String token, String orderCode) {
        // Order code and token are the only inputs; the detail comes back through
        // onGainPayOrderResult.
        GainPayOrderReq request = new GainPayOrderReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().gainPayOrder(request, this);
    }

    /**
     * 取消订单
     *
     * @param token
     * @param orderCode
     */
    public void cancelOrder(String token, String orderCode) {
        // Cancelling, reminding, confirming and deleting all send the token plus the order code in
        // the same way.
        CancelOrderReq request = new CancelOrderReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().cancelOrder(request, this);
    }

    /**
     * 提醒卖家发货
     *
     * @param orderCode
     */
    public void remindSellerDelivery(String token, String orderCode) {
        DeliverGoodsReq request = new DeliverGoodsReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().deliverGoods(request, this);
    }

    /**
     * 延长收货
     *
     * @param orderDetailId
     */
    public void extendReceipt(String token, String orderDetailId) {
        // Extending receipt is keyed by an order detail id, not the order code the other actions
        // use.
        ExtendedReceiptReq request = new ExtendedReceiptReq();
        request.setToken(token);
        request.setOrderDetailId(orderDetailId);
        UserOrderApi.getInstance().extendedReceipt(request, this);
    }

    /**
     * 确认收货
     *
     * @param orderCode
     */
    public void confirmReceipt(String token, String orderCode) {
        // Sends the caller's token, unlike the list screen's confirmReceipt, which reads the token
        // from its fragment.
        ConfirmReceiptReq request = new ConfirmReceiptReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().confirmReceipt(request, this);
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String token, String orderCode) {
        // A successful delete reaches onDeleteOrderResult; a failed delete gives no feedback
        // beyond hiding the progress indicator.
        DeleteOrderReq request = new DeleteOrderReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().deleteOrder(request, this);
    }
}
