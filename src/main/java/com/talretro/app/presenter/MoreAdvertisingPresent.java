/*
 * Fetches pages of adverts for the "A6" position for MoreAdvertisingFragment; onResponse ignores
 * every reply.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.MoreAdvertisingFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetCommonAdvertReq;

public class MoreAdvertisingPresent extends BasePresenter<MoreAdvertisingFragment> {
    public MoreAdvertisingPresent(MoreAdvertisingFragment moreAdvertisingFragment) {
        super(moreAdvertisingFragment);
    }

    /**
     * No reply is handled here, failures included.
     */
    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, MoreAdvertisingFragment moreAdvertisingFragment) {

    }

    /**
     * Only the page number changes between calls; the position code and the page size of 10 are
     * fixed.
     */
    public void getCommonAdvert(int pageNum) {
        GetCommonAdvertReq getCommonAdvertReq = new GetCommonAdvertReq();
        getCommonAdvertReq.setPosition("A6");
        getCommonAdvertReq.setPageNum(pageNum);
        getCommonAdvertReq.setPageSize(10);
        OpenApi.getInstance().fetchCommonAdvert(getCommonAdvertReq, this);
    }

}
