/*
 * Sends a paged full-text search of the given type through StoreProductApi, with the search key
 * URL-encoded as UTF-8 before it goes on the request.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.search.SearchProductFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.FullTextReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchProductPresenter extends BasePresenter<SearchProductFragment> {

    public SearchProductPresenter(SearchProductFragment fragment) {
        super(fragment);
    }

    public void fullText(String type, String key, int pageSize, int pageNumber) {
        FullTextReq ftr = new FullTextReq();
        ftr.setType(type);
        try {
            // URL encoding turns spaces into + and other reserved characters into percent escapes.
            // UTF-8 support is required of every Java platform, so this catch is not expected to
            // run.
            ftr.setKey(URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ftr.setPageNum(pageNumber);
        ftr.setPageSize(pageSize);
        StoreProductApi.getInstance().fullText(ftr, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, SearchProductFragment fragment) {
    }
}
