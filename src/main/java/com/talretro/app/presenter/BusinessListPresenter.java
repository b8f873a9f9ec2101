/*
 * Requests products of one brand, 20 per page, through StoreProductApi; the result is handled only
 * by the fragment's onResult.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.business.BusinessListFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetListByAppReq;

public class BusinessListPresenter extends BasePresenter<BusinessListFragment> {

    public BusinessListPresenter(BusinessListFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork rw, ResponseWork sw, BusinessListFragment object) {

    }

    /**
     * app商品搜索
     */
    public void getListByAPP(String brandId, int pager) {
        // Only the brand id and the page are set; the other search fields stay at their defaults.
        GetListByAppReq request = new GetListByAppReq();
        request.setBrandId(brandId);
        request.setPageNum(pager);
        request.setPageSize(20);
        StoreProductApi.getInstance().getListByApp(request, this);
    }


}
