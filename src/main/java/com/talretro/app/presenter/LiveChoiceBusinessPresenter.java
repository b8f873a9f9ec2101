/*
 * Pages through signed businesses for the current token, 10 per page, and shows or appends them in
 * the fragment. refreshList resets the counter to 0, and getSignBusiness advances it before each
 * request, so the first request asks for page 1.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveChoiceBusinessFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.SignPageReq;
import com.work.api.open.model.live.SignPageResp;

public class LiveChoiceBusinessPresenter extends BasePresenter<LiveChoiceBusinessFragment> {

    int page = 0;

    public LiveChoiceBusinessPresenter(LiveChoiceBusinessFragment fragment) {
        super(fragment);
    }

    public void getSignBusiness() {
        page++;
        SignPageReq req = new SignPageReq();
        req.setToken(fragment.getToken3());
        req.setPageNum(page);
        req.setPageSize(10);
        LiveApi.getInstance().sendSignPage(req, this, page);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, LiveChoiceBusinessFragment fragment) {
        if (response.isSuccess()) {

            if (response instanceof SignPageResp) {
                SignPageResp resp = (SignPageResp) response;
                // The page sent with the request returns as position param 0, so page 1 replaces
                // the list and later pages append.
                if ((Integer) resp.getPositionParams(0) == 1) {
                    fragment.showBusinesses(resp.getSigns());
                } else {
                    fragment.appendBusinesses(resp.getSigns());
                }
            }
        } else if (page > 1) {
            page--;
        }
    }

    public void refreshList() {
        page = 0;
        getSignBusiness();
    }
}
