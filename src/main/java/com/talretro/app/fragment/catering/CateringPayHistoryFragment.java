/*
 * Lists the signed-in user's store payment records twenty at a time, with pull-to-refresh and
 * load-more. onInitValue sets up the list and requests page 1. Each reply goes to onResult, which
 * hands successful pages to handleOrderList, steps the page counter back on failure, and shows the
 * empty layout when no rows are held. A user who is not logged in gets the empty layout and no
 * request is sent.
 */
package com.talretro.app.fragment.catering;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.PayHistoryAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.StoreOrderListReq;
import com.work.api.open.model.StoreOrderListResp;
import com.work.api.open.model.client.OpenMailPayDetail;
import com.work.util.ToastUtil;

import java.util.List;

public class CateringPayHistoryFragment extends BaseFragment {
    private PayHistoryAdapter orderAdapter;
    /**
     * Holds the page most recently requested; load-more raises it before asking and refresh resets
     * it to 1.
     */
    private int pageNum = 1; //当前页码

    /**
     * 加载订单
     *
     * @param pageNum
     */
    private void loadOrders(int pageNum) {
        // The login check comes first because the query needs the user id from getUser().
        if (checkLogin()) {
            StoreOrderListReq req = new StoreOrderListReq();
            req.setPageNum(pageNum);
            req.setPageSize(20);
            req.setUserId(getUser().getUserId());
            StoreProductApi.getInstance().storeOrderList(req, this, pageNum);
        } else {
            setEmptyLayout(R.layout.empty_data);
        }
    }

    private void handleOrderList(StoreOrderListResp data) {
        // A response whose index is 1 starts the list over, so clearData() is called before any
        // rows are added.
        int index = (int) data.getPositionParams(0);
        if (index == 1) {//第一页
            orderAdapter.clearData();
        }
        List<OpenMailPayDetail> models = data.getList();
        // A null or empty page adds nothing and turns load-more off. Any non-empty page, even a
        // short one, leaves it on, so one extra empty request ends paging.
        if (models != null && models.size() > 0) {
            orderAdapter.addData(data.getList());
            setHasMoreData2(true);
        } else {
            setHasMoreData2(false);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        pageNum = 1; //还原页码
        loadOrders(pageNum);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // The counter advances before the request and steps back if that request fails.
        pageNum++;
        loadOrders(pageNum);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }


    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setToolBarTitle("买单记录");
        RecyclerView list = getRecyclerView();
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new PayHistoryAdapter(null);
        list.setAdapter(orderAdapter);
        showProgressLoading();
        loadOrders(pageNum);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            // Every successful reply is cast to an order page, because storeOrderList is the only
            // request this fragment sends.
            handleOrderList((StoreOrderListResp) response);
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
            // Rolls back the load-more increment: a failed request for page 3 returns pageNum to
            // 2, so the next load-more asks for 3 again. Page 1 is never lowered.
            if (pageNum > 1) {
                pageNum--;
            }
        }
        // Checked after every reply, so a failed first load also ends on the empty layout.
        if (orderAdapter.getData() == null || orderAdapter.getData().size() == 0) {
            setEmptyLayout(R.layout.empty_data);
        }
    }
}
