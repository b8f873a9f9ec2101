/*
 * Lists messages of the "newsTpe" type ten per page and opens a tapped row's message URL in
 * WebViewFragment. pageNum links the request side to onResult. Refresh sets it to 1 and load-more
 * increments it. requestMessages sends it with the type, page size and token, and onResult uses it
 * to choose between replacing and appending. Apart from the adapter class and the title, the flow
 * matches OfferNoticeFragment.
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
 * 官方消息
 */
public class OfficialNewsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private OfficialNewsletterAdapter adapter;

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Page 1 is the signal onResult uses to clear the list before adding this response.
        pageNum = 1;
        requestMessages();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Incremented before sending; onResult reverts it when the request fails.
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

    /**
     * Starts at 1, the same value a refresh sets.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int messageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once in onCreate. Without arguments, messageType stays 0 and is still sent.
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
        // Starts with null data; onResult supplies the rows.
        adapter = new OfficialNewsletterAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                // The adapter position indexes the list from getData() directly.
                b.putString("url", OfficialNewsFragment.this.adapter.getData().get(position).getMessageUrl());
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
            // Page 1 calls clearData() before adding, while later pages add to what is shown. For
            // example, refresh then two load-mores shows pages 1 to 3.
            if (pageNum == 1) {
                adapter.clearData();
            }
            adapter.addData(getMessageResp.getMessages());
        } else if (pageNum > 1) {
            // A failed load-more gives the page back: pageNum 3 becomes 2, so the next load-more
            // asks for page 3 again.
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, not once, so it is set again each time the page
        // resumes.
        pageTracker.setTitleText("官方消息");
    }
}
