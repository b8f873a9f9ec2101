/*
 * Pages through a store's lives, 20 per request, and shows them in ShopLiveFragment.
 * getStoreLiveList increments a page counter and passes it with the request, and
 * refreshStoreLiveList resets the counter to restart at page 1. A failed response steps the
 * counter back so that page is asked for again.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.ShopLiveFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetStoreLiveReq;
import com.work.api.open.model.GetStoreLiveResp;

public class ShopLivePresenter extends BasePresenter<ShopLiveFragment> {

    int page = 0;

    public ShopLivePresenter(ShopLiveFragment fragment) {
        super(fragment);
    }

    public void getStoreLiveList(String storeId) {
        page += 1;
        GetStoreLiveReq getStoreLiveReq = new GetStoreLiveReq();
        getStoreLiveReq.setStoreId(storeId);
        getStoreLiveReq.setPageSize(20);
        getStoreLiveReq.setPageNum(page);
        StoreProductApi.getInstance().getStoreLive(getStoreLiveReq, this, page);
    }

    public void refreshStoreLiveList(String storeId) {
        page = 0;
        getStoreLiveList(storeId);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ShopLiveFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof GetStoreLiveResp) {
                GetStoreLiveResp resp = (GetStoreLiveResp) response;
                // Position param 0 is cast to int: 1 replaces the shown lives and any other value
                // appends. For example, the second call after a refresh sends page 2, and its
                // lives are appended.
                int responsePage = (int) resp.getPositionParams(0);
                if (responsePage == 1) {
                    fragment.showLives(resp.getLives());
                } else {
                    fragment.appendLives(resp.getLives());
                }
            }
        } else if (page > 0) {
            page--;
        }
    }
}
