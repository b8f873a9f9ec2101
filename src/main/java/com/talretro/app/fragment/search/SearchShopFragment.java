/*
 * Shows "store" search results as a paged list of shops. The keyword comes from the "editText"
 * argument or from onMessage. Pull-down loads page 1 and pull-up loads the next page. onResult
 * clears the list on page 1 and appends otherwise. A row tap passes its store id and industry data
 * to AppHelper.openStore.
 */
package com.talretro.app.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.SearchShopAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.SearchShopPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.model.FullTextResp;
import com.work.api.open.model.client.OpenSearch;
import com.work.util.DensityUtil;

public class SearchShopFragment extends BaseFragment<SearchShopPresenter> {
    private RecyclerView recyclerView;
    /**
     * Page of the most recent request; onResult reads it to choose between clearing and appending.
     */
    private int pageIndex = 1;
    private String keyword;
    private SearchShopAdapter adapter;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageIndex = 1;
        // Each request sends type "store", the keyword, the fixed 10 and the page.
        presenter.fullText("store", keyword, 10, pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        pageIndex++;
        // Raised before sending; onResult lowers it again if the request fails.
        presenter.fullText("store", keyword, 10, pageIndex);
    }

    @Override
    public void onMessage(String params) {
        // Saved even before a presenter exists, so a keyword sent early wins over the argument
        // read in onInitValue.
        keyword = params;
        if (presenter != null) {
            // A new keyword restarts paging at page 1.
            pageIndex = 1;
            triggerRefresh();
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        if (keyword == null) {
            keyword = getArguments().getString("editText");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).size(DensityUtil.dp2px(activity, 0.5F)).colorResId(R.color.divider_line).build());
        adapter = new SearchShopAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the listener parameter shadows it.
                OpenSearch product = SearchShopFragment.this.adapter.getItem(position);
                AppHelper.openStore(getContext(), product.getStoreId(), product.getIndustrys());
            }
        });
        recyclerView.setAdapter(adapter);
        // The empty layout is set before the first refresh.
        setEmptyLayout(R.layout.empty_data);
        triggerRefresh();

    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            FullTextResp resp = (FullTextResp) responseWork;
            // Only a first-page result calls clearData() before appending, so later pages add to
            // the rows shown.
            if (pageIndex == 1) {
                adapter.clearData();
            }
            // An empty page stops further pull-up loading.
            setHasMoreData2(!resp.getList().isEmpty());
            adapter.addData(resp.getList());
        } else if (pageIndex > 1) {
            // A failed later page steps the counter back. If page 4 fails, pageIndex goes to 3, so
            // the next pull-up requests page 4 again.
            pageIndex--;
        }
    }
}
