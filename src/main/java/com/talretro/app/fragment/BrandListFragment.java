/*
 * Shows brands in a four-column pull-to-refresh grid, either for one store or across all brands in
 * a default, recommend or new ordering. The storeId and type arguments, read in onInitValue,
 * decide which presenter request loadBrands sends. pageNumber starts at 1, is reset to 1 on
 * pull-down, and is incremented on load-more. onResult accepts either brand response, rebuilds the
 * grid on page 1, appends later pages, and steps the page back on failure.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.holder.BrandListHolder;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.presenter.BrandListPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetStoreBrandResp;
import com.work.api.open.model.ProductBrandResp;
import com.work.api.open.model.client.OpenBrand;

import java.util.List;

/**
 * 类[品牌列表]
 */

public class BrandListFragment extends BaseFragment<BrandListPresenter> {

    /**
     * Pages start at 1 here, and page 1 means the grid is rebuilt from scratch.
     */
    int pageNumber = 1;
    private HeaderFooterAdapter<OpenBrand> adapter;
    private String storeId;
    private String type;

    private void setupAdapter() {
        adapter = new HeaderFooterAdapter<OpenBrand>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new BrandListHolder(parent, BrandListFragment.this);
            }
        };
        getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(),4));
        getRecyclerView().setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);

    }

    private void loadBrands() {
        // A non-empty storeId takes priority over type. Without one, a null type sends (page, 0,
        // "desc"), "recommend" sends (page, 2, "desc") and "new" sends (page, 0, "asc"). Any other
        // type sends no request.
        if (TextUtils.isEmpty(storeId)) {
            if (type == null) {
                presenter.getBrand(pageNumber, 0, "desc");
            } else if ("recommend".equals(type)) {
                //推荐品牌
                presenter.getBrand(pageNumber, 2, "desc");
            } else if ("new".equals(type)) {
                //新品牌
                presenter.getBrand(pageNumber, 0, "asc");
            }
        } else {
            //店铺品牌
            presenter.getStoreBrandList(storeId, pageNumber);
        }
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        pageNumber = 1;
        loadBrands();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        pageNumber++;
        loadBrands();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle param = getArguments();
        if (param != null) {
            storeId = param.getString("storeId");
            type = param.getString("type");
        }
        // The adapter must exist before triggerRefresh, because results are added to it.
        setupAdapter();
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("品牌列表");
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // brands stays null for any other response type.
        List<OpenBrand> brands = null;
        if (response instanceof GetStoreBrandResp) {
            GetStoreBrandResp brandResp = (GetStoreBrandResp) response;
           brands = brandResp.getBrands();
        } else if (response instanceof ProductBrandResp) {
            ProductBrandResp brandResp = (ProductBrandResp) response;
            brands = brandResp.getBrands();
        }
        // A result for page 1 replaces the grid.
        if (pageNumber == 1) adapter.clearData();
        adapter.addData(brands);
        // On failure past page 1 the counter steps back so load-more retries the same page; for
        // example, a failed page 4 leaves pageNumber at 3.
        if (!response.isSuccess() && pageNumber > 1) pageNumber--;
    }

}
