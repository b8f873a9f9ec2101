/*
 * Fetches share parameters from the server and hands them, with the target share platform, to a
 * separate ShareView. The fragment supplies the token and the progress indicator, while the
 * ShareView receives the result. getShareInfo must run first, and its reply reaches onResponse.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.view.ShareView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.work.api.open.OpenApi;
import com.work.api.open.model.ShareParamReq;
import com.work.api.open.model.ShareParamResp;

public class SharePresenter extends BasePresenter<BaseFragment> {
    /**
     * Holds the ShareView that receives results. It is distinct from the BaseFragment that
     * onResponse receives under the same name.
     */
    ShareView mvpView;

    public SharePresenter(BaseFragment fragment, ShareView shareView) {
        super(fragment);
        this.mvpView = shareView;
    }

    /**
     * liveRoom and liveType are optional and are set on the request only when non-null.
     */
    public void getShareInfo(SHARE_MEDIA share_media, String shareType,String id,String liveRoom,Integer liveType) {
        fragment.showProgressLoading();
        ShareParamReq request = new ShareParamReq();
        request.setToken(fragment.getToken());
        request.setShareType(shareType);
        request.setId(id);
        if(liveRoom!=null) {
            request.setLiveRoom(liveRoom);
        }
        if(liveType!=null) {
            request.setLiveType(liveType);
        }
        //调用HTTP接口
        OpenApi.getInstance().fetchShareParams(request, this, share_media);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, BaseFragment mvpView) {
        // Progress is dismissed on every reply, successful or not, balancing the indicator shown
        // in getShareInfo.
        mvpView.dismissProgress();
        if (response.isSuccess()) {
            if (response instanceof ShareParamResp) {
                ShareParamResp shareResp = (ShareParamResp) response;
                // this.mvpView is needed to reach the ShareView, because the parameter mvpView is
                // the fragment. The target platform comes from the reply's position param 0, cast
                // to SHARE_MEDIA.
                this.mvpView.onShareInfo(shareResp,(SHARE_MEDIA) shareResp.getPositionParams(0));
            }
        }
    }
}
