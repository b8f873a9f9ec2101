/*
 * Shows a store's lives in a two-column grid, with loading handled by ShopLivePresenter.
 * refreshStoreLiveList runs on start and on pull-to-refresh, and getStoreLiveList runs on
 * load-more. showLives replaces the grid contents and appendLives adds to them; both turn
 * load-more off when given a null or empty list.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.LiveGridAdapter;
import com.talretro.app.presenter.ShopLivePresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

public class ShopLiveFragment extends BaseFragment<ShopLivePresenter> {

    LiveGridAdapter liveAdapter;
    /**
     * Read from the "storeId" argument; it stays null without arguments and is passed to the
     * presenter as is.
     */
    String storeId;

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = bundle.getString("storeId");
            // Bundle.getInt gives 0 when the key is absent; only industry 1 changes the activity
            // title.
            int industryId = bundle.getInt("industryId");
            switch (industryId) {
                case 1:
                    activity.setTitleText("明厨亮灶");
                    break;
            }

        }
        // The grid and adapter are set up here, so showLives and appendLives depend on onInitValue
        // having run.
        RecyclerView view = getRecyclerView();
        view.setBackgroundColor(getResources().getColor(R.color.bg_content));
        liveAdapter = new LiveGridAdapter(null);
        view.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view.setAdapter(liveAdapter);
        presenter.refreshStoreLiveList(storeId);
    }

    @Override
    public void onRefresh(PullToRefreshBase recyclerViewPullToRefreshBase) {
        super.onRefresh(recyclerViewPullToRefreshBase);
        presenter.refreshStoreLiveList(storeId);
    }

    @Override
    public void onLoadMore(PullToRefreshBase recyclerViewPullToRefreshBase) {
        super.onLoadMore(recyclerViewPullToRefreshBase);
        presenter.getStoreLiveList(storeId);
    }

    public void showLives(List<OpenLive> openLiveList) {

        liveAdapter.clearData();
        // The empty layout is set before the data is added.
        setEmptyLayout(R.layout.empty_data);
        liveAdapter.addData(openLiveList);
        // Load-more stays on only when this batch had items.
        setHasMoreData2(openLiveList != null && openLiveList.size() != 0);

    }

    public void appendLives(List<OpenLive> openLiveList) {

        liveAdapter.addData(openLiveList);
        // A null or empty batch adds nothing useful and turns load-more off.
        setHasMoreData2(openLiveList != null && openLiveList.size() != 0);

    }
}
