/*
 * Shows a paged, pull-to-refresh follow list for the logged-in user. pageIndex is the shared
 * paging state: pull-down resets it to 1 and drops the adapter, and pull-up increments it.
 * loadFollowList sends pageIndex, the user id and the token to LiveApi. onResult builds a fresh
 * FansAdapter when none exists and otherwise appends the page. When a request fails, it moves
 * pageIndex back by one.
 */
package com.talretro.app.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.FansAdapter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenFans;
import com.work.api.open.model.live.FollowListReq;
import com.work.api.open.model.live.FollowListResp;
import com.work.util.ToastUtils;

import java.util.List;

import org.json.JSONException;

public class LiveUserFocusFragment extends BaseFragment {

    private RecyclerView fansList;

    private FansAdapter fansAdapter;


    /**
     * Number of the most recently requested page. It starts at 1.
     */
    private int pageIndex = 1;

    @Override
    public View onCustomContentView() {
        return createRefreshListView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetTitleBar();
        autoRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullUpToRefresh(pullToRefreshBase);
        pageIndex += 1;
        loadFollowList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownToRefresh(pullToRefreshBase);
        pageIndex = 1;
        // Dropping the adapter makes the next successful result build a new one, so the old rows
        // are replaced rather than appended to.
        fansAdapter = null;
        loadFollowList();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        fansList = getRecyclerView();
        getRefreshLayout().setBackgroundColor(Color.WHITE);
    }

    private void loadFollowList() {
        // Without a login no request is sent, and pageIndex keeps whatever value the caller set.
        if (isLogin()) {
            FollowListReq req = new FollowListReq();
            req.setUserId(getUser().getUserId());
            req.setPageIndex(pageIndex);
            req.setToken(getToken());

            LiveApi.getInstance().sendFollowList(req, this);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof FollowListResp) {
                FollowListResp resp = (FollowListResp) response;
                List<OpenFans> fans = resp.getFans();
                // A null adapter means this is the first page since start or since a pull-down.
                if (fansAdapter == null) {
                    fansAdapter = new FansAdapter(fans, activity);
                    fansList.setLayoutManager(new LinearLayoutManager(activity));
                    fansList.setAdapter(fansAdapter);

                    // The empty view is set only when the adapter is created, which is on the
                    // first page.
                    setEmptyView(R.layout.empty_follow);
                } else {
                    fansAdapter.addData(fans);
                    // The whole list is redrawn after the page is appended.
                    fansAdapter.notifyDataSetChanged();
                }

                // An empty page turns off further pull-up loading.
                setHasMore(fans.size() != 0);
            }
        } else {
            // For example, a pull-up moves pageIndex from 2 to 3. If that request fails, it goes
            // back to 2, so the next pull-up asks for page 3 again. A failed first page leaves it
            // at 1.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            ToastUtils.show(activity, response.getMessage());
        }
    }
}
