/*
 * Fetches product properties by product id for ProductAttributesDetailFragment; onResponse does
 * not handle the replies.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.business.ProductAttributesDetailFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetProductPropsReq;

public class ProductAttributesDetailPresenter extends BasePresenter<ProductAttributesDetailFragment> {
    public ProductAttributesDetailPresenter(ProductAttributesDetailFragment productAttributesDetailFragment) {
        super(productAttributesDetailFragment);
    }

    /**
     * Empty body: neither the properties nor a failure reach the fragment through this method.
     */
    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, ProductAttributesDetailFragment productAttributesDetailFragment) {

    }


    /**
     * No token is attached here; only the product id is sent.
     */
    public void getProductPros(String productId) {
        GetProductPropsReq productPropsReq = new GetProductPropsReq();
        productPropsReq.setProductId(productId);
        StoreProductApi.getInstance().getProductProps(productPropsReq, this);
    }


}
