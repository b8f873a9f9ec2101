/*
 * Fetches the live cover choices for the current token and hands the returned covers to the
 * fragment; only successful responses are acted on.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveChangeCoverFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.LiveCoverReq;
import com.work.api.open.model.live.LiveCoverResp;

public class LiveChangeCoverPresenter extends BasePresenter<LiveChangeCoverFragment> {

    public LiveChangeCoverPresenter(LiveChangeCoverFragment fragment) {
        super(fragment);
    }

    public void getCoverList() {
        LiveCoverReq req = new LiveCoverReq();
        // The token is the fragment's, read at call time.
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendLiveCover(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, LiveChangeCoverFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof LiveCoverResp) {
                LiveCoverResp resp = (LiveCoverResp) response;
                // The covers reach the fragment with no filtering here.
                fragment.showCovers(resp.getCovers());
            }
        }
    }
}
