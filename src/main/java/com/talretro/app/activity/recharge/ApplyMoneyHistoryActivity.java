/*
 * Lists the user's past withdrawal applications in pages. Both pull gestures share pageNum:
 * pull-down resets it to 1, pull-up advances it, and loadHistory sends the value it holds.
 * onResult rebuilds the adapter for page 1 and appends later pages, and a failed request steps
 * pageNum back so the next pull-up asks for the same page again.
 */
package com.talretro.app.activity.recharge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.ApplyHistoryAdapter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenApplyHistory;
import com.work.api.open.model.live.WithApplyListReq;
import com.work.api.open.model.live.WithApplyListResp;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 我的提现(申请记录)
 */
public class ApplyMoneyHistoryActivity extends BaseActivity {
    /**
     * The next page to request, starting at 1; only loadHistory sends it.
     */
    private int pageNum = 1;
    private RecyclerView recyclerView;
    private ApplyHistoryAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = getRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();

        setTitle("提现记录");
        enableRefresh();
    }

    @Override
    public View getContentView() {
        return getContentLayout();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);

        // Paging restarts at 1.
        pageNum = 1;
        loadHistory();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);

        // Advanced before the request is sent; onResult rolls it back if the request fails.
        pageNum++;
        loadHistory();
    }

    private void loadHistory() {
        WithApplyListReq req = new WithApplyListReq();
        req.setToken(getToken2());
        req.setPageNum(pageNum);
        LiveApi.getInstance().sendWithApplyList(req, this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof WithApplyListResp) {
                List<OpenApplyHistory> list = ((WithApplyListResp) response).getList();
                // Page 1 builds a fresh list instead of updating the old one.
                if (((WithApplyListReq) request).getPageNum() == 1) {
                    adapter = null;
                }
                if (adapter == null) {
                    adapter = new ApplyHistoryAdapter(list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);

                    // The empty-data layout is set again each time the adapter is rebuilt.
                    setEmptyLayout(R.layout.empty_data);
                } else {
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                }

                // An empty page marks the end of the list; any non-empty page allows another
                // pull-up.
                setHasMoreData2(list.size() != 0);
            }
        } else {
            // The rollback reads the current pageNum, not the failed request's page, and never
            // goes below 1.
            if (request instanceof WithApplyListReq && pageNum > 1) {
                pageNum--;
            }
            ToastUtil.showText(this, response.getMessage());
        }
    }
}
