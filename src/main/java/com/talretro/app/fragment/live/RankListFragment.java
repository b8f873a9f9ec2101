/*
 * Shows a paged ranking of campaign users from LiveApi in a pull-to-refresh RecyclerView, and
 * opens a user's home page when a row is tapped. Views are taken in onInitView, and onInitValue
 * attaches the adapter and sends the first request. Refresh and load-more set pageNum and request
 * again. onResult then uses that same pageNum to decide whether to clear the rows or append to
 * them, and it restores the page index when a load fails.
 */
package com.talretro.app.fragment.live;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.RankListAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenCampaign;
import com.work.api.open.model.live.SelectLiveCampaignUserByReq;
import com.work.api.open.model.live.SelectLiveCampaignUserByResp;
import com.work.util.ToastUtil;

import java.util.List;

public class RankListFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private RankListAdapter adapter;
    /**
     * One-based page index written by onRefresh and onLoadMore, read when the request is built and
     * again when its reply arrives.
     */
    private int pageNum = 1;

    /**
     * Requests page pageNum with ten entries per page; the reply is delivered asynchronously to
     * onResult, because this fragment is passed as the callback.
     */
    private void requestRanking() {
        SelectLiveCampaignUserByReq work = new SelectLiveCampaignUserByReq();
        work.setToken(getToken3());

        work.setPageNum(pageNum);
        work.setPageSize(10);
        LiveApi.getInstance().sendSelectLiveCampaignUserBy(work, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onRefresh(pullToRefreshBase);
        // Must be 1 before sending, since onResult checks for page 1 to decide whether clearData()
        // runs first.
        pageNum=1;
        requestRanking();
    }

    @Override
    public void onLoadMore(PullToRefreshBase pullToRefreshBase) {
        super.onLoadMore(pullToRefreshBase);
        // Moves to the next page before sending; onResult undoes this if the reply reports
        // failure.
        pageNum++;
        requestRanking();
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
        // The eight hex digits are read as alpha followed by RGB, so the leading pair controls how
        // transparent the tint is.
        recyclerView.setBackgroundColor(Color.parseColor("#11d7c49c"));
        adapter = new RankListAdapter(null, this);
        // The adapter is attached before the first request goes out, so onResult always has an
        // adapter to clear or fill.
        recyclerView.setAdapter(adapter);
        requestRanking();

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
            if(result instanceof SelectLiveCampaignUserByResp){
                final List<OpenCampaign> campaigns = ((SelectLiveCampaignUserByResp) result).getCampaigns();
                if (pageNum==1){
                    adapter.clearData();
                }
                adapter.addData(campaigns);
                // Load-more stays enabled while a page returns at least one entry, and an empty
                // page turns it off.
                setHasMoreData2(campaigns.size() != 0);
                if (pageNum==1)
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });
                // Replaced on each successful reply; the position maps to an adapter item, which
                // is cast to OpenCampaign to get the user to open.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                        AppHelper.openUserHome(activity, ((OpenCampaign) adapter.getItem(i)).getUserId());
                    }
                });
            }
        }else {
            ToastUtil.showText(activity,result.getMessage());
            // Restores the previous page so that a retry asks for the page that failed. For
            // example, a failed page 2 sets pageNum back to 1, and the next load-more asks for
            // page 2 again.
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }
}
