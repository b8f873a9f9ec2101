/*
 * Shows a paged list of current campaigns from LiveApi in a pull-to-refresh RecyclerView, and
 * opens a user's home page when a row is tapped. onInitView takes the RecyclerView, and
 * onInitValue sets up its layout and adapter and sends the first request. Pull-down and load-more
 * move pageNum and then request again. Replies arrive in onResult, which reads the same pageNum to
 * decide whether to replace or append rows, and steps it back when a load fails.
 */
package com.talretro.app.fragment.live;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.PlayerListAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenCampaign;
import com.work.api.open.model.live.CurrentCampaignReq;
import com.work.api.open.model.live.CurrentCampaignResp;
import com.work.util.ToastUtil;

import java.util.List;

public class PlayerListFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private PlayerListAdapter adapter;
    /**
     * One-based page index shared by requestPlayers and onResult; while it is 1, the next
     * successful reply replaces the list instead of extending it.
     */
    private int pageNum = 1;

    /**
     * Asks for page pageNum with ten items per page; this fragment is passed as the callback, so
     * the reply comes back later through onResult rather than as a return value.
     */
    private void requestPlayers() {
        CurrentCampaignReq work = new CurrentCampaignReq();
        work.setToken(getToken3());

        work.setPageNum(pageNum);
        work.setPageSize(10);
        LiveApi.getInstance().sendCurrentCampaign(work, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onRefresh(pullToRefreshBase);
        // Reset before the request is built, so the request asks for the first page and its reply
        // clears the old rows.
        pageNum=1;
        requestPlayers();
    }

    @Override
    public void onLoadMore(PullToRefreshBase pullToRefreshBase) {
        super.onLoadMore(pullToRefreshBase);
        // Advanced before sending so the request asks for the next page; a failed reply undoes
        // this step in onResult.
        pageNum++;
        requestPlayers();
    }

    @Override
    public View onCustomContentView() {
        PullToRefreshRecyclerView pullToRefreshRecyclerView = newRecyclerView();
        pullToRefreshRecyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
        return pullToRefreshRecyclerView;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Color.parseColor reads eight hex digits as alpha followed by RGB, so the first pair sets
        // how see-through this tint is.
        recyclerView.setBackgroundColor(Color.parseColor("#11d7c49c"));
        // Created with no items; rows appear only when onResult adds a page. The adapter is
        // assigned before the request is sent because onResult writes to it.
        adapter = new PlayerListAdapter(null, this);
        requestPlayers();
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
    }


    @Override
    public void onResult(RequestWork work, ResponseWork result) {
        super.onResult(work, result);
        if (result.isSuccess()){
            if(result instanceof CurrentCampaignResp){
                final List<OpenCampaign> campaigns = ((CurrentCampaignResp) result).getCampaigns();
                // Only page 1 runs clearData() before addData() receives the campaigns.
                if (pageNum==1){
                    adapter.clearData();
                }
                adapter.addData(campaigns);
                // An empty page turns load-more off, while any non-empty page keeps it on, even
                // one shorter than the page size of ten.
                setHasMoreData2(campaigns.size() != 0);
                if (pageNum==1)
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                        }
                    });
                // Set again on every successful reply, replacing the earlier listener; the tapped
                // position indexes the adapter's items, each of which is cast to OpenCampaign.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        AppHelper.openUserHome(activity, ((OpenCampaign) adapter.getItem(i)).getUserId());
                    }
                });
            }
        }else {
            // Takes back the step from onLoadMore so that the next load-more asks for the same
            // page again. For example, a failed page 3 leaves pageNum at 2, and the next attempt
            // asks for page 3. Page 1 is never stepped below 1.
            if (pageNum > 1) {
                pageNum--;
            }
            ToastUtil.showText(activity,result.getMessage());
        }
    }
}
