/*
 * Requests a page of product activities for MoreActivityFragment; onResponse does not act on the
 * replies.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.MoreActivityFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.ProductActivityReq;

public class MoreActivityPresenter extends BasePresenter<MoreActivityFragment> {
    public MoreActivityPresenter(MoreActivityFragment moreActivityFragment) {
        super(moreActivityFragment);
    }

    /**
     * Left empty, so neither success nor failure of the activity request changes the fragment
     * here.
     */
    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, MoreActivityFragment moreActivityFragment) {

    }


    /**
     * The caller picks the page and the recommend flag. Page size 10, isProduct 2, product size 8
     * and newest-first order by createTime are fixed.
     */
    public void productActivity(int pageNum, int recommendFlag) {
        ProductActivityReq productActivityReq = new ProductActivityReq();
        productActivityReq.setPageNum(pageNum);
        productActivityReq.setPageSize(10);
        productActivityReq.setIsProduct(2);
        productActivityReq.setProductSize(8);
        productActivityReq.setRecommendFlag(recommendFlag);
        productActivityReq.setOrderName("createTime");
        productActivityReq.setOrderType("desc");
        OpenApi.getInstance().fetchProductActivity(productActivityReq, this);
    }
}
