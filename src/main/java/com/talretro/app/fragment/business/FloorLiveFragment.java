/*
 * Lists live entries for the mapId from the arguments in a two-column grid on a white background.
 * The presenter is asked for a fresh list on start and on pull-down, and for more entries on
 * pull-up. showLiveList replaces the adapter contents and turns load-more back on. appendLiveList
 * adds to the contents and turns load-more off when a batch is empty. No page counter is kept in
 * this class.
 */
package com.talretro.app.fragment.business;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.LiveGridAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.FloorLivePresenter;
import com.talretro.app.widget.GridItemDecoration;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.live.OpenLive;
import com.work.util.DensityUtil;

import java.util.List;

public class FloorLiveFragment extends BaseFragment<FloorLivePresenter> {
    String mapId;
    LiveGridAdapter liveAdapter;

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        presenter.refreshLiveList(mapId);
    }

    public void showLiveList(List<OpenLive> liveList){
        // A fresh list turns load-more back on, which undoes an earlier end-of-data set by
        // appendLiveList. The empty-data layout is also installed here.
        setHasMoreData2(true);
        setEmptyLayout(R.layout.empty_data);
        // Clearing before adding makes a refresh replace the list rather than append to it.
        liveAdapter.clearData();
        liveAdapter.addData(liveList);
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        super.onPullUpLoadMore(refreshView);
        presenter.getMoreLiveList(mapId);
    }

    public void appendLiveList(List<OpenLive> liveList){
        // A null or empty batch marks that no more data is expected; for example, a pull-up that
        // returns 0 items. The batch is still passed to addData even when it is null.
        if (liveList == null || liveList.size() == 0) {
            setHasMoreData2(false);
        }
        liveAdapter.addData(liveList);
    }


    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        PageTracker.setPageName("直播商家");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mapId stays null when there are no arguments, and that null is what both presenter
            // requests send.
            mapId = bundle.getString("mapId");
        }
        showProgressLoading();
        presenter.refreshLiveList(mapId);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setBackgroundResource(R.color.white);
        // The adapter starts with null data. Only showLiveList and appendLiveList fill it.
        liveAdapter = new LiveGridAdapter(null);
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(), DensityUtil.dp2px(getContext(), 5), getContext().getResources().getColor(R.color.white)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(liveAdapter);
    }
}
