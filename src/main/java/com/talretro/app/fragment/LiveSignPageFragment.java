/*
 * Shows a paged list of sign records in a pull-to-refresh RecyclerView. A pull-down resets pageNum
 * to 1 and a pull-up raises it. Both then send a SignPageReq through LiveApi with this fragment as
 * the callback. onResult builds a fresh adapter when the reply is for page 1, appends the returned
 * signs, and reports more data while a page is non-empty. onInitValue sets the title and starts
 * the first refresh, and onResult uses the recyclerView that onInitView cached.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.LiveSignPageHolder;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenSign;
import com.work.api.open.model.live.SignPageReq;
import com.work.api.open.model.live.SignPageResp;
import com.work.util.ToastUtil;

import java.util.List;

public class LiveSignPageFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Page being requested, starting at 1. Pull-down resets it, pull-up raises it, and a failed
     * later page lowers it again.
     */
    private int pageNum = 1;
    private HeaderFooterAdapter adapter;

    /**
     * Sends the current pageNum with the user token, and the reply arrives in onResult.
     */
    private void requestSignPage() {
        SignPageReq req = new SignPageReq();
        req.setToken(getToken());
        req.setPageNum(pageNum);

        LiveApi.getInstance().sendSignPage(req, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageNum = 1;
        requestSignPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        ++pageNum;

        //加载下一页的数据
        requestSignPage();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The activity intent must carry a "bundle" extra. Only a non-empty title replaces the
        // activity title.
        Bundle arguments = activity.getIntent().getBundleExtra("bundle");
        String title = arguments.getString("title");
        if (!TextUtils.isEmpty(title))
            activity.setTitle(title);
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof SignPageResp) {
                SignPageResp pageResp = (SignPageResp) response;
                List<OpenSign> signs = pageResp.getSigns();
                // Clearing the adapter on page 1 builds a new one. addData only appends, so the old
                // rows would otherwise stay above the reloaded page.
                if (((SignPageReq) request).getPageNum() == 1) {
                    adapter = null;
                }
                // Only a new adapter gets the layout manager, adapter and empty layout set. Later
                // pages reuse it and just add rows.
                if (adapter == null) {
                    adapter = new HeaderFooterAdapter(this) {
                        @Override
                        public FragmentViewHolder createItemViewHolder(ViewGroup parent, int type) {
                            return new LiveSignPageHolder(parent, R.layout.adapter_live_sign, LiveSignPageFragment.this);
                        }
                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(adapter);
                    setEmptyLayout(R.layout.empty_data);
                }
                adapter.addData(signs);
                adapter.notifyDataSetChanged();
                // A page with no rows, e.g. page 3 returning 0 signs, reports that nothing more is
                // to load.
                setHasMoreData2(signs.size() != 0);
            }
        } else {
            // A failed pull-up leaves the page unloaded, so the next pull-up asks for it again.
            if (pageNum > 1)
                --pageNum;
            ToastUtil.showText(activity, response.getMessage());
        }

    }
}
