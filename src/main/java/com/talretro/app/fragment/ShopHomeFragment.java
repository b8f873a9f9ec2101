/*
 * Lists the activities for one range id, passed in as "rangeId", in a vertical paged list with
 * pull-to-refresh and load-more. Each request carries its page number as a position parameter, and
 * onResult reads it back to decide whether to clear the list and which page was last loaded.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.adapter.BusinessActivityAdapter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SelectAppActivityReq;
import com.work.api.open.model.SelectAppActivityResp;

public class ShopHomeFragment extends BaseFragment {

    /**
     * The last page that returned data; it starts at 1 and changes only in onResult or on refresh.
     */
    private BusinessActivityAdapter activityAdapter;
    private int pageNum = 1;
    private String rangeId;

    /**
     * Requests pages of 20 and boxes pageNum as position parameter 0 so onResult can tell which
     * page a reply answers. The parameter shadows the field, and the field is not changed here.
     */
    private void requestActivities(int pageNum) {
        SelectAppActivityReq request = new SelectAppActivityReq();
        request.setRangeId(rangeId);
        request.setPageNum(pageNum);
        request.setPageSize(20);
        OpenApi.getInstance().selectAppActivity(request, this, Integer.valueOf(pageNum));
    }

    @Override
    public void onRefresh(PullToRefreshBase recyclerViewPullToRefreshBase) {
        super.onRefresh(recyclerViewPullToRefreshBase);
        // Reset before requesting, so a later load-more asks for page 2.
        pageNum = 1;
        requestActivities(pageNum);
    }

    @Override
    public void onLoadMore(PullToRefreshBase recyclerViewPullToRefreshBase) {
        super.onLoadMore(recyclerViewPullToRefreshBase);
        // pageNum is advanced in onResult once the next page arrives. Page 1 is always the initial
        // or refreshed load.
        requestActivities(pageNum + 1);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        RecyclerView view = getRecyclerView();
        // The adapter starts with no data, and item descriptions are hidden.
        activityAdapter = new BusinessActivityAdapter(null);
        activityAdapter.setHideDesc(true);
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(activityAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            rangeId = bundle.getString("rangeId");
            // Without arguments rangeId stays null and nothing is requested here.
            requestActivities(1);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof SelectAppActivityResp) {
                SelectAppActivityResp resp = (SelectAppActivityResp) response;
                // An empty page turns off load-more; an empty page 1 also clears the current list.
                int page = ((Integer) resp.getPositionParams(0)).intValue();
                if (page == 1) {
                    activityAdapter.clearData();
                }
                if (resp.getActivities() != null && resp.getActivities().size() > 0) {
                    // For example, with pageNum 3 a load-more asks for page 4; an empty page 4
                    // leaves pageNum at 3 and turns load-more off.
                    pageNum = page;
                    activityAdapter.addData(resp.getActivities());
                    setHasMoreData2(true);
                } else {
                    setHasMoreData2(false);
                }
            }
        }
    }
}
