/*
 * Sends order-list, cancel-order and deliver-goods requests for the after-sale screen through
 * UserOrderApi. onResponse is empty, so results reach the fragment only through its onResult call
 * in BasePresenter.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.AfterSaleFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.CancelOrderReq;
import com.work.api.open.model.DeliverGoodsReq;
import com.work.api.open.model.OrderListReq;

public class AfterSalePresenter extends BasePresenter<AfterSaleFragment> {
    public AfterSalePresenter(AfterSaleFragment fragment) {
        super(fragment);
    }

    /**
     * itemPos is sent as the order status filter; pages hold 20 orders.
     */
    public void getOrderList(String token, int pageNum, int itemPos) {
        OrderListReq orderListReq = new OrderListReq();
        orderListReq.setPageNum(pageNum);
        orderListReq.setPageSize(20);
        orderListReq.setToken(token);
        orderListReq.setOrderStatus(itemPos);
        UserOrderApi.getInstance().orderList(orderListReq, this);
    }

    /**
     * Left empty, so this presenter reacts to no response itself; the fragment's onResult, called
     * first by BasePresenter, is the only handler.
     */
    @Override
    protected void onResponse(RequestWork rw, ResponseWork sw, AfterSaleFragment object) {

    }
    /**
     * 取消订单
     */
    public void cancelOrder(String token, String orderCode, int position) {
        CancelOrderReq request = new CancelOrderReq();
        request.setToken(token);
        request.setOrderCode(orderCode);

        // The list position is passed as an extra argument with the request, as in deliverGoods
        // below.
        UserOrderApi.getInstance().cancelOrder(request, this, position);
    }
    public void deliverGoods(String token, String orderCode, int position) {
        DeliverGoodsReq request = new DeliverGoodsReq();
        request.setToken(token);
        request.setOrderCode(orderCode);

        UserOrderApi.getInstance().deliverGoods(request, this, position);
    }
}
