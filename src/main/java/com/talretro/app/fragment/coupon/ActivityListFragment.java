/*
 * Shows the promotion activities for a rangeId given in the fragment arguments, 20 per page, with
 * pull-to-refresh and load-more. loadActivities sends the page number with the request, and
 * onResult reads it back to clear the list on page 1 and to record how far loading has reached.
 * pageNum moves forward only when a page returns data, so load-more always asks for the page after
 * the last non-empty one.
 */
package com.talretro.app.fragment.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.BusinessActivityAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SelectAppActivityReq;
import com.work.api.open.model.SelectAppActivityResp;

public class ActivityListFragment extends BaseFragment {

    private BusinessActivityAdapter activityAdapter;
    /**
     * Read from the "rangeId" argument; without arguments no request is sent at all.
     */
    private String rangeId;
    /**
     * Highest page that returned data; load-more asks for the page after it.
     */
    private int pageNum = 1;

    private void loadActivities(int pageNumber) {
        SelectAppActivityReq req = new SelectAppActivityReq();
        req.setRangeId(rangeId);
        req.setPageNum(pageNumber);
        req.setPageSize(20);
        // The page number is passed as a position parameter and read back in onResult.
        OpenApi.getInstance().selectAppActivity(req, this, pageNumber);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        pageNum = 1;
        loadActivities(pageNum);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // pageNum is not raised here; for example, with pageNum 2 this asks for page 3, and if
        // page 3 comes back empty pageNum stays 2.
        loadActivities(pageNum + 1);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("热门活动");
        RecyclerView recyclerView = getRecyclerView();
        activityAdapter = new BusinessActivityAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(activityAdapter);
        Bundle args = getArguments();
        if (args != null) {
            rangeId = args.getString("rangeId");
            loadActivities(1);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork data) {
        super.onResult(request, data);
        if (data.isSuccess()) {
            if (data instanceof SelectAppActivityResp) {
                SelectAppActivityResp resp = (SelectAppActivityResp) data;
                // curpage is read for every page. An empty first page therefore
                // clears the previous list and stops load-more.
                int curpage = (int) resp.getPositionParams(0);
                if (curpage == 1) {
                    activityAdapter.clearData();
                }
                if (resp.getActivities() != null && resp.getActivities().size() > 0) {
                    // Recorded only after data arrives, so a failed or empty page does not move
                    // pageNum.
                    pageNum = curpage;
                    activityAdapter.addData(resp.getActivities());
                    setHasMoreData2(true);
                } else {
                    setHasMoreData2(false);
                }
            }
        }
        // The empty layout is set after every result, including failures and results of other
        // types.
        setEmptyLayout(R.layout.empty_data);
    }
}
