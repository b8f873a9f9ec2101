/*
 * Shows a two-column grid of recommended live rooms, loaded 20 per page, along with a search field
 * and a back icon. On start, any cached first page is shown at once; if there is none, a progress
 * spinner is shown instead. Page 1 is then requested, and onResult passes each page to showLives
 * and rewrites the cache when the page is 1. Pull-down resets pageNum to 1 and pull-up advances
 * it, and both go through requestLives. pageNum is therefore shared state that tells onResult and
 * showLives whether to cache, replace or append.
 */
package com.talretro.app.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.LiveGridAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.search.SearchContentFragment;
import com.talretro.app.navigation.AppHelper;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenLive;
import com.work.api.open.model.live.GetRecommendLiveReq;
import com.work.api.open.model.live.GetRecommendLiveResp;
import com.work.util.CacheUtil;
import com.work.util.ToastUtil;

import java.util.List;

public class HotLiveMoreFragment extends BaseFragment {
    private RecyclerView liveList;
    LiveGridAdapter adapter;
    /**
     * Page currently requested, starting at 1; a failed load lowers it again so the next pull-up
     * asks for the same page.
     */
    private int pageNum = 1;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.search_content)
    EditText searchContent;


    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.hideTitleBar();
        // The cache key is the response class's simple name, the same key onResult writes under.
        String result = CacheUtil.get(GetRecommendLiveResp.class.getSimpleName());
        if (!TextUtils.isEmpty(result)) {
            try {
                GetRecommendLiveResp resp = JsonParser.getInstance().fromJson(result, GetRecommendLiveResp.class);
                // A cached page builds the adapter early; when the fresh page 1 arrives, showLives
                // clears it and refills it.
                showLives(resp.getLives());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showProgressLoading();
        }
        // The request goes out even when cached data was shown, so the cache only fills the screen
        // until the server answers.
        requestLives();
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_hot_live_more;
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Set on every result, so an empty list can fall back to the empty-data layout.
        setEmptyLayout(R.layout.empty_data);
        if (response.isSuccess()) {
            if (response instanceof GetRecommendLiveResp) {
                GetRecommendLiveResp resp = (GetRecommendLiveResp) response;
                showLives(resp.getLives());
                // Only the first page is cached for the next start
                if (pageNum == 1) {
                    String result = JsonParser.getInstance().toJson(resp);
                    CacheUtil.put(GetRecommendLiveResp.class.getSimpleName(), result);
                }
            }
        } else if (request instanceof GetRecommendLiveReq && pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Inserted at index 0, so the container's other children are drawn over the list.
        flContainer.addView(newRecyclerView(), 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        liveList = getRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getRoot(), 2);
        liveList.setLayoutManager(gridLayoutManager);
        liveList.setNestedScrollingEnabled(false);
        liveList.setVerticalScrollBarEnabled(true);
        liveList.addItemDecoration(new com.prinevo.refresh.divider.VerticalDividerItemDecoration.Builder(activity)
                .size(10)
                .margin(0)
                .colorResId(R.color.bg_content)
                .build());
        liveList.addItemDecoration(new com.prinevo.refresh.divider.HorizontalDividerItemDecoration.Builder(activity)
                .size(10)
                .colorResId(R.color.bg_content)
                .build());
    }

    /**
     * While the adapter is null, the first list, cached or fresh, becomes its data. After that,
     * page 1 replaces the contents and any other page is appended. An empty list passes false to
     * setHasMoreData2; for example, an empty page 4 reports no more data.
     */
    public void showLives(List<OpenLive> lives) {
        // The adapter is built on the first result.
        if (adapter == null) {
            adapter = new LiveGridAdapter(lives);
            liveList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked item's type, conversation id, cover, status and anchor category
                    // are all passed on to open its room.
                    OpenLive live = (OpenLive) adapter.getItem(position);
                    AppHelper.openLiveRoom(getContext(), live.getType(), live.getConversationId(), live.getCoverUrl(), live.getStatus(), live.getAnchorCateType());
                }
            });
        } else {
            if (pageNum == 1) {
                adapter.clearData();
            }
            adapter.addData(lives);
        }
        setHasMoreData2(!lives.isEmpty());
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getRoot().onBackPressed();
                break;
            case R.id.iv_search:
                // Empty search text shows a toast prompt instead of opening search. Otherwise the
                // text is sent with type "live" to SearchContentFragment.
                if (TextUtils.isEmpty(searchContent.getText().toString())) {
                    ToastUtil.showText(getContext(), "请输入搜索内容");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "live");
                    bundle.putString("content", searchContent.getText().toString());
                    openPage(SearchContentFragment.class, bundle);
                }
                break;
        }
    }

    private void requestLives() {
        GetRecommendLiveReq req = new GetRecommendLiveReq();
        req.setPageNum(pageNum);
        req.setPageSize(20);
        // pageNum is also given as the third argument of sendGetRecommendLive.
        LiveApi.getInstance().sendGetRecommendLive(req, this, pageNum);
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

    @Override
    public void onResume() {
        super.onResume();
        // The title bar is hidden again on every resume, not only in onInitValue.
        activity.hideTitleBar();
    }
}
