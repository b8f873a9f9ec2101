/*
 * Lists the gifts the user has exchanged, twenty per page, with pull-to-refresh and load-more.
 * refreshRecords and loadMore set pageNum and call requestRecords, which sends the request with
 * the fragment as callback and the page number as an extra argument. onResult passes a successful
 * reply to showProducts, which clears the adapter for page 1 and appends for other pages. A
 * failure shows a toast and steps pageNum back.
 */
package com.talretro.app.fragment.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.IntegralUseAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetDetailsByUserIdReq;
import com.work.api.open.model.GetDetailsByUserIdResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 积分兑礼 -> 兑礼记录
 */

public class IntegralUseRecordFragment extends BaseFragment {

    private IntegralUseAdapter adapter;
    private int pageNum = 1;

    private void requestRecords(int pageNum) {
        GetDetailsByUserIdReq req = new GetDetailsByUserIdReq();
        req.setPageNum(pageNum);
        req.setPageSize(20);
        OpenApi.getInstance().fetchDetailsByUserId(req, this, pageNum);
    }

    private void showProducts(GetDetailsByUserIdResp response) {
        List<OpenProduct> records = response.getProducts();
        // Position parameter 0 is taken as the page this reply answers: page 1 replaces the rows,
        // and any other page appends to them.
        int key = ((Integer) response.getPositionParams(0)).intValue();
        if (key == 1) {
            adapter.clearData();
        }
        if (records != null) {
            adapter.addData(records);
        }
        // A non-empty page keeps load-more on however short it is; only an empty or null list
        // turns it off.
        setHasMoreData(records != null && records.size() > 0);
    }

    /**
     * 从第一页重新加载
     */
    private void refreshRecords() {
        pageNum = 1;
        requestRecords(pageNum);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page number advances before the result arrives and is rolled back if the request
        // fails.
        pageNum++;
        requestRecords(pageNum);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        refreshRecords();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        loadMore();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        showProgressLoading();
        refreshRecords();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("兑换记录");
        RecyclerView listView = getRecyclerView();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts with no data, and rows arrive only through showProducts.
        adapter = new IntegralUseAdapter(null);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetDetailsByUserIdResp) {
                showProducts((GetDetailsByUserIdResp) response);
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
            // The pageNum > 1 guard keeps a failed refresh at page 1 instead of dropping it to 0.
            if (pageNum > 1) {
                pageNum--;
            }
        }
        // Runs after every reply, successful or failed, and always with the same empty_data
        // layout.
        setEmptyLayout(R.layout.empty_data);
    }
}
