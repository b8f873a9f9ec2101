/*
 * Shows a bottom dialog that lists a user's fans page by page in a pull-to-refresh list, with the
 * fan count in its title. setUiBeforShow uses the views found in onCreateView to set up the list,
 * then asks for page 1. Pulling down resets the shared pageIndex to 1 and pulling up or scrolling
 * to the end advances it; both go through requestFans, which sends the current pageIndex. onResult
 * stops both refresh indicators, replaces or appends rows, and on failure steps pageIndex back.
 */
package com.talretro.app.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.adapter.FansAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.prinevo.refresh.listener.ILoadingLayout;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenFans;
import com.work.api.open.model.live.FansListReq;
import com.work.api.open.model.live.FansListResp;

import java.util.List;

public class FansDialog extends BottomBaseDialog<FansDialog> implements ResponseListener, PullToRefreshBase.OnRefreshListener {

    private PullToRefreshRecyclerView refreshView;
    private TextView titleView;
    FansAdapter fansAdapter;
    /**
     * One-based page that the latest request asked for; the pull handlers change it before
     * requesting, and onResult reads it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private String userId;
    private BaseFragment fragment;
    /**
     * Used only for the title text; responses do not update it.
     */
    private int fansCount;

    public FansDialog(Context context, View ref, String userId, BaseFragment fragment, int fansCount) {
        super(context, ref);
        this.userId = userId;
        this.fragment = fragment;
        this.fansCount = fansCount;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_fans_list, null);
        refreshView = (PullToRefreshRecyclerView) inflate.findViewById(R.id.recyclerView);
        titleView = (TextView) inflate.findViewById(R.id.title);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        titleView.setText("粉丝:" + fansCount);
        refreshView.setOnRefreshListener(this);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        // The adapter starts with no data; rows arrive through addData in onResult.
        fansAdapter = new FansAdapter(null, mContext);
        refreshView.getRefreshableView().setAdapter(fansAdapter);
        // Scroll loading lets reaching the list's end start a load-more, which arrives as
        // onPullUpToRefresh.
        refreshView.setScrollLoadEnabled(true);
        requestFans(userId);
    }

    @Override
    public void onPullStateChanged(float percentage, ILoadingLayout.State state) {

    }

    /**
     * Both onPullDownRefreshComplete and onPullUpRefreshComplete are called on every response,
     * whether or not it succeeded.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        if (response.isSuccess()) {
            List<OpenFans> openFans = ((FansListResp) response).getFans();
            // Page 1 covers both the first load and a pull-down, so old rows are dropped; later
            // pages are appended after the rows already shown.
            if (pageIndex == 1) fansAdapter.clearData();
            fansAdapter.addData(openFans);
        } else if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The increment must come first because requestFans reads the field, not an argument.
        pageIndex++;
        requestFans(userId);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageIndex = 1;
        requestFans(userId);
    }

    private void requestFans(String userId) {
        FansListReq fansListReq = new FansListReq();
        fansListReq.setUserId(userId);
        fansListReq.setPageIndex(pageIndex);
        // The token comes from the hosting fragment, and the answer is delivered to this dialog's
        // onResult.
        fansListReq.setToken(fragment.getToken3());
        LiveApi.getInstance().sendFansList(fansListReq, this);
    }

}
