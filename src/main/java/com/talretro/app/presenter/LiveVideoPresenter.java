/*
 * Backs the viewer's live room: it fetches the room's details and the viewer's balance and sends
 * follow requests, all with the fragment's token. A detail reply with status 2 sets up the room,
 * status 3 shows the finished screen, and a failed detail reply closes the live view. A successful
 * follow hides the follow button, and a balance reply updates the petal count. Every failure is
 * also shown as a toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveVideoFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.FollowReq;
import com.work.api.open.model.live.FollowResp;
import com.work.api.open.model.live.GetCashAccountReq;
import com.work.api.open.model.live.GetCashAccountResp;
import com.work.api.open.model.live.GetLiveBusinessDetailReq;
import com.work.api.open.model.live.GetLivePersonalDetailReq;
import com.work.api.open.model.live.GetLivePersonalDetailResp;
import com.work.util.ToastUtil;

public class LiveVideoPresenter extends BasePresenter<LiveVideoFragment> {

    public LiveVideoPresenter(LiveVideoFragment liveVideoFragment) {
        super(liveVideoFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, LiveVideoFragment liveVideoFragment) {
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GetLivePersonalDetailResp) {
                GetLivePersonalDetailResp resp = (GetLivePersonalDetailResp) responseWork;
                // The order is bind, then chat, then player. Status values other than 2 and 3
                // leave the screen unchanged.
                if (resp.getStatus() == 2) {
                    liveVideoFragment.bindLiveDetail(resp);
                    liveVideoFragment.initChat();
                    liveVideoFragment.startPlayer();
                } else if (resp.getStatus() == 3) {
                    liveVideoFragment.onLiveFinish(resp);
                }
            } else if (responseWork instanceof FollowResp) {
                FollowResp resp = (FollowResp) responseWork;
                liveVideoFragment.hideFollowButton();
            } else if (responseWork instanceof GetCashAccountResp) {
                GetCashAccountResp resp = (GetCashAccountResp) responseWork;
                int amount = 0;
                try {
                    // Reads the cash amount, not the diamond amount the broadcaster screen uses:
                    // "8.5" becomes 8, and null or bad text gives 0.
                    amount = (int) Double.parseDouble(resp.getCashAmount());
                } catch (Exception e) {
                }
                liveVideoFragment.updatePetalAmount(amount);
            }
        } else {
            // Only a failed detail request ends the live view; the toast below runs for every
            // failure.
            if (responseWork instanceof GetLivePersonalDetailResp) {
                liveVideoFragment.endLive();
            }
            ToastUtil.showText(liveVideoFragment.getContext(), responseWork.getMessage());
        }
    }

    public void getLiveDetail(String conversationId) {
        GetLivePersonalDetailReq req = new GetLivePersonalDetailReq();
        req.setConversationId(conversationId);
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendGetLivePersonalDetail(req, this);
    }

    public void getBusinessLiveDetail(String conversationId) {
        // Same fields as getLiveDetail, but sent through sendGetLiveBusinessDetail.
        GetLiveBusinessDetailReq req = new GetLiveBusinessDetailReq();
        req.setConversationId(conversationId);
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendGetLiveBusinessDetail(req, this);
    }

    public void getBalance(String userId) {
        GetCashAccountReq getCashAccountReq = new GetCashAccountReq();
        getCashAccountReq.setToken(fragment.getToken3());
        getCashAccountReq.setUserId(userId);
        LiveApi.getInstance().sendGetCashAccount(getCashAccountReq, this);
    }

    /**
     * Only the target user id and the token go out; the button is hidden only after the server
     * confirms.
     */
    public void follow(String userId) {
        FollowReq followReq = new FollowReq();
        followReq.setUserId(userId);
        followReq.setToken(fragment.getToken3());
        LiveApi.getInstance().sendFollow(followReq, this);
    }
}
