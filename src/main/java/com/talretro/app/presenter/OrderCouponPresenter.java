/*
 * Fetches the coupons usable for the given spec groups and passes them to the fragment.
 * getUsableCoupon sends the request through CouponApi with this presenter as callback. onResponse
 * takes the store and platform coupon lists from a successful reply.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.order.OrderCouponFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.CouponApi;
import com.work.api.open.model.CanUsePromsReq;
import com.work.api.open.model.CanUsePromsResp;
import com.work.api.open.model.client.OpenCoupon;

import java.util.List;

public class OrderCouponPresenter extends BasePresenter<OrderCouponFragment> {

    public OrderCouponPresenter(OrderCouponFragment orderCouponFragment) {
        super(orderCouponFragment);
    }

    public void performClick(int position) {
    }

    public void getUsableCoupon(String token, String specGroupIds) {

        CanUsePromsReq request = new CanUsePromsReq();
        request.setToken(token);
        // specGroupIds is a single string passed through unchanged.
        request.setSpecgroupIds(specGroupIds);
        CouponApi.getInstance().request(request, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, OrderCouponFragment mvpView) {
        // Failed replies and other response types leave the fragment untouched.
        if (response.isSuccess()) {
            if (response instanceof CanUsePromsResp) {
                CanUsePromsResp canUsePromsResp = (CanUsePromsResp) response;
                List<OpenCoupon> storeCoupons = canUsePromsResp.getStoreProms();
                List<OpenCoupon> platCoupons = canUsePromsResp.getPlantProms();
                // showCoupons is called twice with the same signature, first with the store
                // coupons and then with the platform coupons. How the second call relates to the
                // first depends on the fragment.
                mvpView.showCoupons(storeCoupons);
                mvpView.showCoupons(platCoupons);
            }
        }

    }
}
