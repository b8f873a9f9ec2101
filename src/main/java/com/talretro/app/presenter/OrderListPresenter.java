/*
 * Sends order list queries and per-row order actions for OrderListFragment. Cancel, delete and
 * ship-reminder pass the list row position along with the request. confirmReceipt takes its token
 * from the fragment and sends no position. onResponse is empty, so no reply, successful or failed,
 * is acted on here.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.OrderListFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.CancelOrderReq;
import com.work.api.open.model.ConfirmReceiptReq;
import com.work.api.open.model.DeleteOrderReq;
import com.work.api.open.model.DeliverGoodsReq;
import com.work.api.open.model.OrderListReq;

public class OrderListPresenter extends BasePresenter<OrderListFragment> {

    public OrderListPresenter(OrderListFragment orderListFragment) {
        super(orderListFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, OrderListFragment orderListFragment) {

    }

    /**
     * 订单列表
     */
    public void getOrderList(String token, int pageNum, Integer orderStatus) {
        // Only the page number, token and status filter are set, and no page size is given here.
        // orderStatus is an Integer and is passed on as given, null included.
        OrderListReq req = new OrderListReq();
        req.setPageNum(pageNum);
        req.setToken(token);
        req.setOrderStatus(orderStatus);
        UserOrderApi.getInstance().orderList(req, this);
    }

    /**
     * 取消订单
     *
     * @param token
     * @param orderCode
     * @param position
     */
    public void cancelOrder(String token, String orderCode, int position) {
        CancelOrderReq request = new CancelOrderReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        // The row position is handed to cancelOrder as an extra argument next to the request;
        // delete and ship-reminder do the same.
        UserOrderApi.getInstance().cancelOrder(request, this, position);
    }

    /**
     * 删除订单
     *
     * @param token
     * @param orderCode
     */
    public void deleteOrder(String token, String orderCode, int position) {
        DeleteOrderReq request = new DeleteOrderReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().deleteOrder(request, this, position);
    }

    /**
     * 提醒卖家发货
     *
     * @param orderCode
     */
    public void deliverGoods(String token, String orderCode, int position) {
        DeliverGoodsReq request = new DeliverGoodsReq();
        request.setToken(token);
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().deliverGoods(request, this, position);
    }

    /**
     * 确认收货
     *
     * @param orderCode
     */
    public void confirmReceipt(String orderCode) {
        ConfirmReceiptReq request = new ConfirmReceiptReq();
        // The token comes from the fragment instead of a parameter, and no row position is passed.
        request.setToken(fragment.getToken3());
        request.setOrderCode(orderCode);
        UserOrderApi.getInstance().confirmReceipt(request, this);
    }
}
