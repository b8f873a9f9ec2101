/*
 * Lists signed merchants fetched by LiveChoiceBusinessPresenter.getSignBusiness, which is called
 * for both the first load and each scroll-triggered load-more. Pull-to-refresh is turned off. Rows
 * are tappable only when the "from" argument is "LiveStartFragment"; a tap then posts the chosen
 * OpenSign on the default EventBus and goes back. showBusinesses replaces the list,
 * appendBusinesses adds pages, and both switch load-more off on an empty page.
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
import com.talretro.app.holder.LiveBusinessHolder;
import com.talretro.app.presenter.LiveChoiceBusinessPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.live.OpenSign;
import com.work.util.DensityUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveChoiceBusinessFragment extends BaseFragment<LiveChoiceBusinessPresenter> {

    RecyclerView recyclerView;
    HeaderFooterAdapter adapter;

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The first page is requested as soon as values are initialised, with a loading indicator
        // shown.
        showProgressLoading();
        presenter.getSignBusiness();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("签约商家");
        activity.resetTitleBar();
        recyclerView = getRecyclerView();
        adapter = new HeaderFooterAdapter<OpenSign>(this) {

            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveBusinessHolder(parent, LiveChoiceBusinessFragment.this);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String from = bundle.getString("from");
            // Calling equals on the literal makes a missing "from" argument (null) simply skip the
            // listener.
            if ("LiveStartFragment".equals(from)) {
                adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        EventBus.getDefault().post(adapter.getData().get(position));
                        activity.onBackPressed();
                    }
                });
            }
        }

    }

    /**
     * With pull-to-refresh off, this list is only filled by the initial request and by load-more.
     */
    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return true;
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Load-more reuses the same presenter call as the first load.
        presenter.getSignBusiness();
    }

    public void showBusinesses(List<OpenSign> signList) {
        // The empty layout is set when results arrive, so it appears only after a load has
        // finished.
        setEmptyLayout(R.layout.empty_data);
        adapter.clearData();
        adapter.addData(signList);
        if (signList != null && signList.size() != 0) {
            adapter.addHeader(new HeaderFooterAdapter.ExtraItem() {
                @Override
                public View createView(ViewGroup parent) {
                    return new TextView(getContext());
                }

                @Override
                public void bindView(View headerView) {
                    ((TextView) headerView).setText("请选择好您要直播的签约商家。");
                    ((TextView) headerView).setTextSize(15);
                    ((TextView) headerView).setPadding(DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 15));
                    ((TextView) headerView).setTextColor(Color.parseColor("#FFAE54"));
                    ((TextView) headerView).setBackgroundColor(Color.parseColor("#FFFCDC"));
                }
            });
        }
        // A non-empty list keeps load-more enabled, and null or empty disables it.
        setHasMoreData2(signList != null && signList.size() != 0);
    }

    /**
     * Adds a further page after the current items. An empty or null page ends paging.
     */
    public void appendBusinesses(List<OpenSign> signList) {
        adapter.addData(signList);
        setHasMoreData2(signList != null && signList.size() != 0);
    }
}
