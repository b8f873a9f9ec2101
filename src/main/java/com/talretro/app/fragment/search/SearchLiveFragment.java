/*
 * Shows the "live" search results as a paged list of accounts. The keyword comes from the
 * "editText" argument or from onMessage. Pull-down reloads page 1 and pull-up asks for the next
 * page. onResult clears the list on page 1 and appends otherwise. Tapping a row opens that user's
 * home page.
 */
package com.talretro.app.fragment.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.SearchAnchorAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.SearchLivePresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.HorizontalDividerItemDecoration;
import com.work.api.open.model.FullTextResp;
import com.work.api.open.model.client.OpenSearch;
import com.work.util.DensityUtil;

public class SearchLiveFragment extends BaseFragment<SearchLivePresenter> {
    private RecyclerView recyclerView;
    /**
     * 1-based page number of the last request; onResult reads it to decide between replacing and
     * appending.
     */
    private int pageIndex = 1;
    private String keyword;
    private SearchAnchorAdapter adapter;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageIndex = 1;
        presenter.fullText("live", keyword, 10, pageIndex);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Incremented before the request; onResult steps it back if the request fails.
        pageIndex++;
        presenter.fullText("live", keyword, 10, pageIndex);
    }

    @Override
    public void onMessage(String params) {
        // Kept even when presenter is null, so the keyword survives until onInitValue, which reads
        // the argument only while keyword is null.
        keyword = params;
        if (presenter != null) {
            // A new keyword always starts from the first page.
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
        if (keyword==null)
            keyword = getArguments().getString("editText");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).size(DensityUtil.dp2px(activity, 0.5F)).colorResId(R.color.divider_line).build());
        adapter = new SearchAnchorAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter is named explicitly because the listener parameter shadows the
                // field.
                AppHelper.openUserHome(getContext(), SearchLiveFragment.this.adapter.getItem(position).getUserId());
            }
        });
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
        // Set on every result, so here the empty layout is applied per response rather than once
        // in onInitValue.
        setEmptyLayout(R.layout.empty_data);
        if (responseWork.isSuccess()) {
            FullTextResp resp = (FullTextResp) responseWork;
            // Only a first-page result calls clearData() before appending, so later pages add to
            // what is already shown.
            if (pageIndex == 1) {
                adapter.clearData();
            }
            // An empty page turns off loading more, and any non-empty page keeps it on.
            setHasMoreData2(!resp.getList().isEmpty());
            adapter.addData(resp.getList());
        } else if (pageIndex > 1) {
            // A failed later page rolls the counter back. If page 3 fails, pageIndex is left at 2,
            // so the next pull-up asks for page 3 again. A failed first page stays at 1.
            pageIndex--;
        }
    }
}
