package com.work.api.open;

import com.http.network.listener.ResponseListener;
import com.work.api.open.model.GetCouponReq;
import com.work.api.open.model.GetCouponResp;
import com.work.api.open.model.GetPageMapSQReq;
import com.work.api.open.model.GetPageMapSQResp;
import com.work.api.open.model.GetStoreIndexReq;
import com.work.api.open.model.GetStoreIndexResp;
import com.work.api.open.support.UrlBuilder;

/**
 * 商圈/店铺首页接口.
 * <p>
 * Store favourites, floor stores and product comments go to StoreProductApi; the three below
 * have no typed method anywhere. All three urls are guesses ("pageMap/" + the request name).
 */
public class PageMapApi extends ApiBase {

    private static PageMapApi instance;

    public static PageMapApi getInstance() {
        if (instance == null) {
            instance = new PageMapApi();
        }
        return instance;
    }

    /**
     * 优惠券列表 by mall, industry and order. GET. Url guessed.
     */
    public void request(GetCouponReq req, ResponseListener listener, Object... tag) {
        String url = "pageMap/getCoupon";
        url = UrlBuilder.buildUrl(url);
        getRequest(url, req, new GetCouponResp(), listener, tag);
    }

    /**
     * 商圈列表. Sent by POST: pageNum is declared on the parent GetBusinessDistrictMapReq, and a
     * GET query only carries the request class's own fields, while the JSON body carries all of
     * them. Callers pass the page number again as the tag. Url guessed.
     */
    public void request(GetPageMapSQReq req, ResponseListener listener, Object... tag) {
        String url = "pageMap/getPageMapSQ";
        url = UrlBuilder.buildUrl(url);
        postRequest(url, req, new GetPageMapSQResp(), listener, tag);
    }

    /**
     * 店铺首页: carousel, brands, coupons, new and hot goods of one store. GET. Url guessed.
     */
    public void request(GetStoreIndexReq req, ResponseListener listener, Object... tag) {
        String url = "pageMap/getStoreIndex";
        url = UrlBuilder.buildUrl(url);
        getRequest(url, req, new GetStoreIndexResp(), listener, tag);
    }
}
