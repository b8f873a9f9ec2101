/*
 * Shows a paged two-column grid of products for the mapId and industry given in the arguments.
 * When industryId is "0000" or industryName equals the literal name in the code, an empty industry
 * filter is sent instead of the id; onInitValue, pull-down and pull-up all apply this same test.
 * pageIndex is shared between the methods. Pull-down resets it to 1, pull-up raises it before the
 * request, onResult lowers it on failure, and showProductList clears the adapter while it is 1.
 */
package com.talretro.app.fragment.business;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.ShoppingCenterOneHolder;
import com.talretro.app.presenter.IndustryProductPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class IndustryProductFragment extends BaseFragment<IndustryProductPresenter> {
    private RecyclerView recyclerView;
    private HeaderFooterAdapter adapter;
    private String industryId, mapId, industryName;
    private int pageIndex = 1;


    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        // Resetting to 1 makes showProductList clear the adapter, so refreshed results replace the
        // grid.
        pageIndex = 1;
        // industryId and industryName must be non-null here, because equals is called on them. A
        // match on either one sends an empty industry filter.
        if (industryId.equals("0000") || industryName.equals("全部")){
            presenter.getProductPageList(mapId, pageIndex, "");
        } else {
            presenter.getProductPageList(mapId, pageIndex, industryId);
        }
    }

    /**
     * 打开商品
     *
     * @param productBean
     */
    public void openProduct(OpenProduct productBean) {
        AppHelper.openProductOrStore(getContext(), productBean.getProductId(), productBean.getStoreId(), productBean.getIndustrys());
    }

    public void showProductList(List<OpenProduct> data){
        // data must be non-null, and an empty page switches load-more off. The first page replaces
        // the list; later pages are appended with addData.
        setHasMoreData2(!data.isEmpty());
        if (pageIndex == 1) {
            adapter.clearData();
        }
        adapter.addData(data);
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        super.onPullUpLoadMore(refreshView);
        if (industryId.equals("0000") || industryName.equals("全部")){
            // The pre-increment raises the page before the request, and onResult steps it back if
            // that request fails.
            presenter.getProductPageList(mapId, ++pageIndex, "");
        } else {
            presenter.getProductPageList(mapId, ++pageIndex, industryId);
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = getArguments();
        // The bundle must be present, and so must all three strings it supplies, because the test
        // below calls equals on them.
        industryName = bundle.getString("industryName");
        mapId = bundle.getString("mapId");
        industryId = bundle.getString("industryId");
        PageTracker.sendPageView();
        PageTracker.setPageName(industryName);
        // The first request is sent before the adapter is created further down.
        showProgressLoading();
        if (industryId.equals("0000") || industryName.equals("全部")) {
            presenter.getProductPageList(mapId, pageIndex, "");
        } else {
            presenter.getProductPageList(mapId, pageIndex, industryId);
        }
        // Each grid cell is a ShoppingCenterOneHolder bound to this fragment.
        adapter = new HeaderFooterAdapter<ShoppingCenterOneHolder>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ShoppingCenterOneHolder(parent, IndustryProductFragment.this);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getRoot(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are handed to the presenter together with the adapter and the position.
                presenter.performClick(adapter, position);
            }
        });
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // recyclerView is captured here, and onInitValue needs it to be set.
        recyclerView = getRecyclerView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Any failed response lowers a raised page by one, never below 1. For example, a failed
        // pull-up for page 4 leaves pageIndex at 3, so the next pull-up asks for page 4 again.
        if (!response.isSuccess() && pageIndex > 1) {
            pageIndex--;
        }
    }
}
