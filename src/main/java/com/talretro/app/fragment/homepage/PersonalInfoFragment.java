/*
 * Lays out a two-column grid whose adapter carries an inflated header and a footer holding an
 * add-focus button, and keeps a 1-based pageNum that pull-down resets and pull-up advances before
 * each loadData call. onResult toasts a failed reply's message, sets the empty-data layout with
 * its image pushed 20dp down, and scrolls to the top when pageNum is 1.
 */
package com.talretro.app.fragment.homepage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talretro.app.R;
import com.talretro.app.adapter.LiveHomeAdapter2;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.GridItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;

public class PersonalInfoFragment extends BaseFragment {
    private RecyclerView recyclerView;
    /**
     * 1-based page; onResult checks it to decide whether to scroll back to the top.
     */
    private int pageNum=1;
    private View headerView;
    private LiveHomeAdapter2 adapter;
    private View footerView;

    private void initData() {

    }

    private void loadData() {
    }

    /**
     * Needs footerView inflated, so onInitView calls it last; clicks on the button go to this
     * fragment's onClick.
     */
    private void bindFocusButton() {
        footerView.findViewById(R.id.sb_add_focus).setOnClickListener(this);
    }

    @Override
    public void onPullDown(PullToRefreshBase refreshView) {
        super.onPullDown(refreshView);
        pageNum=1;
        loadData();
    }

    @Override
    public void onPullUp(PullToRefreshBase refreshView) {
        super.onPullUp(refreshView);
        pageNum++;
        loadData();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        switch (v.getId()){

        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetTitleBar();
            if(getArguments()!=null){
                getArguments().getString("result");
            }
        initData();
        loadData();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView=getRecyclerView();
        // Two columns, spaced by the item_divider dimension in the bg_content colour.
        GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.item_divider), getResources().getColor(R.color.bg_content)));
        adapter = new LiveHomeAdapter2(null, this);
        headerView= LayoutInflater.from(getContext()).inflate(R.layout.fragment_personalinfo,null);
        // The footer holds the sb_add_focus button that bindFocusButton wires up.
        footerView= LayoutInflater.from(getContext()).inflate(R.layout.item_personal_foot,null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        recyclerView.setAdapter(adapter);
        bindFocusButton();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // Failures only toast; the empty layout and scroll steps below run for every reply.
        super.onResult(request, response);
        if(!response.isSuccess()){
            ToastUtil.showText(activity,response.getMessage());
        }
        setEmptyLayout(R.layout.empty_data);
        if(getEmptyView()!=null){
            ImageView view = (ImageView) getEmptyView().findViewById(R.id.image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dpToPx(activity,20.0F),0,0);
        }
        // Only a first-page reply scrolls to the top, posted so it runs after the current update.
        if (pageNum==1){
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.resetTitleBar();
    }
}
