/*
 * Shows a paged list of messages of the type given by "newsTpe" and opens a tapped row's message
 * URL in WebViewFragment. Refresh resets pageNum to 1 and load-more increments it. requestMessages
 * then sends the type, page, a page size of 10 and the token. onResult clears the list on page 1,
 * appends on later pages, and rolls pageNum back when a later page fails.
 */
package com.talretro.app.fragment.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetMessageReq;
import com.work.api.open.model.GetMessageResp;
import com.work.api.open.model.client.OpenMessage;

/**
 * 优惠通知
 */
public class OfferNoticeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private OfferNoticeAdapter adapter;

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Resetting pageNum before the request makes onResult clear the list for this response.
        pageNum = 1;
        requestMessages();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Advanced before sending so the request asks for the next page; onResult takes it back if
        // the call fails.
        pageNum++;
        requestMessages();
    }


    public void requestMessages() {
        GetMessageReq req = new GetMessageReq();
        req.setMessageType(messageType);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setToken(getToken3());
        OpenApi.getInstance().fetchMessages(req, this);
    }

    private int pageNum = 1;
    /**
     * A full page here is 10 rows, against 20 in ActivityNewsFragment.
     */
    private int pageSize = 10;
    private int messageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key matches the one NewsHomeFragment writes. Without arguments, messageType
            // stays 0.
            messageType = getArguments().getInt("newsTpe");
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        recyclerView.setBackgroundResource(R.color.bg_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created with null data; rows arrive only through onResult.
        adapter = new OfferNoticeAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                // position is used directly as an index into the list returned by getData().
                b.putString("url", OfferNoticeFragment.this.adapter.getData().get(position).getMessageUrl());
                openPage(WebViewFragment.class, b);
            }
        });
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        // The first load starts only after the adapter and the empty layout are in place.
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            GetMessageResp getMessageResp = (GetMessageResp) response;
            // Only page 1 goes through clearData() first. Later pages go straight to addData().
            if (pageNum == 1) {
                adapter.clearData();
            }
            adapter.addData(getMessageResp.getMessages());
        } else if (pageNum > 1) {
            // Undoes the increment from onLoadMore. A failed request for page 4 leaves pageNum at
            // 3, so the next load-more retries page 4. A failed page 1 keeps pageNum at 1 and
            // leaves the list as it was.
            pageNum--;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        pageTracker.setTitleText("优惠通知");
    }
}
