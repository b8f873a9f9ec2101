/*
 * Requests the brand street home data through StoreProductApi; onResponse is empty, so the
 * fragment's onResult handles the result.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.brandstreet.BrandStreetFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.BrandHomeReq;

public class BrandStreePresenter  extends BasePresenter<BrandStreetFragment>{

    public BrandStreePresenter(BrandStreetFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork rw, ResponseWork sw, BrandStreetFragment object) {

    }


    /**
     * 品牌街首页
     */
    public void BrandHome(){
        // The request is sent with no fields set, so the home data does not depend on any
        // argument.
        BrandHomeReq request = new BrandHomeReq();

        StoreProductApi.getInstance().brandHome(request,this);
    }

}
