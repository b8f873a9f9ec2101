/*
 * Loads a store's home page data and applies promotional coupons for the current user. Both
 * requests use the fragment's token and this presenter as callback. onResponse dispatches
 * successful replies by type, and a failed reply from either request shows its server message as a
 * toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.ShopHomeFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.PageMapApi;
import com.work.api.open.model.GetStoreIndexReq;
import com.work.api.open.model.GetStoreIndexResp;
import com.work.api.open.model.PromcouponUseReq;
import com.work.api.open.model.PromcouponUseResp;
import com.work.util.ToastUtils;

public class ShopHomePresenter extends BasePresenter<ShopHomeFragment> {

    public ShopHomePresenter(ShopHomeFragment mvpView) {
        super(mvpView);
    }

    /**
     * The store index request goes through PageMapApi's generic request method, unlike the coupon
     * call below.
     */
    public void getStoreIndex(String storeId) {
        GetStoreIndexReq request = new GetStoreIndexReq();
        request.setToken(fragment.getToken());
        request.setStoreId(storeId);
        PageMapApi.getInstance().request(request, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ShopHomeFragment mvpView) {
        if (response.isSuccess()) {
            if (response instanceof PromcouponUseResp) {
                PromcouponUseResp promcouponUseResp = (PromcouponUseResp) response;
                // Only a completion signal is passed; the reply's contents do not reach the
                // fragment.
                mvpView.onCouponUsed();
            } else if (response instanceof GetStoreIndexResp) {
                mvpView.showStoreIndex((GetStoreIndexResp) response);
            }
        } else {
            // The failure branch does not check the response type, so the same toast serves both
            // store index and coupon failures.
            ToastUtils.show(mvpView.getContext(),response.getMessage());
        }
    }

    /**
     * Sends the coupon id with the fragment's token through UserOrderApi; a successful reply
     * triggers onCouponUsed.
     */
    public void promCouponUse(String couponId) {
        PromcouponUseReq request = new PromcouponUseReq();
        request.setCouponId(couponId);
        request.setToken(fragment.getToken());

        UserOrderApi.getInstance().promcouponUse(request, this);

    }
}
