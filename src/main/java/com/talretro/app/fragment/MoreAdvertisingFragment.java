/*
 * Shows a paged vertical list of adverts under a title taken from the fragment arguments.
 * Pull-to-refresh resets to page 1 and load-more moves to the next page, each asking the presenter
 * for that page. onResult replaces the list for page 1 or appends to it for later pages.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.MoreAdvertHolder;
import com.talretro.app.presenter.MoreAdvertisingPresent;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.client.OpenAdvert;

/**
 * 更多广告主界面
 *
 */
public class MoreAdvertisingFragment extends BaseFragment<MoreAdvertisingPresent> {
	
	
	private HeaderFooterAdapter<com.work.api.open.model.client.OpenAdvert> adapter;

	private String title;
	
	private int page = 1;
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullToRefresh(PullToRefreshBase refreshView) {
		super.onPullToRefresh(refreshView);
		page = 1;
		presenter.getCommonAdvert(page);
	}
	
	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore(PullToRefreshBase refreshView) {
		super.onLoadMore(refreshView);
		// page moves before the reply arrives, and onResult undoes this when no adverts come back,
		// so a failed request for page 3 returns page to 2.
		page++;
		presenter.getCommonAdvert(page);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			title = getArguments().getString("title");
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
		adapter = new HeaderFooterAdapter<OpenAdvert>(this) {
			
			@Override
			public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
				return new MoreAdvertHolder(parent, MoreAdvertisingFragment.this);
			}
		};
		getRecyclerView().setAdapter(adapter);
		// The first page is asked for only once the adapter exists, since onResult writes into it.
		presenter.getCommonAdvert(page);
	}

	@Override
	public void onInitView() {
		super.onInitView();
		activity.setTitleText(title);
		
	}

	@Override
	public void onResult(RequestWork request, ResponseWork response) {
		super.onResult(request, response);
		// Only a reply that carries a page of adverts is handled.
		if (!(response instanceof GetCommonAdvertResp) || ((GetCommonAdvertResp) response).getAdverts() == null) {
			// Page 1 is never stepped below 1, so a failed refresh leaves page at 1.
			if (page > 1) {
				page--;
			}
			return;
		}
		GetCommonAdvertResp resp = (GetCommonAdvertResp) response;
		// Page 1 clears the old rows first, so a refresh does not append onto stale data.
		if (page == 1) {
			adapter.clearData();
			adapter.addData(resp.getAdverts());
		} else
			adapter.addData(resp.getAdverts());
		
	}
}
