/*
 * Checks the current user's live anchor review status and reports it through a callback. checkAuth
 * shows a progress indicator and sends the token, and onResponse maps the returned status to
 * exactly one callback method. A failed request only shows the server message.
 */
package com.talretro.app.presenter;

import com.talretro.app.callback.LiveAnchorStatusCallback;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.LiveAnchorStatusReq;
import com.work.api.open.model.live.LiveAnchorStatusResp;
import com.work.util.ToastUtil;

public class LiveBeginPresenter extends BasePresenter<BaseFragment> {

    /**
     * Gets exactly one call per successful status response.
     */
    LiveAnchorStatusCallback mvpView;

    public LiveBeginPresenter(BaseFragment fragment, LiveAnchorStatusCallback mvpView) {
        super(fragment);
        this.mvpView = mvpView;
    }

    /**
     * The result arrives later through onResponse, not as a return value.
     */
    public void checkAuth() {
        fragment.showProgressLoading();
        LiveAnchorStatusReq req = new LiveAnchorStatusReq();
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendLiveAnchorStatus(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, BaseFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof LiveAnchorStatusResp) {
                LiveAnchorStatusResp resp = (LiveAnchorStatusResp) response;
                // dispatch on the anchor's review status
                switch (resp.getIsStatus()) {
                    // Status 1 passes the whole response on. Status 3 passes only the reason text.
                    // Any other value, including 0, calls onNoAuth.
                    case 1:
                        mvpView.onAnchorStatus(resp);
                        break;
                    // Status 2 calls onFinish with no data from the response.
                    case 2:
                        mvpView.onFinish();
                        break;
                    case 3:
                        mvpView.onError(resp.getReason());
                        break;
                    default:
                        mvpView.onNoAuth();
                        break;
                }

            }
        } else {
            ToastUtil.showText(fragment.getContext(), response.getMessage());
        }
    }
}
