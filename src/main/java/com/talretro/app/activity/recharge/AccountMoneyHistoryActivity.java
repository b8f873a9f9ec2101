/*
 * Paged list of the current user's recharge orders. Pull-down resets pageIndex to 1 and pull-up
 * advances it, and each then calls loadOrders, which sends the current page with the token and
 * user id. onResult replaces the list when the answered request was for page 1 and appends
 * otherwise. It enables pull-up only while pages keep returning entries. A failed load beyond the
 * first page rolls pageIndex back.
 */
package com.talretro.app.activity.recharge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.AccountHistoryAdapter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenCommonVirtual;
import com.work.api.open.model.live.GetCommonVirtualOrderReq;
import com.work.api.open.model.live.GetCommonVirtualOrderResp;
import com.work.util.ToastUtil;

import java.util.List;

public class AccountMoneyHistoryActivity extends BaseActivity {

    private AccountHistoryAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Next page to request, counted from 1; shared by both pull handlers and the failure path in
     * onResult.
     */
    private int pageIndex = 1;


    private void loadOrders() {
        GetCommonVirtualOrderReq req = new GetCommonVirtualOrderReq();
        req.setPageIndex(pageIndex);
        req.setToken(getToken());
        req.setUserId(getCurrentUser().getUserId());
        LiveApi.getInstance().sendGetCommonVirtualOrder(req, this);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = getRecyclerView();
        // 0xffffffff is opaque white in ARGB.
        getContentLayout().setBackgroundColor(0xffffffff);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        super.onPullDownToRefresh(base);
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("充值记录");
        startRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {
        super.onPullUpToRefresh(base);
        // The page is advanced before the request and is rolled back if it fails.
        pageIndex++;
        loadOrders();
    }

    @Override
    public View getContentView() {
        return getContentLayout();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GetCommonVirtualOrderResp) {
                List<OpenCommonVirtual> result = ((GetCommonVirtualOrderResp) responseWork).getList();
                // Reads the page number of the request that answered, not the field, so any reply
                // for page 1 resets the list.
                if (((GetCommonVirtualOrderReq) requestWork).getPageIndex() == 1) {
                    adapter = null;
                }
                if (adapter == null) {
                    adapter = new AccountHistoryAdapter(result);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                    setEmptyView(R.layout.empty_data);
                } else {
                    // Later pages append: 20 rows from page 1 plus 20 from page 2 give 40.
                    adapter.addData(result);
                    adapter.notifyDataSetChanged();
                }
                // Further pages can only be loaded while the last page returned entries
                setPullUpEnabled(result.size() != 0);
            }
        } else {
            // Rollback example: a pull-up from page 2 sets pageIndex to 3, and if that request
            // fails it returns to 2, so the next pull-up asks for page 3 again. A page-1 failure
            // leaves it at 1.
            if (requestWork instanceof GetCommonVirtualOrderReq && pageIndex > 1) {
                pageIndex--;
            }
            ToastUtil.showText(this, responseWork.getMessage());
        }
    }
}
