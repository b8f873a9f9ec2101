/*
 * Loads the live recommendation list page by page for LiveRecommendFragment, plus a category list
 * and a common advert. refreshRecommendList stores the filters in one reusable LivePageReq, resets
 * the page counter and fetches page 1. getMoreRecommendList raises the counter and fetches the
 * next page with the same filters. onResponse replaces the list for page 1, appends for later
 * pages, and steps the counter back when a page request fails, so the same page is asked for
 * again.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveRecommendFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.live.CateTypeReq;
import com.work.api.open.model.live.CateTypeResp;
import com.work.api.open.model.live.LivePageReq;
import com.work.api.open.model.live.LivePageResp;

public class LiveRecommendPresenter extends BasePresenter<LiveRecommendFragment> {

    /**
     * Built on the first refresh and reused after that. getMoreRecommendList depends on it, so
     * calling that before any refresh throws a NullPointerException.
     */
    private LivePageReq request;
    int page = 0;

    public LiveRecommendPresenter(LiveRecommendFragment liveRecommendFragment) {
        super(liveRecommendFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, LiveRecommendFragment liveRecommendFragment) {
        if (responseWork.isSuccess()) {
            if (responseWork instanceof LivePageResp) {
                LivePageResp resp = (LivePageResp) responseWork;
                // The first position parameter is the page number that getMoreRecommendList passes
                // to sendLivePage: page 1 replaces the shown list, and any other page appends to
                // it.
                switch (((Integer) resp.getPositionParams(0)).intValue()) {
                    case 1:
                        liveRecommendFragment.showRecommendList(resp.getLives());
                        break;
                    default:
                        liveRecommendFragment.appendRecommendList(resp.getLives());
                        break;
                }
            } else if (responseWork instanceof CateTypeResp) {
                CateTypeResp resp = (CateTypeResp) responseWork;
                liveRecommendFragment.setupCateDialog(resp.getCateTypes());
            }
        } else if (requestWork instanceof LivePageReq && page > 1) {
            page--;
        }
    }

    public void getCommonAdvert() {
        GetCommonAdvertReq getCommonAdvertReq = new GetCommonAdvertReq();
        getCommonAdvertReq.setPosition("A0");
        getCommonAdvertReq.setPageNum(1);
        getCommonAdvertReq.setPageSize(10);
        OpenApi.getInstance().fetchCommonAdvert(getCommonAdvertReq, this);
    }

    public void cateTypeList(String parentId) {
        CateTypeReq cateTypeReq = new CateTypeReq();
        cateTypeReq.setParentId(parentId);
        cateTypeReq.setCateType(2);
        LiveApi.getInstance().sendCateType(cateTypeReq, this);
    }

    public void refreshRecommendList(String anchorCateId, String areaCode, Integer type) {
        page = 0;
        if (request == null) {
            request = new LivePageReq();
        }
        request.setAnchorCateId(anchorCateId);
        request.setAreaCode(areaCode);
        request.setPageSize(20);
        request.setPageNum(page);
        request.setType(type);
        getMoreRecommendList();
    }

    public void getMoreRecommendList() {
        page++;
        request.setPageNum(page);
        LiveApi.getInstance().sendLivePage(request, this, page);
    }
}
