/*
 * Loads a store's info and collects or uncollects a store through StoreProductApi, with both
 * requests sharing one onResponse that branches on response type. On success, store info goes to
 * showStoreInfo, and a collect result has position param 0 read as a String and passed to
 * onCollectResult. On failure, the store info path still calls showStoreInfo with an empty
 * response object, while a failed collect shows the server's message as a toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.ShopFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.CollectStoreReq;
import com.work.api.open.model.CollectStoreResp;
import com.work.api.open.model.GetByUserStoreInfoListReq;
import com.work.api.open.model.GetByUserStoreInfoListResp;
import com.work.util.ToastUtil;

public class ShopPresenter extends BasePresenter<ShopFragment> {

    public ShopPresenter(ShopFragment fragment) {
        super(fragment);
    }

    public void collectOrDisCollectStore(String collectType, String refId, String imageUrl, String title, String address, String isType, String token) {
        CollectStoreReq req = new CollectStoreReq();
        req.setCollectType(collectType);
        req.setRefId(refId);
        req.setImageUrl(imageUrl);
        req.setTitle(title);
        req.setAddress(address);
        req.setIsType(isType);
        req.setToken(token);
        // isType is set on the request and also passed as the trailing argument of collectStore.
        StoreProductApi.getInstance().collectStore(req, this, isType);
    }

    public void getShopInfo(String storeId) {
        GetByUserStoreInfoListReq req = new GetByUserStoreInfoListReq();
        req.setStoreId(storeId);
        StoreProductApi.getInstance().getByUserStoreInfoList(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ShopFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof GetByUserStoreInfoListResp) {
                GetByUserStoreInfoListResp resp = (GetByUserStoreInfoListResp) response;
                fragment.showStoreInfo(resp);
            } else if (response instanceof CollectStoreResp) {
                fragment.onCollectResult((String) response.getPositionParams(0));
            }
        } else {
            if (response instanceof GetByUserStoreInfoListResp) {
                // A fresh, empty response is passed so the fragment still gets a showStoreInfo
                // call when loading fails.
                fragment.showStoreInfo(new GetByUserStoreInfoListResp());
            } else if (response instanceof CollectStoreResp) {
                ToastUtil.showText(fragment.getContext(), response.getMessage());
            }
        }
    }
}
