/*
 * Lists the coupons for the mapId passed in the arguments, ten per page, and lets the user claim
 * one by tapping it. onInitValue sends the first request, and refresh and load-more move pageNum
 * and call requestCoupons. onResult uses the request's own page number to decide whether to
 * rebuild the adapter. A tap stores the coupon and its position, then sends a claim request unless
 * the coupon is already marked received. onCouponReceived later updates that row using the stored
 * values. Any User event on the bus reloads the list.
 */
package com.talretro.app.fragment.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.CouponAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.UserOrderApi;
import com.work.api.open.PageMapApi;
import com.work.api.open.model.GetCouponReq;
import com.work.api.open.model.GetCouponResp;
import com.work.api.open.model.PromcouponUseReq;
import com.work.api.open.model.PromcouponUseResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.util.ToastUtils;
import com.pelrono.db.model.User;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class CouponFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Null until the first page arrives, and set back to null by onResult for every page-1 reply,
     * so that showCoupons builds a new one.
     */
    private CouponAdapter adapter;
    /**
     * Page last asked for; moved by refresh and load-more, and stepped back after a failed later
     * page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private RecyclerView recyclerView;
    private String mapId;
    /**
     * type and orderby are sent unchanged with every list request.
     */
    private int type = 1;
    private int orderby = 2;
    /**
     * Position and coupon of the last tap, kept for onCouponReceived; a second tap before the
     * first reply arrives overwrites them.
     */
    private int position;
    private OpenCoupon coupon;

    @Override
    public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
        OpenCoupon coupon = (OpenCoupon) clickedAdapter.getItem(position);
        receiveCoupon(coupon, position);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        // Reset so the request carries page 1, which makes onResult rebuild the adapter.
        pageNum = 1;
        requestCoupons(getToken(), mapId, pageNum, pageSize, type, orderby);
    }

    public void receiveCoupon(OpenCoupon coupon, int position) {
        this.coupon = coupon;
        this.position = position;
        // A coupon whose received value is 1 only gets a toast and sends no request.
        if (coupon.getReceived() == 1) {
            ToastUtils.show(getContext(), "您已经领取过该优惠券");
        } else {
            usePromoCoupon(getToken(), coupon.getId());
        }
    }


    /**
     * The reply comes back to onResult as a PromcouponUseResp, which calls onCouponReceived; a
     * failed reply leaves the row unchanged.
     */
    public void usePromoCoupon(String token, String couponId) {
        PromcouponUseReq useReq = new PromcouponUseReq();
        useReq.setToken(token);
        useReq.setCouponId(couponId);
        UserOrderApi.getInstance().promcouponUse(useReq, this);
    }


    /**
     * No page number is attached to the call; onResult reads it back from the GetCouponReq itself.
     */
    public void requestCoupons(String token, String mapId, int pageNum, int pageSize, int type, int orderby) {
        GetCouponReq couponReq = new GetCouponReq();
        couponReq.setToken(token);
        couponReq.setMapId(mapId);
        couponReq.setPageNum(pageNum);
        couponReq.setPageSize(pageSize);
        couponReq.setType(type);
        couponReq.setOrderby(orderby);
        PageMapApi.getInstance().request(couponReq, this);
    }

    public void showCoupons(List<OpenCoupon> coupons) {
        // An empty page turns load-more off; any non-empty page turns it back on.
        setLoadMoreEnabled(!coupons.isEmpty());
        // The adapter is null on the first load and after a refresh; otherwise the page is handed
        // to addData().
        if (adapter == null) {
            adapter = new CouponAdapter(coupons);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.addData(coupons);
        }
        // The empty view is set after every page, and its tips text is overwritten whenever
        // getEmptyView returns one.
        setEmptyView(R.layout.empty_coupon);
        if (getEmptyView() != null) {
            TextView tipsView = (TextView) getEmptyView().findViewById(R.id.tips);
            tipsView.setText("暂无优惠券");
        }
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // Bumped before sending; a failed list reply steps it back in onResult.
        pageNum += 1;
        requestCoupons(getToken(), mapId, pageNum, pageSize, type, orderby);
    }

    public void onCouponReceived() {
        ToastUtils.show(getContext(), "领取成功");
        // Only a coupon still marked 0 is flipped to 1 and its row redrawn, at the position saved
        // by receiveCoupon.
        if (coupon.getReceived() == 0) {
            coupon.setReceived(1);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public View onCustomContentView() {
        return getRefreshView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // getArguments() must be non-null here; mapId is then reused by every later list request.
        mapId = getArguments().getString("mapId");
        showProgressLoading();
        requestCoupons(getToken(), mapId, pageNum, pageSize, type, orderby);
        // Registered after the first request is sent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(User user) {
        // Any User posted on the bus triggers autoRefresh; getToken() is read again for each
        // request.
        autoRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetCouponResp) {
                List<OpenCoupon> coupons = ((GetCouponResp) response).getCoupons();
                // A page-1 request drops the adapter, so showCoupons creates a fresh one holding
                // only this page instead of appending to the old rows.
                if (((GetCouponReq) request).getPageNum() == 1) {
                    adapter = null;
                }
                showCoupons(coupons);
            } else if (response instanceof PromcouponUseResp) {
                onCouponReceived();
            }
        } else if (request instanceof GetCouponReq && pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar is shown and titled again on every resume.
        titleBar.show();
        titleBar.setTitle("优惠券");
    }
}
