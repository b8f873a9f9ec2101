/*
 * Shows a paged list of system messages of one type, built with SystemNewsHolder rows. Unlike the
 * signing list, it builds the request itself and sends it through OpenApi, with this fragment as
 * the callback. Pull-down resets to page 1, pull-up moves to the next page, and both go through
 * loadMessages. The reply handler reads the shared pageNum to decide whether to replace the rows
 * or append them.
 */
package com.talretro.app.fragment.news;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.SystemNewsHolder;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetMessageReq;
import com.work.api.open.model.GetMessageResp;
import com.work.api.open.model.client.OpenMessage;

public class SystemNewsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * Current page, starting at 1; it is read both when sending and when handling the reply.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private HeaderFooterAdapter<OpenMessage> adapter;
    private int newsType;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageNum = 1;
        loadMessages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        pageNum++;
        loadMessages();
    }

    /**
     * Sends type, page, page size and the token from getToken3 in one request; the reply arrives
     * through onResult.
     */
    public void loadMessages() {
        GetMessageReq messageReq = new GetMessageReq();
        messageReq.setMessageType(newsType);
        messageReq.setPageNum(pageNum);
        messageReq.setPageSize(pageSize);
        messageReq.setToken(getToken3());
        OpenApi.getInstance().fetchMessages(messageReq, this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the "newsTpe" key; it stays 0 without arguments.
        if (getArguments() != null) newsType = getArguments().getInt("newsTpe");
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
        // Here the adapter is made in onInitView, right after the list it attaches to, so no later
        // step needs to run first.
        adapter = new HeaderFooterAdapter<OpenMessage>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new SystemNewsHolder(parent, SystemNewsFragment.this);
            }
        };
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        // Starts the first load; the refresh path is expected to reach loadMessages with pageNum
        // at 1.
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Successful replies are cast to GetMessageResp. On page 1 the old rows are cleared, and
        // later pages are appended.
        if (response.isSuccess()) {
            GetMessageResp messageResp = (GetMessageResp) response;
            if (pageNum == 1) adapter.clearData();
            adapter.addData(messageResp.getMessages());
        } else if (pageNum > 1) {
            pageNum--;
        }
    }

    public void onResume() {
        super.onResume();
        PageTracker.setPageTitle("系统消息");
    }
}
