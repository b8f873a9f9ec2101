/*
 * Shows a paged list of gift records for the user and join type taken from the hosting activity's
 * intent, plus an isAlways flag from the fragment arguments. Pull-to-refresh resets pageNum to 1
 * and load-more increments it before each request. onResult then replaces or appends the adapter
 * data depending on that page number, and rolls pageNum back when a request fails.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.GiftRankAdapter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenGiftRecord;
import com.work.api.open.model.live.GetLiveGiftRecordInfoReq;
import com.work.api.open.model.live.GetLiveGiftRecordInfoResp;
import com.work.util.ToastUtil;

import java.util.List;

public class LiveGiftRecordFragment extends BaseFragment {

    private GiftRankAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Page sent with the next request; onResult reads this field, not the request, to choose
     * between replacing and appending.
     */
    private int pageNum = 1;

    private void loadGiftRecords() {
        GetLiveGiftRecordInfoReq giftRecordInfoReq = new GetLiveGiftRecordInfoReq();
        giftRecordInfoReq.setUserId(activity.getIntent().getStringExtra("userId"));
        giftRecordInfoReq.setToken(getToken3());
        giftRecordInfoReq.setJoinType(activity.getIntent().getIntExtra("joinType", 0));
        // getArguments must be non-null here, so the fragment needs an arguments bundle carrying
        // isAlways.
        giftRecordInfoReq.setIsAlways(getArguments().getInt("isAlways"));
        giftRecordInfoReq.setPageNum(pageNum);
        LiveApi.getInstance().sendGetLiveGiftRecordInfo(giftRecordInfoReq, this);
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        pageNum = 1;
        loadGiftRecords();
    }

    /**
     * 上拉加载下一页
     */
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        pageNum++;
        loadGiftRecords();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();

    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        triggerRefresh();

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
            if (response instanceof GetLiveGiftRecordInfoResp) {
                GetLiveGiftRecordInfoResp result = (GetLiveGiftRecordInfoResp) response;
                GetLiveGiftRecordInfoReq req = (GetLiveGiftRecordInfoReq) request;
                List<OpenGiftRecord> list = result.getGiftRecords();
                // The adapter is built lazily on the first successful response so that its mode
                // can come from the request's joinType.
                if (adapter == null) {
                    adapter = new GiftRankAdapter(null, (BaseActivity) getActivity());
                    adapter.setMode(req.getJoinType());
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(adapter);
                    setEmptyLayout(R.layout.empty_data);
                }
                if (pageNum == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }

                // An empty page ends load-more; any non-empty page keeps it enabled.
                setHasMoreData2(list.size() != 0);
            }
        } else {
            ToastUtil.showText(activity, response.getMessage());
            // Undoes the increment from onLoadMore: after a failed request for page 3, pageNum
            // goes back to 2 and the next load-more asks for page 3 again. A failed refresh leaves
            // it at 1.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }
}
