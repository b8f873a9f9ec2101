/*
 * Requests paged brand lists, either all brands sorted by creation time or the brands of one
 * store, through StoreProductApi. onResponse is empty, so results are handled only by the
 * fragment's onResult.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.BrandListFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetStoreBrandReq;
import com.work.api.open.model.ProductBrandReq;

public class BrandListPresenter  extends BasePresenter<BrandListFragment>{


    public BrandListPresenter(BrandListFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork rw, ResponseWork sw, BrandListFragment object) {

    }

    /**
     * 品牌列表
     */
    public void getBrand(int pager, int recommendTo, String orderBy
    ) {
        ProductBrandReq request = new ProductBrandReq();
        request.setPageSize(20);
        request.setRecommendTo(recommendTo);
        // Sorts on the "create_time" field, with orderBy giving the direction; pages hold 20
        // brands.
        request.setOrderFiled("create_time");
        request.setOrderBy(orderBy);
        request.setPageNum(pager);
        StoreProductApi.getInstance().productBrand(request, this);
    }


    /**
     * 门店品牌
     */
    public void getStoreBrandList(String storeId,int pageNum){
        // Pages of 20 brands for the given store id; nothing else is filtered.
        GetStoreBrandReq request = new GetStoreBrandReq();

        request.setPageNum(pageNum);
        request.setPageSize(20);
        request.setStoreId(storeId);
        StoreProductApi.getInstance().getStoreBrand(request,this);
    }
}
