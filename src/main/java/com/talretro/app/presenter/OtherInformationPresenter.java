/*
 * Loads another user's profile header for OtherInformationFragment by user id and token. A
 * successful reply is handed whole to setUserInfo, and any failure goes to onLoadFailed.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.center.OtherInformationFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.LiveHeadDetailReq;
import com.work.api.open.model.live.LiveHeadDetailResp;

public class OtherInformationPresenter extends BasePresenter<OtherInformationFragment> {
    public OtherInformationPresenter(OtherInformationFragment otherInformationFragment) {
        super(otherInformationFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, OtherInformationFragment otherInformationFragment) {
        // No toast is shown here; the failure path is left entirely to the fragment.
        if (responseWork.isSuccess()) {
            // Successful replies of any other type are ignored.
            if (responseWork instanceof LiveHeadDetailResp) {
                LiveHeadDetailResp liveHeadDetailResp = (LiveHeadDetailResp) responseWork;
                otherInformationFragment.setUserInfo(liveHeadDetailResp);
            }
        } else {
            // A failed reply is handed to the fragment's onLoadFailed.
            otherInformationFragment.onLoadFailed();
        }
    }

    /**
     * 获取用户信息
     *
     * @param token
     * @param userId
     */
    public void doGetUserInformation(String token, String userId) {
        // Both the token and the user id come from the caller; the request goes through the live
        // API's head-detail call.
        LiveHeadDetailReq liveHeadDetailReq = new LiveHeadDetailReq();
        liveHeadDetailReq.setToken(token);
        liveHeadDetailReq.setUserId(userId);
        LiveApi.getInstance().sendLiveHeadDetail(liveHeadDetailReq, this);
    }
}
