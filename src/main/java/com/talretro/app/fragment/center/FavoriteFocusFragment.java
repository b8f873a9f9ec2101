/*
 * Shows the users the current user follows, using LovelyFragment's recycler view and adapter.
 * onInitValue triggers a refresh, and requestList sends a follow-list request with this fragment
 * as the callback. onResult inserts the returned entries at the top, followed by a trailing item.
 * A pull-down refresh empties the adapter first so results do not pile up.
 */
package com.talretro.app.fragment.center;

import android.view.View;

import com.talretro.app.R;
import com.talretro.app.fragment.home.TitleInfo;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenFans;
import com.work.api.open.model.live.FollowListReq;
import com.work.api.open.model.live.FollowListResp;
import com.work.util.ToastUtil;

import java.util.List;

public class FavoriteFocusFragment extends LovelyFragment {

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        triggerRefresh();
    }

    @Override
    protected void requestList() {
        super.requestList();
        FollowListReq req=new FollowListReq();
        req.setUserId(getUser().getUserId());
        req.setPageIndex(pageNum);
        // The page size is fixed at 100. pageNum is inherited from the base class.
        req.setPageSize(100);
        req.setToken(getToken());
        LiveApi.getInstance().sendFollowList(req, this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork resultInfo) {
        super.onResult(request, resultInfo);
        if (resultInfo.isSuccess()) {
            setEmptyLayout(R.layout.empty_follow);
            if (resultInfo instanceof FollowListResp) {
                List<OpenFans> fansList = ((FollowListResp) resultInfo).getFans();
                // Each entry gets item type 5 and span size 2. An empty result instead inserts a
                // single TitleInfo of type 4 at the top.
                if (fansList.size() > 0) {

                    for (OpenFans fans : fansList) {
                        fans.setItemType(5);
                        fans.setSpanSize(2);
                    }
                    adapter.addData(0, fansList);
                } else {
                    TitleInfo info = new TitleInfo(null, null, 0);
                    info.setItemType(4);
                    info.setSpanSize(2);
                    adapter.addData(0, info);
                }
                    // A type 101 TitleInfo is appended at the end after every successful
                    // FollowListResp, whether or not the list was empty.
                    TitleInfo info = new TitleInfo(null, null, 0);
                    info.setItemType(101);
                    info.setSpanSize(2);
                    adapter.addData(info);

                // The scroll is posted so it runs after the adapter change, leaving the view at
                // the first item.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });
            }
        } else {
            ToastUtil.showText(activity, resultInfo.getMessage());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // adapter.clearData() must run before the superclass refresh handling.
        adapter.clearData();
        super.onPullDownToRefresh(refreshView);
    }
}
