/*
 * Lists live rooms in a two-column grid for one chosen place. The place is either the area named
 * by an area code, or the surroundings of a longitude and latitude when no code is given.
 * Arguments are read in onCreate, then onInitView builds the grid and triggers a refresh. Pull
 * gestures page through results 20 at a time, with pageNum shared between the request methods and
 * onResult. Both response types are handled alike in onResult.
 */
package com.talretro.app.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.GridItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.LivePageReq;
import com.work.api.open.model.live.LivePageResp;
import com.work.api.open.model.live.SelectRangeLiveReq;
import com.work.api.open.model.live.SelectRangeLiveResp;

public class NearbyAdapterFragment extends BaseFragment {
    private RecyclerView liveList;
    private double longitude;
    private double latitude;
    private String areaCode;
    private DistanceLiveAdapter adapter;
    private int pageSize = 20;
    private int pageNum = 1;
    private String title = "";

    /**
     * Asks for lives around the stored coordinates; unlike requestAreaLives, it sends no area
     * code.
     */
    private void requestRangeLives() {
        SelectRangeLiveReq req = new SelectRangeLiveReq();
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setLon(longitude);
        req.setLat(latitude);
        LiveApi.getInstance().sendSelectRangeLive(req, this);
    }

    private void requestAreaLives() {
        LivePageReq req = new LivePageReq();
        req.setAreaCode(areaCode);
        req.setPageSize(pageSize);
        req.setPageNum(pageNum);
        req.setType(null);
        LiveApi.getInstance().sendLivePage(req, this);
    }

    // Without an area code the lives around the given position are loaded
    private void requestLives() {
        if (TextUtils.isEmpty(areaCode)) {
            requestRangeLives();
        } else {
            requestAreaLives();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys leave the coordinates at 0.0 and areaCode and title null; a null
            // areaCode selects the coordinate request.
            longitude = getArguments().getDouble("GeoLng");
            latitude = getArguments().getDouble("GeoLat");
            areaCode = getArguments().getString("areaCode");
            title = getArguments().getString("name");
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }


    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText(title);
        liveList = getRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        liveList.setLayoutManager(gridLayoutManager);
        liveList.addItemDecoration(new GridItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.item_divider), getResources().getColor(R.color.bg_content)));
        // Starts with no data so results can be appended; distances are shown only in coordinate
        // mode.
        adapter = new DistanceLiveAdapter(null);
        if (TextUtils.isEmpty(areaCode)) {
            adapter.setShowDistance(true);
        }
        setEmptyLayout(R.layout.empty_data);
        liveList.setAdapter(adapter);
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            // Page 1 clears the list before adding, so a pull-down replaces items rather than
            // duplicating them.
            if (pageNum == 1) {
                adapter.clearData();
            }
            if (response instanceof SelectRangeLiveResp) {
                SelectRangeLiveResp resp = (SelectRangeLiveResp) response;
                // An empty page turns off loading more but keeps what is shown; an empty page 3
                // leaves pages 1 and 2 in place.
                if (resp.getLives().size() <= 0) {
                    setLoadMoreEnabled(false);
                } else {
                    adapter.addData(resp.getLives());
                }
            } else if (response instanceof LivePageResp) {
                LivePageResp resp = (LivePageResp) response;
                if (resp.getLives().size() <= 0) {
                    setLoadMoreEnabled(false);
                } else {
                    adapter.addData(resp.getLives());
                }
            }
        } else if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageNum = 1;
        requestLives();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        pageNum++;
        requestLives();
    }
}
