/*
 * Builds a paged full-text search request of the given type and sends it through StoreProductApi,
 * URL-encoding the key as UTF-8 first.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.search.SearchShopFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.FullTextReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchShopPresenter extends BasePresenter<SearchShopFragment> {

    public SearchShopPresenter(SearchShopFragment fragment) {
        super(fragment);
    }

    public void fullText(String type, String key, int pageSize, int pageNumber) {
        FullTextReq ftr = new FullTextReq();
        ftr.setType(type);
        try {
            // For example, "a&b" becomes a%26b. Every Java platform is required to support UTF-8,
            // so the checked exception handled below should not occur in practice.
            ftr.setKey(URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ftr.setPageNum(pageNumber);
        ftr.setPageSize(pageSize);
        StoreProductApi.getInstance().fullText(ftr, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, SearchShopFragment fragment) {
    }
}
