/*
 * Lists the users invited by the current user, page by page, with pull-to-refresh and load-more.
 * Refresh resets pageNum to 1 and load-more increments it, and both then send a SpreadUserListReq.
 * onResult clears the list for page 1, appends the rows, puts the reported total in the title and
 * stops load-more after an empty page, while a failed load-more rolls pageNum back.
 */
package com.talretro.app.fragment.promotion;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.InvitationAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.ColorDividerDecoration.SpaceDividerBuilder;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SpreadUserListReq;
import com.work.api.open.model.SpreadUserListResp;

public class InvitationDetailsFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * pageNum is the page last requested, starting at 1; each request asks for 10 rows.
     */
    private int pageSize = 10, pageNum = 1;

    private InvitationAdapter adapter;

    private void requestInvitedUsers() {
        SpreadUserListReq req = new SpreadUserListReq();
        req.setPageNum(this.pageNum);
        req.setPageSize(this.pageSize);
        req.setToken(getToken3());
        OpenApi.getInstance().fetchSpreadUserList(req, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        this.pageNum = 1;
        requestInvitedUsers();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        this.pageNum++;
        requestInvitedUsers();
    }

    @Override
    public View onCustomContentView() {
        // The content is a bare RecyclerView from newRecyclerView(), fetched back with
        // getRecyclerView() in onInitView.
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();

        recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceDividerBuilder(activity).colorResId(R.color.divider_line).build());
        recyclerView.setBackgroundResource(R.color.white);
        adapter = new InvitationAdapter(this);
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        // Called last so the adapter is already set when a result reaches onResult.
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()){
            if (response instanceof SpreadUserListResp){
                // Page 1 comes from a refresh, so the old rows are dropped before the new ones are
                // added.
                if (pageNum == 1) {
                    adapter.clearData();
                }

                SpreadUserListResp spreadUserListResp = (SpreadUserListResp) response;
                // Uses getTotal() rather than the rows on this page, so the count shown does not
                // depend on how many pages have been loaded.
                activity.setTitleText("成功邀请(" + spreadUserListResp.getTotal() + ")");
                adapter.addData(spreadUserListResp.getSpreads());

                // an empty page means there is nothing more to load
                setHasMoreData(spreadUserListResp.getSpreads().size()!=0);
            }
        } else if (pageNum > 1) {
            // A failed load-more undoes its increment: failing on page 3 sets pageNum back to 2,
            // so the next load-more asks for page 3 again. A failed page 1 changes nothing.
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the title count to 0 each time the fragment resumes; a later successful response
        // replaces it with the total.
        activity.setTitleText("成功邀请(0)");
    }
}
