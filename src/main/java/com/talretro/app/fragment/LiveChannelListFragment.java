/*
 * Lists live channels for one category type, with pull-to-refresh and paged load-more driven by
 * LiveChannelListPresenter. Tapping a row posts the chosen OpenCateType on the default EventBus
 * and goes back, so an EventBus subscriber receives the choice. showChannels replaces the list and
 * adds a one-time hint header, while appendChannels adds later pages. Both decide from the page
 * size whether more loading is allowed.
 */
package com.talretro.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.LiveChannelHolder;
import com.talretro.app.presenter.LiveChannelListPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.live.OpenCateType;
import com.work.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveChannelListFragment extends BaseFragment<LiveChannelListPresenter> {

    RecyclerView recyclerView;
    HeaderFooterAdapter adapter;
    /**
     * Stays 0 when no arguments are given. It is reused by every refresh and load-more call.
     */
    int cateType;

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("选择直播频道");
        activity.resetTitleBar();
        recyclerView = getRecyclerView();
        getPullToRefreshView().setBackgroundResource(R.color.bg_content);
        adapter = new HeaderFooterAdapter<OpenCateType>(this) {

            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveChannelHolder(parent, LiveChannelListFragment.this);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The tapped item is looked up by position in the adapter data, posted as an event, and
        // the page is then popped.
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EventBus.getDefault().post(adapter.getData().get(position));
                activity.onBackPressed();
            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateType = bundle.getInt("cateType");
        }
        showProgressLoading();
        // Initial load and pull-to-refresh call refreshChannelList, while scrolling for more calls
        // getChannelList with the same cateType.
        presenter.refreshChannelList(cateType);
    }

    @Override
    public void onPullRefresh(PullToRefreshBase refreshView) {
        super.onPullRefresh(refreshView);
        presenter.refreshChannelList(cateType);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        presenter.getChannelList(cateType);
    }

    public void showChannels(List<OpenCateType> channels) {
        // Setting the empty layout only when results arrive keeps it from showing before the first
        // load finishes.
        setEmptyLayout(R.layout.empty_data);
        adapter.clearData();
        adapter.addData(channels);
        if (channels != null && channels.size() != 0) {
            // The getHeaderCount check keeps repeated refreshes from stacking a second hint
            // banner.
            if (adapter.getHeaderCount() == 0) {
                adapter.addHeader(new HeaderFooterAdapter.ExtraItem() {
                    @Override
                    public View createView(ViewGroup parent) {
                        return new TextView(getContext());
                    }

                    @Override
                    public void bindView(View headerView) {
                        ((TextView) headerView).setText("请选择好适合自己的频道，若发现选择的频道和直播内容不相符的情况，运营人员会调整您的直播频道。");
                        ((TextView) headerView).setTextSize(15);
                        ((TextView) headerView).setPadding(DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15));
                        ((TextView) headerView).setTextColor(Color.parseColor("#FFAE54"));
                        ((TextView) headerView).setBackgroundColor(Color.parseColor("#FFFCDC"));
                    }
                });
            }
        }
        // Any non-empty page allows further loading, and an empty or null page stops it. For
        // example, a refresh with 10 channels leaves load-more on, and a later empty page turns it
        // off.
        setHasMoreData2(channels != null && channels.size() != 0);
    }

    /**
     * Adds a following page after the existing items. Paging stops once a page comes back empty or
     * null.
     */
    public void appendChannels(List<OpenCateType> channels) {
        adapter.addData(channels);
        setHasMoreData2(channels != null && channels.size() != 0);
    }
}
