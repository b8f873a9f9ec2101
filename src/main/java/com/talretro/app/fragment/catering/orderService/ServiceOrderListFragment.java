/*
 * Lists the user's reservations of one resType, taken from the type argument, twenty per page with
 * pull-to-refresh and load more. Refresh and load more set pageNum and then call loadReservations;
 * onResult appends the returned rows, clearing the adapter first only on page 1, and steps pageNum
 * back when a later page fails. Tapping a row opens ServiceOrderDetailFragment with that
 * reservation. The row's cancel button sends a close request that carries the row position, and a
 * reply with status 1 marks that row cancelled in place.
 */
package com.talretro.app.fragment.catering.orderService;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.GetUserReservationReq;
import com.work.api.open.model.GetUserReservationResp;
import com.work.api.open.model.ReservationMealCloseReq;
import com.work.api.open.model.ReservationMealCloseResp;
import com.work.api.open.model.client.OpenReservation;
import com.work.util.ToastUtil;

public class ServiceOrderListFragment extends BaseFragment {
    private ReservationAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Set from the type argument, 1 or 2 as ServiceOrderFragment passes it; stays 0 when there are
     * no arguments.
     */
    private int resType;
    private int pageSize = 20;
    /**
     * Page index starting at 1, shared by refresh, load more and onResult.
     */
    private int pageNum = 1;

    /**
     * Pull-to-refresh restarts from page 1. onResult relies on pageNum == 1 to decide whether to
     * call clearData() before adding rows.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        pageNum = 1;
        loadReservations();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Example: after the first page pageNum goes from 1 to 2; if that request fails, onResult
        // sets it back to 1, so the next load more asks for page 2 again.
        pageNum++;
        loadReservations();
    }

    /**
     * Reads resType, pageSize and pageNum when called, so callers change pageNum before calling
     * it.
     */
    public void loadReservations() {
        GetUserReservationReq req = new GetUserReservationReq();
        req.setResType(resType);
        req.setPageSize(pageSize);
        req.setPageNum(pageNum);
        req.setToken(getToken3());
        UserOrderApi.getInstance().getUserReservation(req, this);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        if (getArguments() != null)
            resType = getArguments().getInt("type");
        recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReservationAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The tapped row's object becomes the detail page's Serializable argument.
                OpenReservation reservation = (OpenReservation) a.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Serializable", reservation);
                openPage(ServiceOrderDetailFragment.class, bundle);
            }
        });
        // Only the cancel button calls this listener, so the index argument is not checked.
        adapter.setListener(new ChildClickListener() {
            @Override
            public void onChildClick(int index, Object data, int position) {
                OpenReservation reservation = (OpenReservation) data;
                //关闭预约或订座
                closeReservation(reservation.getId(), position);
            }
        });
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        triggerRefresh();
    }

    //关闭预约或订座
    private void closeReservation(String id, int position) {
        ReservationMealCloseReq req = new ReservationMealCloseReq();
        req.setReservationId(id);
        req.setToken(getToken3());
        // The position travels with the request and is read back with getPositionParams(0) in
        // onResult to find the row.
        StoreProductApi.getInstance().reservationMealClose(req, this, Integer.valueOf(position));
        showProgressLoading();

    }

    @Override
    public void onResult(RequestWork rq, ResponseWork rs) {
        super.onResult(rq, rs);
        // Runs for every response, list loads included, not only for the close request that showed
        // the progress.
        dismissProgress();
        if (rs.isSuccess()) {
            if (rs instanceof GetUserReservationResp) {
                GetUserReservationResp resp = (GetUserReservationResp) rs;
                // Only the first page calls clearData() before its rows are added. Later pages go
                // straight to addData().
                if (pageNum == 1)
                    adapter.clearData();
                adapter.addData(resp.getReservations());
            } else if (rs instanceof ReservationMealCloseResp) {
                ReservationMealCloseResp resp = (ReservationMealCloseResp) rs;
                // Status 0 only shows a failure message; status 1 is the only one that changes the
                // row.
                if (resp.getStatus() == 0) {
                    ToastUtil.showText(getContext(), "预约取消失败");
                } else if (resp.getStatus() == 1) {
                    ToastUtil.showText(getContext(), "预约已取消");
                    // The position is the one taken when cancel was tapped; the row is looked up
                    // again by that index.
                    int position = (Integer) rs.getPositionParams(0);
                    OpenReservation reservation = adapter.getData().get(position);
                    // Status 3 makes ReservationAdapter hide the cancel button and show the
                    // cancelled label when the row is rebound by notifyItemChanged.
                    reservation.setStatus(3);
                    adapter.notifyItemChanged(position);
                }
            }
        } else if (rq instanceof GetUserReservationReq && pageNum > 1) {
            // A page that did not load is requested again on the next load more.
            pageNum--;
        }
    }
}
