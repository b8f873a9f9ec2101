package com.work.api.open;

import com.http.network.listener.ResponseListener;
import com.work.api.open.model.CanUsePromsReq;
import com.work.api.open.model.CanUsePromsResp;
import com.work.api.open.model.CartProductReq;
import com.work.api.open.model.CartProductResp;
import com.work.api.open.model.UserCouponInfoReq;
import com.work.api.open.model.UserCouponInfoResp;
import com.work.api.open.support.UrlBuilder;

/**
 * 优惠券/结算接口.
 * <p>
 * Requests that already have a typed method elsewhere (add to cart, create order, default
 * address, claim coupon) go to UserOrderApi; the three below have none. All three urls are
 * guesses ("coupon/" + the request name); they are reads, so they go by GET and the request
 * fields become query parameters.
 */
public class CouponApi extends ApiBase {

    private static CouponApi instance;

    public static CouponApi getInstance() {
        if (instance == null) {
            instance = new CouponApi();
        }
        return instance;
    }

    /**
     * 获取当前可用的活动和优惠券 for the chosen spec groups. Url guessed.
     */
    public void request(CanUsePromsReq req, ResponseListener listener, Object... tag) {
        String url = "coupon/canUseProms";
        url = UrlBuilder.buildUrl(url);
        getRequest(url, req, new CanUsePromsResp(), listener, tag);
    }

    /**
     * 结算商品: the goods to check out (one product or the checked cart), grouped by store.
     * Url guessed.
     */
    public void request(CartProductReq req, ResponseListener listener, Object... tag) {
        String url = "coupon/cartProduct";
        url = UrlBuilder.buildUrl(url);
        getRequest(url, req, new CartProductResp(), listener, tag);
    }

    /**
     * 优惠券详情 with the goods it applies to. Url guessed.
     */
    public void request(UserCouponInfoReq req, ResponseListener listener, Object... tag) {
        String url = "coupon/userCouponInfo";
        url = UrlBuilder.buildUrl(url);
        getRequest(url, req, new UserCouponInfoResp(), listener, tag);
    }
}
