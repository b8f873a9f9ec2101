/*
 * Shows the unread-message summary list and opens a per-kind message list when a row is tapped.
 * Pull-to-refresh sends a FindUnreadMessageReq carrying only the token, and onResult replaces the
 * adapter's contents with the returned messages. A tapped row's kind code chooses the fragment to
 * open and is passed to it as "newsTpe", which ActivityNewsFragment, OfferNoticeFragment and
 * OfficialNewsFragment read as their message type.
 */
package com.talretro.app.fragment.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.MessageAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.FindUnreadMessageReq;
import com.work.api.open.model.FindUnreadMessageResp;
import com.work.api.open.model.client.OpenUnreadMessage;

/**
 * 消息首页
 */
public class NewsHomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private MessageAdapter adapter;

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        requestUnreadMessages();
    }


    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    public void requestUnreadMessages() {
        FindUnreadMessageReq req = new FindUnreadMessageReq();
        req.setToken(getToken3());
        OpenApi.getInstance().fetchUnreadMessage(req, this);
    }


    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        pageTracker.setTitleText("消息");
        // Starts the first load; onResult then fills the adapter created in onInitView.
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive only through addData in onResult.
        adapter = new MessageAdapter(null);
        // This fragment handles row taps through onItemClick(BaseQuickAdapter, View, int).
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // The empty layout is set on every result, success or not, rather than once in onInitView
        // as the list fragments do.
        setEmptyLayout(R.layout.empty_data);
        // A failed response, or one of another type, leaves the current list as it is.
        if (response.isSuccess() && response instanceof FindUnreadMessageResp) {
            FindUnreadMessageResp findUnreadMessageResp = (FindUnreadMessageResp) response;
            // clearData() runs before the new messages are added, so each refresh starts the
            // list over.
            adapter.clearData();
            adapter.addData(findUnreadMessageResp.getMessages());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter field rather than from the callback's adapter parameter.
        int kindCode = this.adapter.getItem(position).getKindCode();
        // Five kind codes are handled, each opening a different fragment with the code under
        // "newsTpe"; any other code does nothing.
        switch (kindCode){
            case 101:
                Bundle news101 = new Bundle();
                news101.putInt("newsTpe", kindCode);
                open(new SignTheNewsletterFragment(), news101);
                break;
            case 102:
                Bundle news102 = new Bundle();
                news102.putInt("newsTpe", kindCode);
                open(new SystemNewsFragment(), news102);
                break;
            case 103:
                Bundle news103 = new Bundle();
                news103.putInt("newsTpe", kindCode);
                open(new OfferNoticeFragment(), news103);
                break;
            case 1001:
                Bundle news1001 = new Bundle();
                news1001.putInt("newsTpe", kindCode);
                open(new ActivityNewsFragment(), news1001);
                break;
            case 2100:
                Bundle news2100 = new Bundle();
                news2100.putInt("newsTpe", kindCode);
                open(new OfficialNewsFragment(), news2100);
                break;
        }

    }
}
