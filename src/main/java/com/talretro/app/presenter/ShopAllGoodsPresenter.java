/*
 * Pages through a store's products, 20 per request, sorted by the caller's order name and order
 * type, and shows them in ShopAllGoodsFragment. getProductList advances a page counter and passes
 * it along with the request, and refreshProductList restarts from page 1. onResponse replaces or
 * appends the list depending on position param 0 of the response.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.ShopAllGoodsFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetListByAppReq;
import com.work.api.open.model.GetListByAppResp;

public class ShopAllGoodsPresenter extends BasePresenter<ShopAllGoodsFragment> {

    int page = 0;

    public ShopAllGoodsPresenter(ShopAllGoodsFragment fragment) {
        super(fragment);
    }

    public void getProductList(String storeId, String orderName, String orderType) {
        page += 1;
        GetListByAppReq getListByAppReq = new GetListByAppReq();
        getListByAppReq.setPageSize(20);
        getListByAppReq.setPageNum(page);
        getListByAppReq.setOrderName(orderName);
        getListByAppReq.setOrderType(orderType);
        // Limit days is fixed at 0 for every request from this presenter.
        getListByAppReq.setLimitDays(0);
        getListByAppReq.setStoreId(storeId);// 商铺id
        StoreProductApi.getInstance().getListByApp(getListByAppReq, this, page);
    }

    public void refreshProductList(String storeId, String orderName, String orderType) {
        page = 0;
        getProductList(storeId, orderName, orderType);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ShopAllGoodsFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof GetListByAppResp) {
                GetListByAppResp resp = (GetListByAppResp) response;
                // getProductList passes page as the last argument to getListByApp. Here position
                // param 0 is cast to int: a value of 1 replaces the list and any other value
                // appends.
                int responsePage = (int) resp.getPositionParams(0);
                if (responsePage == 1) {
                    fragment.showProducts(resp.getByApps());
                } else {
                    fragment.appendProducts(resp.getByApps());
                }
            }
        } else if (page > 0) {
            // Undoing the increment on failure means the next call asks for the same page again.
            page--;
        }
    }
}
