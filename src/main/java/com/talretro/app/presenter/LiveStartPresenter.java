/*
 * Drives the start-broadcast screen: checkAuth asks for the anchor's verification status, and
 * startLive sends the broadcast details, both with the fragment's token. onResponse routes the
 * status reply to one of four fragment screens by its status code. It sends the start reply either
 * to the share dialog or to the disabled screen. Any failed reply, of either kind, is shown as a
 * toast with the server message.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveStartFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.LiveAnchorStatusReq;
import com.work.api.open.model.live.LiveAnchorStatusResp;
import com.work.api.open.model.live.OnLiveReq;
import com.work.api.open.model.live.OnLiveResp;
import com.work.util.ToastUtil;

public class LiveStartPresenter extends BasePresenter<LiveStartFragment> {


    public LiveStartPresenter(LiveStartFragment liveStartFragment) {
        super(liveStartFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, LiveStartFragment liveStartFragment) {
        if (responseWork.isSuccess()) {
            if (responseWork instanceof OnLiveResp) {
                OnLiveResp resp = (OnLiveResp) responseWork;
                // Only isPlay equal to 1 opens the share dialog with the whole reply; every other
                // value goes to the disabled screen.
                if (resp.getIsPlay() == 1) {
                    liveStartFragment.showShareDialog(resp);
                } else {
                    liveStartFragment.goToDisabled();
                }
            } else if (responseWork instanceof LiveAnchorStatusResp) {
                LiveAnchorStatusResp resp = (LiveAnchorStatusResp) responseWork;
                String checkStatus = resp.getCheckStatus();
                // 1 binds the status, 2 shows verification in progress, 3 shows the failure with
                // the reason and checkStatus, and any other value shows the not-verified screen.
                switch (resp.getIsStatus()) {
                    case 1:
                        liveStartFragment.bindAnchorStatus(resp);
                        break;
                    case 2:
                        liveStartFragment.goToAuthing();
                        break;
                    case 3:
                        liveStartFragment.showAuthFailed(resp.getReason(), checkStatus);
                        break;
                    default:
                        liveStartFragment.goToNoAuth();
                        break;
                }
            }
        } else {
            // Failures of both the status request and the start request end here.
            ToastUtil.showText(liveStartFragment.getContext(), responseWork.getMessage());
        }
    }

    public void checkAuth() {
        // Loading is shown before the request goes out; onResponse in this presenter does not hide
        // it.
        fragment.showProgressLoading();
        LiveAnchorStatusReq liveAnchorStatusReq = new LiveAnchorStatusReq();
        liveAnchorStatusReq.setToken(fragment.getToken3());
        LiveApi.getInstance().sendLiveAnchorStatus(liveAnchorStatusReq, this);
    }

    /**
     * Copies each argument into its own OnLiveReq field. Area, city and town codes are ints, while
     * longitude and latitude are passed through as strings.
     */
    public void startLive(String title, int type, String password, String cateId, int area, int cityCode, int townCode, String address, String longitude, String latitude) {
        OnLiveReq onLiveReq = new OnLiveReq();
        onLiveReq.setToken(fragment.getToken3());
        onLiveReq.setAreaCode(area);
        onLiveReq.setAreaCodeCity(cityCode);
        onLiveReq.setAreaCodeTown(townCode);
        onLiveReq.setAreaFullName(address);
        onLiveReq.setLongitude(longitude);
        onLiveReq.setLatitude(latitude);
        onLiveReq.setConversationTitle(title);
        onLiveReq.setType(type);
        onLiveReq.setMerchantPassword(password);
        onLiveReq.setAnchorCateId(cateId);
        LiveApi.getInstance().sendOnLive(onLiveReq, this);
    }
}
