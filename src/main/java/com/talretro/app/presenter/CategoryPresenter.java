/*
 * Requests the child categories of a parent id through StoreProductApi; onResponse is empty, so
 * the fragment's onResult handles the result.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.CategoryFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SimpleListReq;

public class CategoryPresenter extends BasePresenter<CategoryFragment> {

    public CategoryPresenter(CategoryFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork rw, ResponseWork sw, CategoryFragment object) {

    }


    /**
     * 分类
     */
    public void getSimpleList(String parendId, int position) {


        SimpleListReq request = new SimpleListReq();
        request.setParentId(parendId);

        // The position is passed with the request so the answer can be matched to the category row
        // that asked for it.
        StoreProductApi.getInstance().simpleList(request, this, position);
    }


}
