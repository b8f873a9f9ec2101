/*
 * Submits a live anchor application with identity, contact, payment and image fields. On success
 * the fragment shows its under-review page and the host activity goes back; on failure the server
 * message appears as a toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveAuthFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.SaveLiveAnchorReq;
import com.work.api.open.model.live.SaveLiveAnchorResp;
import com.work.util.ToastUtil;

public class LiveAuthPresenter extends BasePresenter<LiveAuthFragment> {

    public LiveAuthPresenter(LiveAuthFragment fragment) {
        super(fragment);
    }

    /**
     * Every argument is copied into the request as given, with no checks here, and the token comes
     * from the fragment.
     */
    public void commitAuth(String realname, String cardNo, String phoneNo, String qqNo, String cardUrl, String coverUrl,
                           String wechatNo, String alipayNo, String alipayName, String email) {
        SaveLiveAnchorReq req = new SaveLiveAnchorReq();
        req.setToken(fragment.getToken3());

        req.setCoverUrl(coverUrl);
        req.setCardUrl(cardUrl);
        req.setPhoneNo(phoneNo);
        req.setQqNo(qqNo);
        req.setCardNo(cardNo);
        req.setRealname(realname);

        req.setWechatNo(wechatNo);
        req.setAlipayNo(alipayNo);
        req.setAlipayName(alipayName);
        req.setEmail(email);
        LiveApi.getInstance().sendSaveLiveAnchor(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, LiveAuthFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof SaveLiveAnchorResp) {
                SaveLiveAnchorResp resp = (SaveLiveAnchorResp) response;
                // Both steps run on every successful save; nothing from the response body is read.
                fragment.showAuthingPage();
                fragment.activity.onBackPressed();
            }
        } else {
            ToastUtil.showText(fragment.getContext(), response.getMessage());
        }
    }
}
