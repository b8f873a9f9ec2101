/*
 * Shows one two-column grid of live entries filtered by either an anchorCateId or an areaCode
 * taken from the fragment arguments. The presenter answers refresh and load-more through showList,
 * which replaces the contents, and appendList, which adds only non-empty pages. An empty or null
 * page ends load-more in both.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.LiveGridAdapter;
import com.talretro.app.presenter.LiveRecommendListPresenter;
import com.talretro.app.widget.GridItemDecoration;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.DensityUtil;

import java.util.List;

public class LiveRecommendListFragment extends BaseFragment<LiveRecommendListPresenter> {

    /**
     * Not assigned in this class, so refresh and load-more pass null for it.
     */
    Integer type;
    LiveGridAdapter adapter;
    private String anchorCateId, areaCode;

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        presenter.refreshRecommendList(anchorCateId, areaCode, type);
    }

    public void showList(List<OpenLive> list) {
        adapter.clearData();
        setEmptyLayout(R.layout.empty_data);
        setHasMoreData2(list != null && list.size() != 0);
        adapter.setNewData(list);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        presenter.getRecommendList(anchorCateId, areaCode, type);
    }

    public void appendList(List<OpenLive> list) {
        setHasMoreData2(list != null && list.size() != 0);
        if (list != null && list.size() != 0) {
            adapter.addData(list);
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
        if (bundle != null) {
            anchorCateId = bundle.getString("anchorCateId");
            areaCode = bundle.getString("areaCode");
        }

        // Arguments are read first and the adapter is attached before triggerRefresh, so requests
        // started from here carry the filters and showList finds an adapter.
        RecyclerView recyclerView = getRecyclerView();

        adapter = new LiveGridAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(),
                DensityUtil.dpToPx(getContext(), 6.0F), getResources().getColor(R.color.bg_content)));
        recyclerView.setAdapter(adapter);
        triggerRefresh();
    }

}
