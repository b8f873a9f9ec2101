/*
 * Shows a paged list of messages of one type, taken from the "newsTpe" argument, with a
 * SystemNewsHolder for each row. Pull-to-refresh resets to page 1 and load-more advances the page.
 * Both send a GetMessageReq with the type, page, a page size of 20 and the token, and onResult
 * either replaces or extends the list. pageNum is the state shared between the request side and
 * onResult.
 */
package com.talretro.app.fragment.news;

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

/**
 * 活动推荐
 */
public class ActivityNewsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private HeaderFooterAdapter<OpenMessage> adapter;

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Page 1 is the signal onResult uses to clear the list before adding rows.
        pageNum = 1;
        requestMessages();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Incremented before the request is sent; onResult undoes it if the call fails.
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
     * onResult reads this to choose between clearing and appending, so it must always describe the
     * page requested last.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Stays 0 when the fragment has no arguments, and is still sent in that case.
     */
    private int messageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key "newsTpe" matches the one NewsHomeFragment writes into the Bundle.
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
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HeaderFooterAdapter<OpenMessage>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                // Each row holder is given this fragment as well as the parent.
                return new SystemNewsHolder(parent,ActivityNewsFragment.this);
            }
        };
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        // The first load starts only after the adapter and the empty layout are set.
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            GetMessageResp getMessageResp = (GetMessageResp) response;
            if (pageNum == 1) {
                adapter.clearData();
            }
            adapter.addData(getMessageResp.getMessages());
        } else if (pageNum > 1) {
            // Rolls back a failed load-more. At page 3, a failure returns pageNum to 2, so the
            // next load-more asks for page 3 again. A failed page 1 leaves pageNum at 1.
            pageNum--;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        pageTracker.setTitleText("活动推荐");
    }
}
