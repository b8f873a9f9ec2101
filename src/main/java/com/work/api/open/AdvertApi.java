package com.work.api.open;

import com.http.network.listener.ResponseListener;
import com.work.api.open.model.ActivityDynamicHomeReq;
import com.work.api.open.model.ActivityDynamicHomeResp;
import com.work.api.open.support.UrlBuilder;

/**
 * 广告/活动动态接口.
 * <p>
 * The other requests once sent through this class have typed methods on OpenApi
 * (fetchCommonAdvert, fetchShareParams); only the activity-dynamics request is left here.
 * The url is a guess: no caller or sibling names it. Like CouponApi and PageMapApi, the path is
 * "<api name>/<request name>".
 */
public class AdvertApi extends ApiBase {

    private static AdvertApi instance;

    public static AdvertApi getInstance() {
        if (instance == null) {
            instance = new AdvertApi();
        }
        return instance;
    }

    /**
     * 查询活动动态 (banner list). GET, like the other advert reads (sys/getCommonAdvert).
     * Url guessed.
     */
    public void request(ActivityDynamicHomeReq req, ResponseListener listener, Object... tag) {
        String url = "advert/activityDynamicHome";
        url = UrlBuilder.buildUrl(url);
        getRequest(url, req, new ActivityDynamicHomeResp(), listener, tag);
    }
}
