/*
 * Lists products ten per page in a vertical list, showing flash-sale products when no brand id
 * argument is given and that brand's products otherwise. A refresh resets the page to 1 and drops
 * the adapter, while a load-more moves on to the next page, and both send their request through
 * requestProducts. onResult receives each response, builds the adapter if needed, appends the
 * page, and turns load-more off once a page comes back empty.
 */
package com.talretro.app.fragment.brandstreet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.BrandProductAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.DividerItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetListByAppReq;
import com.work.api.open.model.GetListByAppResp;
import com.work.api.open.model.SelectProductFlashSaleReq;
import com.work.api.open.model.SelectProductFlashSaleResp;

public class BrandProductListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private BrandProductAdapter adapter;

    private String brandId;
    /**
     * Default title, used only when the fragment has no arguments; with arguments it is
     * overwritten by the "title" entry.
     */
    private String title = "限时抢购";

    private int pageNum = 1;

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        pageNum = 1;
        // Clearing the adapter makes the next successful result build a new one, so page 1
        // replaces the old rows instead of being appended to them.
        adapter = null;
        requestProducts();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Pages count from 1. Each pull-up asks for the page after the last one requested; a
        // failed request steps pageNum back.
        pageNum += 1;
        requestProducts();
    }

    // Without a brand id the flash-sale products are listed, otherwise the brand's products
    public void requestProducts() {
        if (TextUtils.isEmpty(brandId)) {
            SelectProductFlashSaleReq req = new SelectProductFlashSaleReq();
            // Both request types use the same page size of 10, so pageNum maps to items the same
            // way, e.g. page 3 covers items 21 to 30.
            req.setPageSize(10);
            req.setPageNum(pageNum);
            StoreProductApi.getInstance().selectProductFlashSale(req, this);
        } else {
            GetListByAppReq req = new GetListByAppReq();
            req.setPageSize(10);
            req.setPageNum(pageNum);
            req.setBrandId(brandId);
            StoreProductApi.getInstance().getListByApp(req, this);
        }
    }

    @Override
    public View onCustomContentView() {
        return createRecyclerContentView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        if (getArguments() != null) {
            brandId = getArguments().getString("brandId");
            title = getArguments().getString("title");
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitle(title);
        recyclerView = getRecyclerView();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.divider_line)));
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            // The adapter is created lazily here rather than in onInitView because onRefresh sets
            // it to null and the next result must rebuild it.
            if (adapter == null) {
                adapter = new BrandProductAdapter(null, this);
                recyclerView.setAdapter(adapter);
            }
            if (response instanceof GetListByAppResp) {
                GetListByAppResp resp = (GetListByAppResp) response;
                // An empty page turns off further pulls; e.g. if page 4 returns 0 items, load-more
                // stops until a refresh.
                setLoadMoreEnabled(resp.getByApps().size() != 0);
                adapter.addData(resp.getByApps());
            } else if (response instanceof SelectProductFlashSaleResp) {
                SelectProductFlashSaleResp resp = (SelectProductFlashSaleResp) response;
                setLoadMoreEnabled(resp.getProducts().size() != 0);
                adapter.addData(resp.getProducts());
            }
        } else if (pageNum > 1) {
            pageNum--;
        }
        // Runs after every response, successful or not.
        setEmptyLayout(R.layout.empty_data);
    }
}
