/*
 * Home tab for nearby live rooms: a horizontal row of city entries sits as a header above a
 * two-column grid of lives around the device's location. The first time the tab becomes visible,
 * it builds the city row, shows the last cached first page from "RANGE_LIVE" and starts a reload.
 * Later reloads come from onResume and from BooleanFlagEvent posts on EventBus, all limited
 * through onBackToHomeEvent to one per 10 seconds. Pull gestures page through nearby lives 20 at a
 * time, with pageNum shared with onResult. onResult caches each first page and either replaces or
 * appends. Tapping a city opens NearbyAdapterFragment for that area or for the current
 * coordinates.
 */
package com.talretro.app.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.event.BooleanFlagEvent;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenLive;
import com.work.api.open.model.live.LivePageResp;
import com.work.api.open.model.live.SelectRangeLiveReq;
import com.work.api.open.model.live.SelectRangeLiveResp;
import com.work.util.CacheUtil;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyFragment extends BaseFragment {
    private RecyclerView cityList;
    private DistanceLiveAdapter liveAdapter;
    private LocationHelper locationHelper;
    /**
     * Current page of nearby lives; onResult uses it to choose between caching and replacing, or
     * appending.
     */
    private int pageNum = 1;
    private View loadingView;
    private TextView tipsView;
    private ImageView imageView;
    /**
     * Set after the first visible setup, so the city row and cache load run only once.
     */
    private boolean loaded;
    /**
     * The location entry placed first in the city row; clicks are compared against it by identity.
     */
    private CityItem located;

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        imageView.setImageResource(R.mipmap.icon_default_center_271);
        loadingView.setVisibility(View.VISIBLE);
        tipsView.setText("正在加载...");
        // Registered here; onDestroy unregisters only if still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        RecyclerView recyclerView = getRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new com.prinevo.refresh.divider.HorizontalDividerItemDecoration.Builder(activity)
                .colorResId(R.color.bg_content)
                .sizeResId(R.dimen.item_divider)
                .build());
        recyclerView.addItemDecoration(new com.prinevo.refresh.divider.VerticalDividerItemDecoration.Builder(activity)
                .colorResId(R.color.bg_content)
                .sizeResId(R.dimen.item_divider)
                .build());
        liveAdapter = new DistanceLiveAdapter(null);
        liveAdapter.setShowDistance(true);
        recyclerView.setAdapter(liveAdapter);
        setEmptyLayout(R.layout.empty_data);
        // All three views come from the empty layout, so loading and no-data messages share one
        // placeholder.
        loadingView = getEmptyView().findViewById(R.id.loading);
        tipsView = (TextView) getEmptyView().findViewById(R.id.tips);
        imageView = (ImageView) getEmptyView().findViewById(R.id.image);
        locationHelper = LocationHelper.getInstance(getContext());
        // Seeds the last reload time with 0, so the cast in onBackToHomeEvent finds a Long and the
        // first call passes the 10-second check.
        loadingView.setTag(0L);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !loaded) {
            located = new CityItem(locationHelper.getProvinceName(), "其他", "-1");
            // filterCities receives a limit argument of 9 and the located entry, and the "更多"
            // entry is appended after its results.
            List<CityItem> realData = AllCityFragment.filterCities(9, located);
            CityItem item = new CityItem("更多", "", "-2");
            realData.add(item);
            showCities(realData);
            String value = CacheUtil.get("RANGE_LIVE");
            if (!TextUtils.isEmpty(value)) {
                try {
                    // A cached list is shown at once; if parsing fails, the error is only logged
                    // and the grid stays empty until the server answers.
                    List<OpenLive> lives = JsonParser.getInstance().fromJson(value, SelectRangeLiveResp.class).getLives();
                    if (lives != null) {
                        liveAdapter.addData(lives);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Starts the first reload through the same throttle, which passes because the tag
            // still holds 0.
            onBackToHomeEvent(new BooleanFlagEvent());
            loaded = true;
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Any answer, even a failed one, swaps the loading message for the no-data image and text,
        // so an empty grid no longer reads as loading.
        loadingView.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.img_wushuju);
        tipsView.setText("暂时没有数据～");
        if (response.isSuccess()) {
            if (response instanceof SelectRangeLiveResp) {
                SelectRangeLiveResp resp = (SelectRangeLiveResp) response;
                // Page 1 is cached under "RANGE_LIVE" for the next first setup and replaces the
                // list; later pages are appended.
                if (pageNum == 1) {
                    String value = JsonParser.getInstance().toJson(resp);
                    CacheUtil.put("RANGE_LIVE", value);
                    liveAdapter.setNewData(resp.getLives());
                } else {
                    liveAdapter.addData(resp.getLives());
                }
                // An empty page disables loading more; a non-empty one enables it again.
                setLoadMoreEnabled(resp.getLives().size() != 0);
            } else if (response instanceof LivePageResp) {
                LivePageResp resp = (LivePageResp) response;
                if (resp.getLives().size() <= 0) {
                    setLoadMoreEnabled(false);
                } else {
                    liveAdapter.addData(resp.getLives());
                }
            }
        } else if (request instanceof SelectRangeLiveReq && pageNum > 1) {
            pageNum--;
        }
    }

    // Reloads at most once every 10 seconds; the time of the last reload is kept in the loading view's tag
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeEvent(BooleanFlagEvent event) {
        long currentTime = System.currentTimeMillis();
        // Example: events at 0 s, 4 s and 12 s reload at 0 s and 12 s only; the 4 s one is dropped
        // and does not move the stored time.
        long lastTime = (long) loadingView.getTag();
        if ((currentTime - lastTime) > 10000) {
            loadingView.setTag(currentTime);
            // A true flag goes through triggerRefresh; otherwise page 1 is requested directly.
            if (event.getFlag()) {
                triggerRefresh();
            } else {
                pageNum = 1;
                requestRangeLives();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        pageNum = 1;
        requestRangeLives();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        pageNum++;
        requestRangeLives();
    }

    /**
     * The header holding the city row is inflated once and reused, but each call sets a new layout
     * manager and a new CategoryAdapter on that row.
     */
    private void showCities(List<CityItem> cities) {
        dismissProgress();
        if (cityList == null) {
            View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_nearby, null);
            cityList = (RecyclerView) headView.findViewById(R.id.city_recyclerView);
            liveAdapter.addHeaderView(headView);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityList.setLayoutManager(linearLayoutManager);
        CategoryAdapter categoryAdapter = new CategoryAdapter(cities, R.layout.item_nearby_city);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityItem item = categoryAdapter.getItem(position);
                // Matched by name, so any entry named "更多" opens the full city list.
                if ("更多".equals(item.getCityName())) {
                    openPage(AllCityFragment.class);
                } else if (position == 0 && item == located) {
                    // The first entry is the current location
                    Bundle bundle = new Bundle();
                    bundle.putDouble("GeoLng", locationHelper.getLongitude());
                    bundle.putDouble("GeoLat", locationHelper.getLatitude());
                    bundle.putString("name", item.getCityName());
                    openPage(NearbyAdapterFragment.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    // Other entries open NearbyAdapterFragment in area mode, keyed by the entry's
                    // extra value.
                    bundle.putString("areaCode", item.getExtra());
                    bundle.putString("name", item.getCityName());
                    openPage(NearbyAdapterFragment.class, bundle);
                }
            }
        });
        cityList.setAdapter(categoryAdapter);
    }

    private void requestRangeLives() {
        SelectRangeLiveReq req = new SelectRangeLiveReq();
        req.setPageNum(pageNum);
        req.setPageSize(20);
        // Coordinates are read from LocationHelper when each request is built, so every page uses
        // the position known at that moment.
        req.setLon(locationHelper.getLongitude());
        req.setLat(locationHelper.getLatitude());
        LiveApi.getInstance().sendSelectRangeLive(req, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first visible setup, nothing loads here; after it, each resume asks for a
        // throttled reload.
        if (loaded) {
            onBackToHomeEvent(new BooleanFlagEvent());
        }
    }
}
