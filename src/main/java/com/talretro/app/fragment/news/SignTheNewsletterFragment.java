/*
 * Shows a paged list of signing messages of one type, loaded through the presenter into a
 * header/footer adapter. Each row is built by SignTheNewSletterHolder. Pulling down reloads from
 * page 1, and pulling up asks for the next page. The shared pageNum field is read again when the
 * reply arrives, to choose between replacing the list and appending to it.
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
import com.talretro.app.holder.SignTheNewSletterHolder;
import com.talretro.app.presenter.SignTheNewsSletterPresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetMessageResp;
import com.work.api.open.model.client.OpenMessage;

public class SignTheNewsletterFragment extends BaseFragment<SignTheNewsSletterPresenter> {
    private RecyclerView recyclerView;
    /**
     * Page index sent with each request, starting at 1; the reply handler trusts it to match the
     * page just asked for.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private HeaderFooterAdapter<OpenMessage> adapter;
    private int newsType;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageNum = 1;
        presenter.getMessageList(newsType, pageNum, pageSize);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        pageNum++;
        presenter.getMessageList(newsType, pageNum, pageSize);
    }

    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type comes from the "newsTpe" key and stays 0 when there are no arguments.
        if (getArguments() != null) newsType = getArguments().getInt("newsTpe");
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Uses recyclerView, which onInitView assigns, so onInitView must run before this; the
        // first load is then started by triggerRefresh.
        adapter = new HeaderFooterAdapter<OpenMessage>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new SignTheNewSletterHolder(parent, SignTheNewsletterFragment.this);
            }
        };
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Any successful reply is cast to GetMessageResp. Page 1 clears the old rows first, and
        // later pages append.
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
        PageTracker.setPageTitle("签约消息");
    }

}
