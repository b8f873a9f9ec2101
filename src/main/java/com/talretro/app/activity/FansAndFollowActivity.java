/*
 * Lists a user's fans in a pull-to-refresh RecyclerView, one page per request. pageIndex is the
 * shared cursor: pulling down resets it to 1 and pulling up advances it. requestFans sends the
 * cursor, the current user's id and the token to the live API, which answers through this
 * activity's onResult. onResult replaces the list for page 1, appends later pages, and sets the
 * empty layout after every response, success or not.
 */
package com.talretro.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talretro.app.R;
import com.talretro.app.adapter.FansAdapter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenFans;
import com.work.api.open.model.live.FansListReq;
import com.work.api.open.model.live.FansListResp;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 粉丝和关注页面
 */
public class FansAndFollowActivity extends BaseActivity {

    /**
     * Page numbers start at 1; onResult treats page 1 as a full reload.
     */
    private int pageIndex = 1;

    private RecyclerView recyclerView;

    private FansAdapter adapter;

    @Override
    public View createContentView() {
        return createRefreshView();
    }

    @Override
    public void initViews() {
        super.initViews();

        recyclerView = findRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();

        // 设置标题栏内容
        setTitleText(getIntent().getStringExtra("title"));

        setupRefresh();

        refreshData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);

        pageIndex = 1;

        requestFans();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);

        // The counter advances before the request and is stepped back if the request fails.
        pageIndex++;

        requestFans();
    }

    /**
     * 请求粉丝列表
     */
    private void requestFans() {
        FansListReq req = new FansListReq();
        req.setUserId(getCurrentUser().getUserId());
        req.setPageIndex(pageIndex);
        req.setToken(getToken2());
        LiveApi.getInstance().sendFansList(req, this);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);

        if (responseWork.isSuccess()) {
            if (responseWork instanceof FansListResp) {
                // 填充数据
                List<OpenFans> fans = ((FansListResp) responseWork).getFans();
                // With the adapter dropped, page 1 builds a new list instead of appending to the old one.
                if (((FansListReq) requestWork).getPageIndex() == 1) {
                    adapter = null;
                }
                if (adapter == null) {
                    adapter = new FansAdapter(fans, this);
                    // Each new adapter gets a new layout manager, so a page-1 reload starts from a
                    // fresh list.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.addData(fans);
                    adapter.notifyDataSetChanged();
                }
                // An empty page turns off further loading, for example page 3 returning 0 fans;
                // any non-empty page keeps it on.
                setHasMoreData(fans.size() == 0 ? false : true);
            }
        } else {
            // A failed pull-up from page 2 to 3 steps the field back to 2, so the next pull-up
            // asks for page 3 again. Page 1 is never stepped below 1.
            if (requestWork instanceof FansListReq && pageIndex > 1) {
                pageIndex--;
            }
            ToastUtil.showText(this, responseWork.getMessage());
        }

        // 设置空布局和图片边距
        setEmptyLayout(R.layout.empty_data);
        if (getEmptyView() != null) {
            // The cast requires the image in empty_data to sit in a LinearLayout; its top margin
            // becomes 20 dp converted to pixels.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((ImageView) getEmptyView().findViewById(R.id.image)).getLayoutParams();
            lp.setMargins(0, DensityUtil.dp2px(this, 20.0F), 0, 0);
        }
    }
}
