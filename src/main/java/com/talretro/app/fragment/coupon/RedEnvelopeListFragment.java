/*
 * Lists red envelopes of one couponType through RedEnvelopeListPresenter: the first load and
 * pull-down call refreshCouponList, and pull-up calls getCouponList. showRedEnvelopes replaces the
 * rows and appendRedEnvelopes adds a page; in both, a page with no rows turns load-more off.
 */
package com.talretro.app.fragment.coupon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.adapter.RedEnvelopeAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.RedEnvelopeListPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.OpenRed;

import java.util.List;

public class RedEnvelopeListFragment extends BaseFragment<RedEnvelopeListPresenter> {
    RecyclerView recyclerView;
    RedEnvelopeAdapter adapter;
    private int couponType;

    /**
     * Must be called before onInitView, because the adapter copies the type when it is created;
     * RedEnvelopeManagerFragment sets 1, 2 or 3 right after construction.
     */
    public void setCouponType(int couponType){
        this.couponType=couponType;
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownRefresh(pullToRefreshBase);
        presenter.refreshCouponList(couponType);
    }

    @Override
    public View onCustomContentView() {
        return createContentView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        presenter.refreshCouponList(couponType);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        this.getPullToRefreshView().setBackgroundResource(R.color.bg_content);
        adapter = new RedEnvelopeAdapter(null,this);
        adapter.setType(couponType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void showRedEnvelopes(List<OpenRed> list) {
        // This is a full replacement: clearData() runs before any rows are added. A null list
        // adds nothing and turns load-more off.
        adapter.clearData();
        setEmptyLayout(R.layout.empty_coupon);
        ((TextView)findViewById(R.id.tips)).setText("您还没有红包哦～");
        if(list!=null) {
            adapter.addData(list);
        }
        setHasMoreData2(list!=null&&list.size()!=0);
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase pullToRefreshBase) {
        super.onPullUpLoadMore(pullToRefreshBase);
        presenter.getCouponList(couponType);
    }

    public void appendRedEnvelopes(List<OpenRed> list) {
        // list must be non-null, since its size is read; an empty page adds nothing and turns
        // load-more off.
        adapter.addData(list);
        setHasMoreData2(list.size()!=0);
    }
}
