/*
 * Shows the user's cover photos in a two-column grid loaded through LiveChangeCoverPresenter, with
 * pull-to-refresh reloading the list. Picked images are added through the adapter, and the
 * "isSelect" argument switches the adapter into select mode. The fragment registers on EventBus in
 * onInitValue and unregisters in onDestroy, and in between IntValueEvent posts update a cover in
 * the adapter.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.UploadCoverAdapter;
import com.talretro.app.event.IntValueEvent;
import com.talretro.app.presenter.LiveChangeCoverPresenter;
import com.talretro.app.widget.GridItemDecoration;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.live.OpenCover;
import com.work.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveChangeCoverFragment extends BaseFragment<LiveChangeCoverPresenter> {

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    /**
     * Created in onInitValue, so the image callback, showCovers and the event handler all depend
     * on that method having run.
     */
    UploadCoverAdapter coverAdapter;

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setTitleText("我的相册");
        RecyclerView listView = getRecyclerView();
        coverAdapter = new UploadCoverAdapter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "isSelect" key reads as false.
            coverAdapter.setSelectMode(bundle.getBoolean("isSelect"));
        }
        listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The grid spacing is 3dp converted to pixels, drawn in the bg_content colour.
        listView.addItemDecoration(new GridItemDecoration(getContext(), DensityUtil.dip2px(getContext(), 3), getResources().getColor(R.color.bg_content)));
        listView.setAdapter(coverAdapter);
        showProgressLoading();
        presenter.getCoverList();
        // Registration happens after coverAdapter exists, because the subscriber method
        // dereferences it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPullRefresh(PullToRefreshBase refreshView) {
        super.onPullRefresh(refreshView);
        presenter.getCoverList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onInitValue so the bus stops calling into a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelectImageCallback(String path) {
        super.onSelectImageCallback(path);
        coverAdapter.addCover(path);
    }

    /**
     * Replaces the whole list: it clears first, so repeated loads do not duplicate covers.
     */
    public void showCovers(List<OpenCover> covers) {
        coverAdapter.clearData();
        coverAdapter.addData(covers);
        coverAdapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because it changes adapter data and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoverChangeEvent(IntValueEvent event) {
        coverAdapter.updateCover(event.getValue());
        coverAdapter.notifyDataSetChanged();
    }

}
