/*
 * Pages through recommended products for one conversation and passes each successful result to a
 * RecommendProductCallback rather than to the fragment. getRecommendList advances a shared page
 * counter and sends a request for 20 items. refreshRecommendList resets the counter before doing
 * the same. onResponse either forwards the response or, on failure, steps the counter back.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.callback.RecommendProductCallback;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.RecommendProductReq;
import com.work.api.open.model.live.SelectProductByRecommendResp;

/**
 * RecommendPresenter
 */
public class RecommendPresenter extends BasePresenter<BaseFragment> {

    RecommendProductCallback mvpView;
    /**
     * The last page requested, starting at 0 so the first call asks for page 1. A failed request
     * decrements it, so the next call asks for the same page again, and the guard in onResponse
     * keeps it from going below 0.
     */
    int page;
    int liveType;

    public RecommendPresenter(BaseFragment fragment, RecommendProductCallback recommendProductCallback,
                              int liveType) {
        super(fragment);
        this.mvpView = recommendProductCallback;
        this.liveType = liveType;
    }

    public void getRecommendList(String conversationId) {
        page += 1;
        RecommendProductReq recommendProductReq = new RecommendProductReq();
        recommendProductReq.setPageIndex(page);
        recommendProductReq.setPageSize(20);
        recommendProductReq.setConversationId(conversationId);
        LiveApi.getInstance().sendRecommendProduct(recommendProductReq, this, page);
    }

    public void refreshRecommendList(String conversationId) {
        // Resetting to 0 makes the increment in getRecommendList turn this request into page 1.
        page = 0;
        getRecommendList(conversationId);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, BaseFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof SelectProductByRecommendResp) {
                SelectProductByRecommendResp resp = (SelectProductByRecommendResp) response;
                mvpView.onProductsLoaded(resp);
            }
        } else if (page > 0) {
            page--;
        }
    }
}
