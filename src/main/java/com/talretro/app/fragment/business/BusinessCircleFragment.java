/*
 * Shows a two-column grid of business districts for the current area, ten per page, and opens a
 * shopping-center screen when one is tapped. onInitView takes the RecyclerView, and onInitValue
 * wires the adapter and posts the first load. That load shows the cached first page, if there is
 * one, before the network request. The first load, refresh and load-more all go through
 * requestBusinessDistrictMap. onResult hands each reply to showBusinessDistricts with the page
 * number that travelled with its request. The pageNum field and the cache entry keyed by the
 * class's simple name are the state these paths share.
 */
package com.talretro.app.fragment.business;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.HomeShoppingAdapter;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.event.LocationEvent;
import com.talretro.app.widget.GridDividerDecoration;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.PageMapApi;
import com.work.api.open.model.GetBusinessDistrictMapReq;
import com.work.api.open.model.GetBusinessDistrictMapResp;
import com.work.api.open.model.GetPageMapSQReq;
import com.work.api.open.model.GetPageMapSQResp;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.util.CacheUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class BusinessCircleFragment extends BaseFragment {
    /**
     * Created in onInitValue with no data; each page is appended to it, and a page-1 reply clears
     * it first.
     */
    private HomeShoppingAdapter businessAdapter;
    /**
     * Page last asked for: refresh resets it to 1, load-more pre-increments it, and a failed later
     * page steps it back by one.
     */
    private int pageNum = 1;
    private RecyclerView recyclerView;
    /**
     * Set only by onLocationEvent; when non-null it replaces the LocationHelper district name for
     * the first load posted in onInitValue.
     */
    private String areaName;


    /**
     * Any exception from parsing the cache or from encoding is printed and ends the method, so
     * that call sends no request.
     */
    private void loadBusinessDistricts(String areaName) {
        try {
            // Show the cached first page, if any, while the fresh one is requested
            String str = CacheUtils.getString(BusinessCircleFragment.class.getSimpleName());
            if (!TextUtils.isEmpty(str)) {
                // Cached text is parsed as GetBusinessDistrictMapResp and shown as page 1, so it
                // replaces whatever rows the adapter held.
                GetBusinessDistrictMapResp resp = JsonParser.getInstance().fromJson(str, GetBusinessDistrictMapResp.class);
                showBusinessDistricts(resp.getBusinessDistrictMaps(), 1);
            } else {
                // The spinner appears only when nothing is cached; on a cache hit the cached rows
                // stay visible until onResult replaces them.
                showProgressLoading();
            }
            LocationHelper locationHelper = LocationHelper.getInstance(getContext());
            // The area name is URL-encoded as UTF-8 before it goes into the request; page size is
            // fixed at 10.
            requestBusinessDistrictMap(URLEncoder.encode(areaName, "utf-8"), locationHelper.getLatitude(), locationHelper.getLongitude(), pageNum, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On page 1, getData().clear() runs before addData() adds the rows, while later pages go
     * straight to addData(). An empty page turns load-more off and any non-empty page turns it
     * back on.
     */
    private void showBusinessDistricts(List<OpenBusinessDistrictMap> districtMaps, int pageNum) {
        if (pageNum == 1) {
            businessAdapter.getData().clear();
            // getData() is cleared in place, so notifyDataSetChanged is what tells the
            // RecyclerView the old rows are gone before addData inserts the new ones.
            businessAdapter.notifyDataSetChanged();
        }
        businessAdapter.addData(districtMaps);
        setLoadMoreEnabled(!districtMaps.isEmpty());
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);

        // Reset before sending, so a refresh always asks for page 1, which onResult then clears
        // and caches.
        pageNum = 1;
        LocationHelper locationHelper = LocationHelper.getInstance(getContext());
        try {
            // Refresh uses LocationHelper's district name, not the areaName received from a
            // LocationEvent.
            requestBusinessDistrictMap(URLEncoder.encode(locationHelper.getDistrictName(), "utf-8"), locationHelper.getLatitude(), locationHelper.getLongitude(), pageNum, 10);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the tapped district to ShoppingCenterFragment as a Serializable under the key
     * shopCenterInfo.
     */
    public void openShoppingCenter(OpenBusinessDistrictMap businessDistrictMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopCenterInfo", businessDistrictMap);
        startFragment(ShoppingCenterFragment.class, bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible shows the title bar again; hiding leaves it as it is.
        if (hidden) {
            return;
        }
        titleBar.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitValue so the bus no longer delivers LocationEvents
        // to this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * pageNum is sent in the request and also passed to PageMapApi as an extra value. onResult
     * reads it back with getPositionParams(0), so each reply is matched to the page it answers
     * even if the field has moved on since.
     */
    public void requestBusinessDistrictMap(String areaName, double lat, double lon, int pageNum, int pageSize) {
        GetPageMapSQReq req = new GetPageMapSQReq();
        req.setAreaName(areaName);
        req.setLat(lat);
        req.setLon(lon);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);

        PageMapApi.getInstance().request(req, this, pageNum);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        LocationHelper locationHelper = LocationHelper.getInstance(getContext());
        try {
            // ++pageNum raises the field before sending: on page 2 this asks for page 3, and if
            // that fails, onResult steps the field back to 2.
            requestBusinessDistrictMap(URLEncoder.encode(locationHelper.getDistrictName(), "utf-8"), locationHelper.getLatitude(), locationHelper.getLongitude(), ++pageNum, 10);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCustomContentView() {
        return getRefreshView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        EventBus.getDefault().register(this);
        // Starts with null data; rows arrive through showBusinessDistricts.
        businessAdapter = new HomeShoppingAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(businessAdapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), (int) getResources().getDimension(R.dimen.item_divider), getResources().getColor(R.color.bg_content)));
        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpenBusinessDistrictMap districtMap = businessAdapter.getItem(position);
                openShoppingCenter(districtMap);
            }
        });
        // post queues the first load on the view's message queue, so it runs after onInitValue
        // returns and uses whatever areaName a LocationEvent has set by then.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (areaName != null) {
                    loadBusinessDistricts(areaName);
                } else {
                    LocationHelper locationHelper = LocationHelper.getInstance(getContext());
                    loadBusinessDistricts(locationHelper.getDistrictName());
                }
            }
        });
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // onInitValue uses recyclerView, so it relies on this assignment having been made.
        recyclerView = getRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        this.areaName = locationEvent.getAreaName();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess() && response instanceof GetPageMapSQResp) {
            GetPageMapSQResp mapResp = (GetPageMapSQResp) response;
            // The page comes from the value attached in requestBusinessDistrictMap, not from the
            // field, so a page-1 reply clears the grid even if load-more has already advanced
            // pageNum.
            showBusinessDistricts(mapResp.getBusinessDistrictMaps(), (int) response.getPositionParams(0));
            // This local shadows the field, so only a reply for page 1 is written to the cache
            // that loadBusinessDistricts reads on the next start.
            int pageNum = (int) response.getPositionParams(0);
            if (pageNum == 1) {
                CacheUtils.putString(BusinessCircleFragment.class.getSimpleName(), JsonParser.getInstance().toJson(mapResp));
            }
        } else if (!response.isSuccess() && pageNum > 1) {
            pageNum--;
        }
        // Runs after every reply, successful or not.
        setEmptyView(R.layout.empty_fail);
    }
}
