/*
 * Shows a paged list of follows for the user id passed in the activity's "bundle" extra.
 * Pull-to-refresh resets to page 1 and load-more moves to the next page; both send a
 * FollowListReq. onResult then builds a fresh adapter for page 1 or appends later pages, and it
 * turns off load-more when a page comes back empty.
 */
package com.talretro.app.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.work.util.ToastUtil;

import java.util.List;

/**
 * <p>描述：主播粉丝列表（观众关注列表）</p>
 */
public class LiveUserFollowFragment extends BaseFragment {
    private RecyclerView recyclerView;

    private FansAdapter adapter;

    /**
     * Page number, starting at 1, sent with each request; onLoadMore raises it before asking, and
     * a failed response lowers it again.
     */
    private int pageIndex = 1;


    private void requestFollowList() {
        FollowListReq followListReq = new FollowListReq();
        // The activity's intent needs a "bundle" extra; without it getBundleExtra returns null and
        // this line throws.
        followListReq.setUserId(activity.getIntent().getBundleExtra("bundle").getString("userId"));
        followListReq.setPageIndex(pageIndex);
        followListReq.setToken(getToken3());
        LiveApi.getInstance().sendFollowList(followListReq, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase view) {
        super.onRefresh(view);
        pageIndex = 1;
        requestFollowList();
    }

    @Override
    public void onLoadMore(PullToRefreshBase view) {
        super.onLoadMore(view);
        // For example, from page 2 this asks for page 3; if that request fails, onResult sets
        // pageIndex back to 2 so the next load-more asks for 3 again.
        pageIndex++;
        requestFollowList();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        String title = activity.getIntent().getBundleExtra("bundle").getString("title");
        if (!TextUtils.isEmpty(title)) {
            activity.setHeaderTitle(title);
        } else {
            activity.setHeaderTitle("我的关注");
        }
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        getPullToRefreshView().setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork result) {
        super.onResult(request, result);
        if (result.isSuccess()) {
            if (result instanceof FollowListResp) {
                List<OpenFans> list = ((FollowListResp) result).getFans();
                // Resetting the adapter makes page 1 replace the list. Without it, page 1 would be
                // appended to the old rows.
                if (((FollowListReq) request).getPageIndex() == 1) {
                    adapter = null;
                }
                if (adapter == null) {
                    adapter = new FansAdapter(list, activity);
                    // The layout manager is set only when an adapter is created, that is for page
                    // 1 or the first result.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(adapter);
                    setEmptyLayout(R.layout.empty_follow);
                } else {
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                }
                // Any non-empty page keeps load-more on, so the end of the list is found only when
                // a request returns zero rows.
                setHasMoreData2(list.size() != 0);
            }
        } else {
            ToastUtil.showText(activity, result.getMessage());
            // Page 1 is never lowered, so a failed refresh leaves pageIndex at 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }
}
