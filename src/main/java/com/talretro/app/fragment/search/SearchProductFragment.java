/*
 * Shows "product" search results as a paged list. The keyword comes from the "editText" argument
 * or from onMessage. Pull-down reloads page 1 and pull-up requests the next page. onResult
 * replaces the rows on page 1 and appends on later pages. Tapping a row passes its product id,
 * store id and industry data to AppHelper.openProductOrStore.
 */
package com.talretro.app.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.SearchProductAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.SearchProductPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.model.FullTextResp;
import com.work.api.open.model.client.OpenSearch;
import com.work.util.DensityUtil;

public class SearchProductFragment extends BaseFragment<SearchProductPresenter> {
    private RecyclerView recyclerView;
    /**
     * Page number sent with each request; onResult uses it to decide whether to clear first.
     */
    private int pageIndex = 1;
    private SearchProductAdapter adapter;
    private String keyword;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageIndex = 1;
        // The "product" type and the fixed 10 go with each request, alongside the keyword and the
        // page.
        presenter.fullText("product", keyword, 10, pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Advanced before the request; a failed response steps it back in onResult.
        pageIndex++;
        presenter.fullText("product", keyword, 10, pageIndex);
    }

    @Override
    public void onMessage(String params) {
        // Unlike the live and shop lists, this handler calls super.onMessage and leaves pageIndex
        // as it is before refreshing.
        super.onMessage(params);
        // Stored before the presenter check, so onInitValue's null test keeps it over the
        // argument.
        keyword = params;
        if (presenter != null) {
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
            // The argument is used only when no onMessage arrived earlier.
            keyword = getArguments().getString("editText");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).size(DensityUtil.dp2px(activity, 0.5F)).colorResId(R.color.divider_line).build());
        adapter = new SearchProductAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the listener's parameter shadows
                // it.
                OpenSearch product = SearchProductFragment.this.adapter.getItem(position);
                AppHelper.openProductOrStore(getContext(), product.getProductId(), product.getStoreId(), product.getIndustrys());
            }
        });
        recyclerView.setAdapter(adapter);
        // The empty layout is set once here, before the first refresh.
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
        FullTextResp resp;
        if (responseWork.isSuccess()) {
            resp = (FullTextResp) responseWork;
            // Only a first-page result calls clearData() before appending, so pull-up pages add
            // to the current rows.
            if (pageIndex == 1) {
                adapter.clearData();
            }
            // An empty page switches off further loading.
            setHasMoreData2(!resp.getList().isEmpty());
            adapter.addData(resp.getList());
        } else if (pageIndex > 1) {
            // Rolling back on failure makes the next pull-up repeat the same page. If page 2
            // fails, pageIndex returns to 1 and the next pull-up requests 2 again. A failed first
            // page stays at 1.
            pageIndex--;
        }
    }
}
