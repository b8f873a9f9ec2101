/*
 * Serves the broadcaster's screen: endLive asks the server to stop the stream, and getBalance
 * fetches the account that holds the broadcast's income. The end reply goes to onLiveEnded whether
 * it succeeded or failed, so the fragment leaves the live state either way and must check the
 * reply itself.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveStreamingFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.GetCashAccountReq;
import com.work.api.open.model.live.GetCashAccountResp;
import com.work.api.open.model.live.OffLiveReq;
import com.work.api.open.model.live.OffLiveResp;

public class LiveStreamingPresenter extends BasePresenter<LiveStreamingFragment> {

    public LiveStreamingPresenter(LiveStreamingFragment liveStreamingFragment) {
        super(liveStreamingFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, LiveStreamingFragment liveStreamingFragment) {
        if (responseWork.isSuccess()) {
            if (responseWork instanceof OffLiveResp) {
                liveStreamingFragment.onLiveEnded((OffLiveResp) responseWork);
            } else if (responseWork instanceof GetCashAccountResp) {
                GetCashAccountResp resp = (GetCashAccountResp) responseWork;
                int amount = 0;
                try {
                    // The diamond amount arrives as text and is cut to whole units: "12.9" gives
                    // 12, and null or unparsable text leaves 0.
                    amount = (int) Double.parseDouble(resp.getDiamondAmount());
                } catch (Exception e) {
                }
                liveStreamingFragment.setIncome(amount);
            }
        } else {
            // A failed stop still reaches onLiveEnded; other failed replies are dropped without
            // notice.
            if (responseWork instanceof OffLiveResp) {
                liveStreamingFragment.onLiveEnded((OffLiveResp) responseWork);
            }
        }
    }

    public void getBalance(String userId) {
        GetCashAccountReq getCashAccountReq = new GetCashAccountReq();
        getCashAccountReq.setToken(fragment.getToken3());
        getCashAccountReq.setUserId(userId);
        LiveApi.getInstance().sendGetCashAccount(getCashAccountReq, this);
    }

    public void endLive() {
        OffLiveReq req = new OffLiveReq();
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendOffLive(req, this);
    }
}
