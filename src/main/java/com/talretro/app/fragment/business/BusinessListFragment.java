/*
 * Shows a two-column grid of products for the brandId taken from the arguments, and opens a
 * product or store when an item is tapped. onInitValue builds the grid and asks the presenter for
 * the first page. A pull-up asks for the next page. onResult then either appends the returned
 * items or, on failure, steps pageIndex back. pageIndex is the state these methods share: a
 * response that arrives while it is 1 clears the adapter first, so a first page replaces the list.
 * Pull-down refresh is disabled in onInitValue.
 */
package com.talretro.app.fragment.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.NewProductAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.BusinessListPresenter;
import com.talretro.app.widget.GridItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetListByAppResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.DensityUtil;

public class BusinessListFragment extends BaseFragment<BusinessListPresenter> {
    private NewProductAdapter adapter;
    private String brandId;
    private int pageIndex = 1;

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        // Resetting to 1 makes onResult clear the adapter before adding the response, so refreshed
        // data replaces the list instead of extending it.
        pageIndex = 1;
        presenter.getListByAPP(brandId, pageIndex);
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        super.onPullUpLoadMore(refreshView);
        // The page number rises before the request and is stepped back only when that page fails,
        // so the next pull-up asks for the page after the last one loaded.
        pageIndex++;
        presenter.getListByAPP(brandId, pageIndex);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);
        // A response of another type, or an unsuccessful one, adds nothing and lowers the counter
        // by one, but never below 1. For example, a failed page 3 leaves pageIndex at 2, so the
        // next pull-up asks for page 3 again.
        if (!(responseWork instanceof GetListByAppResp) || !responseWork.isSuccess()) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        // clearData() is called on the adapter only for a first-page response. Later pages go
        // through addData() alone.
        if (pageIndex == 1) {
            adapter.clearData();
        }
        // The cast is reached only after the instanceof check above has passed.
        GetListByAppResp resp = (GetListByAppResp) responseWork;
        adapter.addData(resp.getByApps());

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // brandId stays null when no arguments were supplied, and that null is then sent with
            // every request in this class.
            brandId = getArguments().getString("brandId");
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        getPullToRefreshView().setPullRefreshEnabled(false);
        // Two columns, with a 6 dp divider drawn in the content background colour.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        getRecyclerView().setLayoutManager(manager);
        adapter = new NewProductAdapter(R.layout.item_product_info);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().addItemDecoration(new GridItemDecoration(getContext(), DensityUtil.dp2px(getContext(), 6),
                getResources().getColor(R.color.bg_content)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read through the fragment's own adapter field, not through the
                // listener's parameter. Its product id, store id and industries are passed on to
                // AppHelper.openProductOrStore.
                OpenProduct openProduct = BusinessListFragment.this.adapter.getItem(position);
                AppHelper.openProductOrStore(getContext(), openProduct.getProductId(), openProduct.getStoreId(), openProduct.getIndustrys());
            }
        });
        // The first request uses pageIndex as it stands, 1 on a fresh fragment. It is sent after
        // the adapter exists, so onResult has something to fill.
        presenter.getListByAPP(brandId, pageIndex);
    }
}
