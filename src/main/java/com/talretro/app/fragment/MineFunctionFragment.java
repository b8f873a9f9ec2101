/*
 * Shows a four-column grid of function modules from the server, and keeps the last good reply as
 * JSON in CacheUtil under the class's simple name so the grid can be filled before the network
 * answers. onInitView takes the RecyclerView, and onInitValue then builds the grid and calls
 * loadCache. loadCache fills from the cache, or shows the loading spinner when there is none, and
 * then requests fresh data. onResult replaces the grid, stores the reply as the RecyclerView's tag
 * and rewrites the cache, and onItemClick reads that tag to find the clicked module.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.MineFunctionAdapter;
import com.talretro.app.navigation.AppHelper;
import com.http.network.json.JsonUtil;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.OpenMoudle;
import com.work.api.open.model.live.AppMoudleReq;
import com.work.api.open.model.live.AppMoudleResp;
import com.work.util.CacheUtil;
import com.work.util.ToastUtil;

/**
 * 点击更多功能list展示页面
 */
public class MineFunctionFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

	/**
	 * Created in onInitValue, which also uses recyclerView; recyclerView itself is set earlier, in
	 * onInitView.
	 */
	private MineFunctionAdapter adapter;
	private RecyclerView recyclerView;

	/**
	 * A cached reply with an empty module list leaves the grid empty and shows no spinner. An
	 * exception, such as a JSON parse failure, is printed and skips the server request below.
	 */
	private void loadCache() {
		try {
			String dataJson = CacheUtil.get(MineFunctionFragment.class.getSimpleName());
			if (!TextUtils.isEmpty(dataJson)) {
				AppMoudleResp resp = JsonUtil.getInstance().fromJson(dataJson, AppMoudleResp.class);
				if (resp.getMoudleData() != null && !resp.getMoudleData().isEmpty()) {
					adapter.setNewData(resp.getMoudleData());
					recyclerView.setTag(resp);
				}
			} else
				showProgressLoading();// 如果没有数据就给出loading
			// Runs whether or not the cache had data, so cached modules are refreshed from the
			// server each time the grid is set up.
			requestMoudles();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void requestMoudles() {
		AppMoudleReq req = new AppMoudleReq();
		req.setToken(getToken3());
		LiveApi.getInstance().sendAppMoudle(req, this);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The tag holds the reply last shown in the adapter, so position indexes the same list the
		// user sees.
		AppMoudleResp resp = (AppMoudleResp) recyclerView.getTag();
		OpenMoudle data = resp.getMoudleData().get(position);
		// A module with a target URL opens in WebViewFragment under the "url" key; otherwise its
		// id is passed to AppHelper.openMineItem.
		if (!TextUtils.isEmpty(data.getTargetUrl())) {
			Bundle bundle = new Bundle();
			bundle.putString("url", data.getTargetUrl());
			openPage(WebViewFragment.class, bundle);
		} else
			AppHelper.openMineItem(this, data.getId());
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullToRefresh(PullToRefreshBase refreshView) {
		super.onPullToRefresh(refreshView);
		requestMoudles();
	}

	@Override
	public boolean isScrollLoadEnabled() {
		// The module list comes in one reply, so load-more paging is off and only pull-to-refresh
		// remains.
		return false;
	}

	@Override
	public View onCustomContentView() {
		PullToRefreshRecyclerView pullToRefreshRecyclerView = newRecyclerView();
		pullToRefreshRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
		return pullToRefreshRecyclerView;
	}

	@Override
	public void onInitValue() {
		super.onInitValue();
		recyclerView.addItemDecoration(new com.prinevo.refresh.divider.HorizontalDividerItemDecoration.Builder(activity)
				.showLastDivider().positionInsideItem(true).colorResId(R.color.divider_line).sizeResId(R.dimen.recycler_driver).positionInsideItem(false).build());
		recyclerView.addItemDecoration(new com.prinevo.refresh.divider.VerticalDividerItemDecoration.Builder(activity).colorResId(R.color.divider_line).sizeResId(R.dimen.recycler_driver)
				.positionInsideItem(false).build());
		recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		adapter = new MineFunctionAdapter(null);
		// Four cells per row, scrolling vertically; the two decorations above draw divider lines
		// between rows and columns.
		GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		// Must come after setAdapter, because loadCache may call adapter.setNewData straight away.
		loadCache();
	}

	@Override
	public void onInitView() {
		super.onInitView();
		recyclerView = getRecyclerView();
	}

	@Override
	public void onResult(RequestWork request, ResponseWork response) {
		super.onResult(request, response);
		if (response.isSuccess()) {
			if (response instanceof AppMoudleResp) {
				AppMoudleResp resp = (AppMoudleResp) response;
				// An empty or missing module list is ignored, leaving both the grid and the cache
				// as they were.
				if (resp.getMoudleData() == null || resp.getMoudleData().isEmpty())
					return;
				adapter.setNewData(resp.getMoudleData());
				recyclerView.setTag(resp);
				// Written under the same key loadCache reads, so the next open starts from this
				// reply.
				CacheUtil.put(MineFunctionFragment.class.getSimpleName(), JsonUtil.getInstance().toJson(resp));
			}
		} else {
			// A failed reply shows the server's message as a toast and keeps the current grid.
			ToastUtil.showText(activity, response.getMessage());
		}
	}
}
