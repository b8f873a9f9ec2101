/*
 * Shows a paged, vertical list of activities filtered by a recommend flag, with the title and flag
 * taken from the fragment arguments. The presenter fetches one page per call. onResult either
 * replaces the list on page 1 or appends to it, while page tracks the page last asked for.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.MoreActivityHolder;
import com.talretro.app.presenter.MoreActivityPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.ProductActivityResp;
import com.work.api.open.model.client.OpenActivity;

/**
 * 活动列表展示
 */
public class MoreActivityFragment extends BaseFragment<MoreActivityPresenter> {

	private String title;

	private HeaderFooterAdapter<OpenActivity> adapter;

	/**
	 * Used only when there are no arguments; if arguments exist but lack "recommendFlag",
	 * Bundle.getInt gives 0 instead.
	 */
	private int recommendFlag = 3;
	
	private int page = 1;
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullToRefresh(PullToRefreshBase refreshView) {
		super.onPullToRefresh(refreshView);
		page = 1;
		presenter.productActivity(page, recommendFlag);
	}
	
	@Override
	public void onLoadMore(PullToRefreshBase refreshView) {
		super.onLoadMore(refreshView);
		// Raised before the request is sent, and onResult steps it back on failure. For example,
		// page 2 becomes 3, the request fails, page returns to 2, and the next load-more asks for
		// 3 again.
		page++;
		presenter.productActivity(page, recommendFlag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			title = getArguments().getString("title");
			recommendFlag = getArguments().getInt("recommendFlag");
		}
	}

	@Override
	public View onCustomContentView() {
		return newRecyclerView();
	}

	@Override
	public void onInitValue() {
		super.onInitValue();
		getRecyclerView().setLayoutManager(new LinearLayoutManager(getRoot()));
		adapter = new HeaderFooterAdapter<OpenActivity>(this) {
			@Override
			public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
				return new MoreActivityHolder(parent, MoreActivityFragment.this);
			}
		};
		getRecyclerView().setAdapter(adapter);
		setEmptyLayout(R.layout.empty_data);
		presenter.productActivity(page, recommendFlag);
	}

	@Override
	public void onInitView() {
		super.onInitView();
		// Uses the title read from the arguments in onCreate.
		activity.setTitleText(title);
		activity.refreshTitleBar();
	}

	@Override
	public void onResult(RequestWork request, ResponseWork response) {
		super.onResult(request, response);
		if (response.isSuccess()) {
			ProductActivityResp resp = (ProductActivityResp) response;
			// Page 1 clears old rows first, so a refresh replaces the list instead of appending to
			// it.
			if (page == 1) {
				adapter.clearData();
				adapter.addData(resp.getActivities());
			} else
				adapter.addData(resp.getActivities());
			// An empty or null page tells the list that no more pages follow, which stops further
			// load-more calls.
			setHasMoreData2(resp.getActivities() != null && !resp.getActivities().isEmpty());
		} else if (page > 1) {
			// Page 1 is never stepped back, so a failed refresh keeps page at 1.
			page--;
		}
	}
}
