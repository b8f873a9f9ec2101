/*
 * Fetches the products of a map, optionally limited to one industry, and shows each returned list
 * in the fragment. A tap on an adapter item opens that product. The caller passes the page number,
 * and each response replaces the shown list through showProductList.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.business.IndustryProductFragment;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetProductListReq;
import com.work.api.open.model.GetProductListResp;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class IndustryProductPresenter extends BasePresenter<IndustryProductFragment> {
    private List<OpenProduct> products;

    public IndustryProductPresenter(IndustryProductFragment fragment) {
        super(fragment);
    }

    /**
     * industryId must not be null; an empty string sends no industry filter.
     */
    public void getProductPageList(String mapId, int pageNum, String industryId) {

        GetProductListReq req = new GetProductListReq();
        req.setMapId(mapId);
        req.setPageNum(pageNum);
        if (!industryId.equals(""))
            req.setIndustryId(industryId);
        StoreProductApi.getInstance().getProductList(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, IndustryProductFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof GetProductListResp) {
                GetProductListResp resp = (GetProductListResp) response;
                products = resp.getProducts();
                fragment.showProductList(products);
            }
        }
    }

    public void performClick(HeaderFooterAdapter adapter, int position) {
        // The adapter item is cast to OpenProduct, so the adapter must hold a product at that
        // position.
        fragment.openProduct((OpenProduct) adapter.getItem(position));
    }
}
