/*
 * Loads search filter options and a filtered, sorted product list for a map and shows them in the
 * hot sales fragment. Each request method sends one call, and onResponse routes products or
 * conditions by response type. performClick opens the tapped adapter item. The caller supplies the
 * page number, so no paging state is kept here.
 */
package com.talretro.app.presenter;

import com.talretro.app.adapter.ProductInfoAdapter;
import com.talretro.app.fragment.business.HotSalesFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetProductListReq;
import com.work.api.open.model.GetProductListResp;
import com.work.api.open.model.SearchProductConditionsReq;
import com.work.api.open.model.SearchProductConditionsResp;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class HotSalesPresenter extends BasePresenter<HotSalesFragment> {
    /**
     * Holds the last product list received; each response replaces it.
     */
    private List<OpenProduct> products;

    public HotSalesPresenter(HotSalesFragment fragment) {
        super(fragment);
    }

    public void doGetSearchProductConditionInfo(String mapId){
        SearchProductConditionsReq req = new SearchProductConditionsReq();
        req.setMapId(mapId);
        StoreProductApi.getInstance().searchProductConditions(req, this);
    }

    /**
     * categoryId, brandId and orderName must not be null; an empty one leaves that filter unset,
     * while orderType is always sent.
     */
    public void getProductPageList(String mapId, int pageNum, String categoryId, String brandId, String orderName, String orderType) {

        GetProductListReq req = new GetProductListReq();
        req.setMapId(mapId);
        req.setPageNum(pageNum);
        // categoryId is sent as the industry id.
        if (!categoryId.equals(""))
            req.setIndustryId(categoryId);
        if (!brandId.equals(""))
            req.setBrandId(brandId);
        if (!orderName.equals(""))
            req.setOrderName(orderName);
        req.setOrderType(orderType);
        StoreProductApi.getInstance().getProductList(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, HotSalesFragment fragment) {
        // Failed responses are not acted on.
        if (response.isSuccess()) {
            if (response instanceof GetProductListResp) {
                GetProductListResp resp = (GetProductListResp) response;
                products = resp.getProducts();
                fragment.showProductList(products);
            } else if (response instanceof SearchProductConditionsResp) {
                SearchProductConditionsResp resp = (SearchProductConditionsResp) response;
                fragment.setupSearchConditions(resp.getSearches());
            }
        }
    }

    public void performClick(ProductInfoAdapter adapter, int position) {
        // The item at position is passed to openProduct as the adapter returns it.
        fragment.openProduct(adapter.getItem(position));
    }
}
