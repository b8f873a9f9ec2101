/*
 * Pages through recommended live streams filtered by channel, city and type, 20 per page.
 * refreshRecommendList restarts at page 1, getRecommendList advances the page and passes it along,
 * and onResponse uses the returned page to replace or append the list.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveRecommendListFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.LivePageReq;
import com.work.api.open.model.live.LivePageResp;

public class LiveRecommendListPresenter extends BasePresenter<LiveRecommendListFragment> {

    int page = 0;

    public LiveRecommendListPresenter(LiveRecommendListFragment fragment) {
        super(fragment);
    }

    /**
     * channelId is sent as the anchor category and cityId as the area code; type is sent as given.
     */
    public void getRecommendList(String channelId, String cityId, Integer type) {
        page++;
        LivePageReq req = new LivePageReq();
        req.setAnchorCateId(channelId);
        req.setAreaCode(cityId);
        req.setPageSize(20);
        req.setPageNum(page);
        req.setType(type);
        LiveApi.getInstance().sendLivePage(req, this, page);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, LiveRecommendListFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof LivePageResp) {
                LivePageResp resp = (LivePageResp) response;
                // The page returns as position param 0, the value passed to sendLivePage.
                if ((Integer) resp.getPositionParams(0) == 1) {
                    fragment.showList(resp.getLives());
                } else {
                    fragment.appendList(resp.getLives());
                }

            }
        } else if (page > 1) {
            page--;
        }
    }

    public void refreshRecommendList(String channelId, String cityId, Integer type) {
        page = 0;
        getRecommendList(channelId, cityId, type);
    }
}
