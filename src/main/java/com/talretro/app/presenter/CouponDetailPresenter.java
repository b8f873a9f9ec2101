/*
 * Loads one coupon's details by id, renders them, then picks an extra display method from the
 * coupon's app scope. getCouponDetail shows a loading indicator and sends the request with the
 * fragment's token, and the reply comes back to onResponse.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.CouponDetailFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.CouponApi;
import com.work.api.open.model.UserCouponInfoReq;
import com.work.api.open.model.UserCouponInfoResp;

public class CouponDetailPresenter extends BasePresenter<CouponDetailFragment> {

    public CouponDetailPresenter(CouponDetailFragment mvpView) {
        super(mvpView);
    }

    public void getCouponDetail(String id) {
        fragment.showProgressLoading();
        UserCouponInfoReq request = new UserCouponInfoReq();
        request.setToken(fragment.getToken());
        request.setId(id);
        CouponApi.getInstance().request(request, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, CouponDetailFragment mvpView) {
        // Failed replies and other response types are ignored, so the fragment gets nothing for
        // them.
        if (response.isSuccess()) {
            if (response instanceof UserCouponInfoResp) {
                UserCouponInfoResp couponInfoResp = (UserCouponInfoResp) response;
                // showCouponDetail always runs first for a successful coupon reply. Scopes 1, 2
                // and 3 then each call their own showAppScope method, while any other value, for
                // example 0, gets only the common details.
                int couponType = couponInfoResp.getAppScope();
                mvpView.showCouponDetail(couponInfoResp);
                if (couponType == 1) {
                    mvpView.showAppScopeOne(couponInfoResp);
                } else if (couponType == 2) {
                    mvpView.showAppScopeTwo(couponInfoResp);
                } else if (couponType == 3) {
                    mvpView.showAppScopeThree(couponInfoResp);
                }
            }

        }
    }

}
