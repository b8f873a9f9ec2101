/*
 * Lists the coupons a user can apply to one store's part of an order and returns the chosen one.
 * On start it reads the selected products, the per-store map of coupons already in use and the
 * store id from the arguments, then pages through the user's red packets 20 at a time; after an
 * empty page, the next load asks the store product API for coupons matching the selected product
 * ids instead. Both kinds of result pass through showCoupons, which filters them by use limit and
 * by store before appending them to the adapter. Tapping an item posts a CouponEvent on the
 * EventBus and closes the host activity.
 */
package com.talretro.app.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.CouponUseAdapter;
import com.talretro.app.event.CouponEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.coupon.SerializableMap;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetRedpacketByUserReq;
import com.work.api.open.model.GetRedpacketByUserResp;
import com.work.api.open.model.SelectPromUserAndProductCouponListReq;
import com.work.api.open.model.SelectPromUserAndProductCouponListResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenRed;
import com.work.api.open.model.client.OpenStoreSelect;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCouponFragment extends BaseFragment implements ResponseListener {

    private CouponUseAdapter adapter;
    /**
     * Current red packet page, starting at 1; pull-up raises it before loading, and a failed red
     * packet request lowers it again so the same page is asked for next time.
     */
    private int pageNum = 1;

    /**
     * True while red packet pages are still expected; an empty or null page clears it, and from
     * then on loadPage requests product coupons instead. Pull-down sets it back to true.
     */
    private boolean hasMore = true;

    RecyclerView recyclerView;

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hostActivity.resetTitleBar();
        hostActivity.setTitleText("可用优惠券");
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        hostActivity.resetTitleBar();
        hostActivity.setTitleText("可用优惠券");
        Bundle extras = getArguments();
        if (extras != null) {
            productList = extras.getParcelableArrayList("productList");
            // Keyed by store id, the map holds the coupon each store already uses; showCoupons
            // reads it to hide or mark coupons.
            SerializableMap serializableMap = (SerializableMap) extras.get("storeUsedCouponMap");
            if (serializableMap != null) {
                usedCouponMap = serializableMap.getMap();
            }
            storeId = extras.getString("storeId");
        }
        adapter = new CouponUseAdapter(null);
        recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the item's current check state so selectCoupon can tell a tap on the
                // already chosen coupon from a new choice.
                selectCoupon(position, OrderCouponFragment.this.adapter.getData().get(position).isCheck());
            }
        });
        showProgressLoading();
        loadPage(1);
    }

    /**
     * The parameter shadows the pageNum field and is only forwarded to the red packet request.
     * With no selected products nothing is requested and the empty layout is shown.
     */
    private void loadPage(int pageNum) {
        if (productList != null && productList.size() > 0) {
            if (hasMore) {
                requestRedpackets(pageNum);
            } else {
                if (checkLogin()) {
                    requestCoupons(productList);
                }
            }
        } else {
            setEmptyLayout(R.layout.empty_coupon);
        }
    }

    private void requestRedpackets(int pageNum) {
        GetRedpacketByUserReq req = new GetRedpacketByUserReq();
        req.setPageNum(pageNum);
        req.setPageSize(20);
        req.setStatus(1);

        final OpenApi api = OpenApi.getInstance();
        api.fetchRedpacketByUser(req, this);
    }

    private void onRedpacketsLoaded(List<OpenRed> reds) {
        // Only the first page replaces the list; later pages are appended by showCoupons.
        if (pageNum == 1) {
            adapter.clearData();
        }
        // An empty or null page ends red packet paging; a null page is not passed on for display.
        if (reds == null || reds.size() == 0) {
            hasMore = false;
        }
        if (reds != null) {
            showCoupons(reds);
        }
    }

    public void selectCoupon(int position, boolean isUsed) {
        // Every item is unchecked first, so at most one stays checked afterwards.
        List<OpenCoupon> data = adapter.getData();
        for (OpenCoupon coupon : data) {
            coupon.setCheck(false);
        }
        OpenCoupon coupon = adapter.getData().get(position);
        // Tapping the already checked coupon clears the selection
        if (!isUsed) {
            coupon.setCheck(true);
        }

        // The store id travels in the couponCode field, and the posted coupon's check flag tells
        // whether it was chosen or cleared.
        CouponEvent event = new CouponEvent();
        event.setCouponCode(storeId);
        event.setCoupon(coupon);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(event);
        hostActivity.finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Restarts from the first red packet page; onRedpacketsLoaded clears the list when that
        // page arrives.
        pageNum = 1;
        hasMore = true;
        loadPage(pageNum);
    }


    public void requestCoupons(List<OpenStoreSelect> categoryList) {

        if (categoryList == null || categoryList.size() == 0) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        final SelectPromUserAndProductCouponListReq couponListReq = new SelectPromUserAndProductCouponListReq();

        // Joins product ids with commas and no trailing separator, e.g. products 11, 12 and 13
        // give "11,12,13".
        StringBuilder productIds = new StringBuilder();
        if (categoryList != null) {
            int index = 0;
            for (OpenStoreSelect bean : categoryList) {
                if (index > 0) {
                    productIds.append(",");
                }
                productIds.append(bean.getProductId());
                index++;
            }
        }
        couponListReq.setProductIds(productIds.toString());
        couponListReq.setUserId(getUser().getUserId());
        final StoreProductApi storeProductApi = StoreProductApi.getInstance();
        storeProductApi.selectPromUserAndProductCouponList(couponListReq, this);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Raised before the request; onResult undoes it if a red packet request for a later page
        // fails.
        pageNum++;
        loadPage(pageNum);
    }

    public void showCoupons(List<? extends OpenCoupon> coupons) {

        // Rebuilt on each call from productList, keyed by product id, so the cost check sees only
        // the current selection.
        selectedProductMap.clear();
        if(productList!=null) {
            for (OpenStoreSelect bean : productList) {
                selectedProductMap.put(bean.getProductId(), bean);
            }
        }

        List<OpenCoupon> limitCouponList = new ArrayList<OpenCoupon>();

        // Keep coupons whose use limit is below the total of the selected products they apply to
        for (OpenCoupon coupon : coupons) {
            List<OpenProduct> areaList = coupon.getExtPromCouponProductDtoList();
            // Sum of unit price times quantity over the selected products this coupon covers;
            // covered products that are not in the order add nothing.
            BigDecimal costAll = new BigDecimal(0);
            if (areaList != null) {
                for (OpenProduct area : areaList) {
                    String areaProductId = area.getProductId();
                    OpenStoreSelect selectProductBean = selectedProductMap.get(areaProductId);
                    if (selectProductBean != null) {
                        costAll = costAll.add(BigDecimal.valueOf(selectProductBean.getUnitPrice() * selectProductBean.getSelectNum()));
                    }
                }
                // Strictly less: a coupon covering P1 and P2 where only P1 is selected at 30 x 2
                // gives costAll 60, so a limit of 50 keeps it and a limit of 60 drops it.
                if (coupon.getUseLimitValue() < costAll.doubleValue()) {
                    limitCouponList.add(coupon);
                }

            } else {
                // Coupons with no product list are kept without a limit check.
                limitCouponList.add(coupon);
            }
        }

                // Hide coupons already used by other stores; mark the one used by this store
                List<OpenCoupon> showList = new ArrayList<OpenCoupon>();
                // When this store already has a coupon, coupons used by any store appear only if
                // they equal this store's one, which is shown checked; all other coupons are shown
                // unchecked.
                if (usedCouponMap.containsKey(storeId)) {
                    for (OpenCoupon coupon : limitCouponList) {
                        if (usedCouponMap.containsValue(coupon)) {
                            OpenCoupon usedCoupon = usedCouponMap.get(storeId);
                            if (coupon.equals(usedCoupon)) {
                                coupon.setCheck(true);
                                showList.add(coupon);
                            }
                        } else {
                            coupon.setCheck(false);
                            showList.add(coupon);
                        }
                    }

                    if (showList != null && showList.size() > 0) {
                        adapter.addData(showList);
                    }
                } else {
                    // Without a coupon for this store, every coupon used by another store is
                    // hidden and check flags are left as they are.
                    if (limitCouponList.size() != 0) {
                        for (OpenCoupon coupon : limitCouponList) {
                            if (!usedCouponMap.containsValue(coupon)) {
                                showList.add(coupon);
                            }
                        }
                    }

                    if (showList != null && showList.size() > 0) {
                        adapter.addData(showList);
                    }
                }


    }

    /**
     * Key into usedCouponMap and the value sent as the event's couponCode.
     */
    private String storeId;
    private Map<String, OpenCoupon> usedCouponMap;
    private ArrayList<OpenStoreSelect> productList;
    /**
     * Product id to selected product, refilled by showCoupons for the cost check.
     */
    private Map<String, OpenStoreSelect> selectedProductMap = new HashMap<String, OpenStoreSelect>();

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof SelectPromUserAndProductCouponListResp) {
                showCoupons(((SelectPromUserAndProductCouponListResp) response).getCoupons());
                // The coupon request carries no page number, so setHasMoreData2 is called with
                // false once its result is shown.
                setHasMoreData2(false);
            } else if (response instanceof GetRedpacketByUserResp) {
                onRedpacketsLoaded(((GetRedpacketByUserResp) response).getReds());
            }
        } else if (request instanceof GetRedpacketByUserReq && pageNum > 1) {
            pageNum--;
        }
        // Runs after every response, whether it succeeded or failed.
        setEmptyLayout(R.layout.empty_coupon);
    }

}
