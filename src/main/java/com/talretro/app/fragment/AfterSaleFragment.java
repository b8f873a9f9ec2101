/*
 * Lists after-sale orders in a pull-to-refresh list, five per request, and opens a refund detail
 * page for a given order id. refreshOrders resets the page counter to 0, and loadNextPage
 * increments it before each request, so a fresh load always asks for page 1. onResult relies on
 * this and clears the list only when the page is 1. A LogoutEvent on the EventBus triggers a full
 * refresh. The fragment is registered in onInitValue and unregistered in onDestroy.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.holder.AfterSaleOrderHolder;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.presenter.AfterSalePresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.OrderListResp;
import com.work.api.open.model.client.OpenOrder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [售后订单列表]
 */
public class AfterSaleFragment extends BaseFragment<AfterSalePresenter> {

    private RecyclerView recyclerView;
    private HeaderFooterAdapter<OpenOrder> adapter;
    /**
     * Number of the last page requested; 0 means nothing has been requested since the last reset.
     */
    private int pageNumber = 0;

    public void refreshOrders() {
        // Resetting to 0 makes the next request ask for page 1. More-data is enabled again because
        // an earlier end of list no longer applies.
        pageNumber = 0;
        setHasMoreData2(true);
        loadNextPage();
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        refreshOrders();
    }


    /**
     * The id travels to RefundOrderDetailFragment in a bundle under the key detailId.
     */
    public void openRefundDetail(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("detailId", orderId);
        openPage(RefundOrderDetailFragment.class, bundle);
    }

    public void loadNextPage() {
        this.pageNumber++;
        // The token is null when no user is current, and the request is still sent. After a
        // refresh the first call sends page 1, and each load-more then sends 2, 3 and so on.
        presenter.getOrderList(getToken3(), pageNumber, 5);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        loadNextPage();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(LogoutEvent event) {
        triggerRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        activity.refreshTitleBar();

    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row is an AfterSaleOrderHolder that is given this fragment.
        adapter = new HeaderFooterAdapter<OpenOrder>(this) {

            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new AfterSaleOrderHolder(parent, AfterSaleFragment.this);
            }

        };
        recyclerView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        showProgressLoading();
        refreshOrders();
        showFloatMenu();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        this.recyclerView = getRecyclerView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response instanceof OrderListResp) {
            setEmptyLayout(R.layout.empty_data);
            List<OpenOrder> orders = ((OrderListResp) response).getOrders();
            // Page 1 means a fresh load, so the old rows are dropped before the new ones are
            // added.
            if (pageNumber == 1) adapter.clearData();
            adapter.addData(orders);
            // A null or empty page marks the end of the data, so load-more stops asking.
            if (orders == null || orders.size() == 0)
                setHasMoreData2(false);
            // On failure the counter steps back so the next load-more asks for the same page
            // again; for example, a failed page 3 leaves pageNumber at 2.
            if (!response.isSuccess() && pageNumber > 0) pageNumber--;
        }
    }
}
