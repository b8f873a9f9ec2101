/*
 * Sends a paged full-text search of the given type through StoreProductApi, URL-encoding the
 * search key as UTF-8 before it is set on the request.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.search.SearchLiveFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.FullTextReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchLivePresenter extends BasePresenter<SearchLiveFragment> {

    public SearchLivePresenter(SearchLiveFragment fragment) {
        super(fragment);
    }

    public void fullText(String type, String key, int pageSize, int pageNumber) {
        FullTextReq req = new FullTextReq();
        req.setType(type);
        try {
            // A key such as "red bag" is sent as red+bag. UTF-8 is a charset every Java platform
            // must support, so the checked exception caught below is not expected in practice.
            req.setKey(URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        req.setPageNum(pageNumber);
        req.setPageSize(pageSize);
        StoreProductApi.getInstance().fullText(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, SearchLiveFragment fragment) {
    }
}
