/*
 * Requests a page of stores for a map id, filtered by store name, through StoreProductApi with
 * this presenter as callback. The name is URL-encoded before sending, and the paging values are
 * passed through as given.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.business.FindAGoodShopFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetFloorStoreReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FindAGoodShopPresenter extends BasePresenter<FindAGoodShopFragment> {

    public FindAGoodShopPresenter(FindAGoodShopFragment mvpView) {
        super(mvpView);
    }

    public void getStore(String mapId, String storeName, int pageNo, int pageSize) {
        GetFloorStoreReq request = new GetFloorStoreReq();
        request.setMapId(mapId);

            try {
                // The name is percent-encoded as UTF-8, for example a space becomes "+". If
                // encoding throws, the stack trace is printed, the store name stays unset and the
                // request is still sent.
                request.setStoreName(URLEncoder.encode(storeName, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        // pageNo is stored in the request's pageNum field.
        request.setPageNum(pageNo);
        request.setPageSize(pageSize);
        StoreProductApi.getInstance().getFloorStore(request, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, FindAGoodShopFragment mvpView) {
    }

}
