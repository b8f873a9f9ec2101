/*
 * Shows a two-column, pull-to-refresh grid of shopping-center entries below an advert banner and a
 * title header. onInitValue builds both headers and requests the adverts. It then posts a first
 * load that paints the last cached page-1 reply, or a spinner if there is none, and asks the
 * server for page 1 near the event-supplied or stored city. Pull-down and pull-up send the same
 * paged request. onResult sends advert replies to the banner and page replies to the grid, takes
 * the reply's page number as the counter, and caches page-1 replies for the next start.
 */
package com.talretro.app.fragment.business;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.HomeShoppingAdapter;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.ShopFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.model.event.LocationEvent;
import com.talretro.app.widget.GridDividerDecoration;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.PageMapApi;
import com.work.api.open.model.GetBusinessDistrictMapResp;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.GetPageMapSQReq;
import com.work.api.open.model.GetPageMapSQResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.util.CacheUtils;
import com.work.util.ScreenUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 购物中心
 */

public class ShoppingCenterListFragment extends BaseFragment {

    /**
     * Assigned in onInitView; onInitValue dereferences it, so onInitView must have run before
     * onInitValue.
     */
    private RecyclerView recyclerView;
    /**
     * Holds the grid rows after two header views: the banner first, then the title row.
     */
    private HomeShoppingAdapter shopAdapter;
    /**
     * Paging counter. Pull-down resets it to 1 and pull-up asks for the next page, which a
     * successful reply then records here, so the first load and every pull-down ask for page 1.
     */
    private int pageNum = 1;

    /**
     * Set only by onLocationEvent and read only by the first load that onInitValue posts; while it
     * is still null, that load falls back to the helper's current city.
     */
    private String locationCity;
    /**
     * Created in onInitValue before the advert request is sent, so showAdverts can rely on it when
     * the reply arrives.
     */
    BannerViewHelper bannerHelper;
    /**
     * Paints cached data at once when some exists, otherwise shows a spinner, then requests page
     * pageNum (1 on the first load) with 10 items. Any exception, including a parse failure of the
     * cached JSON, is printed and swallowed; a failure before the request line also means no
     * request is sent.
     */
    private void loadShopsByArea(String areaName) {
        try {
            // The cache key is BusinessCircleFragment's simple class name, the same key onResult
            // writes page-1 replies under.
            String json = CacheUtils.getString(BusinessCircleFragment.class.getSimpleName());
            if (!TextUtils.isEmpty(json)) {
                GetBusinessDistrictMapResp resp = JsonParser.getInstance().fromJson(json, GetBusinessDistrictMapResp.class);
                // Cached data is shown as page 1, so it replaces whatever rows are already in the
                // grid.
                showShops(resp.getBusinessDistrictMaps(), 1);
            } else {
                showProgressLoading();
            }
            LocationHelper locationHelper = LocationHelper.getInstance(getContext());
            // The area name is URL-encoded as UTF-8 before it goes into the request, so non-ASCII
            // city names travel as percent escapes.
            requestShopList(URLEncoder.encode(areaName, "utf-8"), locationHelper.getLatitude(), locationHelper.getLongitude(), pageNum, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Page 1 clears the rows and then adds the new ones; any other page appends. Load-more follows
     * only emptiness: a page of 3 out of 10 leaves it on, and only an empty page turns it off.
     */
    private void showShops(List<OpenBusinessDistrictMap> businessDistrictMaps, int pageN) {
        if (pageN == 1) {
            shopAdapter.getData().clear();
            // Notifying after the clear keeps the adapter in step before addData inserts the new
            // rows.
            shopAdapter.notifyDataSetChanged();
        }
        shopAdapter.addData(businessDistrictMaps);
        boolean canScrollLoading = !businessDistrictMaps.isEmpty();
        setLoadMoreEnabled(canScrollLoading);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshBase) {
        super.onPullDownToRefresh(refreshBase);
        pageNum = 1;
        LocationHelper locationHelper = LocationHelper.getInstance(getContext());
        try {
            // Refresh uses the helper's current city, not locationCity.
            requestShopList(URLEncoder.encode(locationHelper.getCurrentCity(), "utf-8"), locationHelper.getLatitude(), locationHelper.getLongitude(), pageNum, 10);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the tapped item whole, as a Serializable under the key "shopCenterInfo".
     */
    public void openShopCenter(OpenBusinessDistrictMap item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopCenterInfo", item);
        startFragment(ShoppingCenterFragment.class, bundle);
    }

    /**
     * pageNum also goes to request() as a third argument, and onResult reads it back through
     * getPositionParams(0) to learn which page a reply belongs to.
     */
    public void requestShopList(String areaName, double lat, double lon, int pageNum, int pageSize) {
        GetPageMapSQReq req = new GetPageMapSQReq();
        req.setAreaName(areaName);
        req.setLat(lat);
        req.setLon(lon);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        PageMapApi.getInstance().request(req, this, pageNum);
    }

    /**
     * Image URLs keep the advert order, so a banner position indexes straight into adverts. Only
     * the first advert's link is cached under "activityUrl". An empty list writes nothing and
     * starts the banner with no pictures.
     */
    public void showAdverts(final List<OpenAdvert> adverts) {
        ArrayList<String> picLists = new ArrayList<>();
        for (int i = 0; i < adverts.size(); i++) {
            picLists.add(adverts.get(i).getImageUrl());
            if (i == 0) {
                CacheUtils.putString("activityUrl", adverts.get(i).getLinkUrl());
            }
        }

        bannerHelper.startAutoPlay(picLists, new BannerPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Operate type 1 opens the link in a web view, type 2 uses the link as a store id
                // for the shop page; any other type, or an empty link, does nothing.
                OpenAdvert advert = adverts.get(position);
                int operateType = advert.getOpreateType();
                String linkUrl = advert.getLinkUrl();
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                Bundle bundle = new Bundle();
                if (operateType == 1) {
                    bundle.putString("url", linkUrl);
                    startFragment(WebViewFragment.class, bundle);
                } else if (operateType == 2) {
                    bundle.putString("storeId", linkUrl);
                    startFragment(ShopFragment.class, bundle);
                }
            }
        });
    }

    /**
     * Asks for the page after the last successful one; with pageNum at 3 it requests 4, and if
     * that reply fails pageNum stays 3, so the next pull asks for 4 again.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshBase) {
        super.onPullUpToRefresh(refreshBase);
        LocationHelper locationHelper = LocationHelper.getInstance(getContext());
        try {
            // The counter moves on only when a successful reply for the page arrives.
            requestShopList(URLEncoder.encode(locationHelper.getCurrentCity(), "utf-8"), locationHelper.getLatitude(), locationHelper.getLongitude(), pageNum + 1, 10);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCustomContentView() {
        return createPullRefreshView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        bannerHelper = new BannerViewHelper(activity);
        View header = bannerHelper.createView();
        // Keeps a 750:235 width-to-height ratio; a 1080 px wide screen gives 1080*235/750 = 338
        // after integer division.
        bannerHelper.setBannerHeight((ScreenUtils.getScreenWidth(getContext()) * 235) / 750);

        GetCommonAdvertReq advertReq = new GetCommonAdvertReq();
        // Asks for the first 10 adverts of position "G2"; the reply is handled by onResult and
        // shown by showAdverts.
        advertReq.setPosition("G2");
        advertReq.setPageNum(1);
        advertReq.setPageSize(10);
        OpenApi.getInstance().fetchCommonAdvert(advertReq, this);

        // Paired with the unregister in onDestroy; without it onLocationEvent would never receive
        // anything.
        EventBus.getDefault().register(this);
        // Starts with no data; rows arrive through showShops.
        shopAdapter = new HomeShoppingAdapter(null);
        shopAdapter.addHeaderView(header);

        View liveTitle = LayoutInflater.from(getContext()).inflate(R.layout.item_live_title, null);
        TextView tvTitle = (TextView) liveTitle.findViewById(R.id.title);
        TextView tvMore = (TextView) liveTitle.findViewById(R.id.more);
        tvTitle.setText("购物中心");
        tvMore.setVisibility(View.GONE);

        // Added after the banner, so it sits between the banner and the first grid row.
        shopAdapter.addHeaderView(liveTitle);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(shopAdapter);
        recyclerView.addItemDecoration(new GridDividerDecoration(getContext(), (int) getResources().getDimension(R.dimen.item_divider),
                getResources().getColor(R.color.bg_content)));
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openShopCenter(shopAdapter.getItem(position));
            }
        });

        // Posting defers the first load until after onInitValue returns, so a location event that
        // arrives before the runnable runs still decides the city.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (locationCity != null) {
                    loadShopsByArea(locationCity);
                } else {
                    LocationHelper locationHelper = LocationHelper.getInstance(getContext());
                    loadShopsByArea(locationHelper.getCurrentCity());
                }
            }
        });
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // Only a fragment becoming visible again resets the title bar; hiding it does nothing.
        activity.resetTitleBar();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork result) {
        super.onResult(request, result);
        if (result.isSuccess()) {
            if (result instanceof GetCommonAdvertResp) {
                showAdverts(((GetCommonAdvertResp) result).getAdverts());
            } else if (result instanceof GetPageMapSQResp) {
                GetPageMapSQResp resp = (GetPageMapSQResp) result;
                // The position parameter set in requestShopList tells which page this reply is
                // for, and storing it here is what moves the counter forward after a pull-up.
                int pageindex = (int)result.getPositionParams(0);
                pageNum = pageindex;
                showShops(resp.getBusinessDistrictMaps(), pageindex);
                GetPageMapSQReq sqReq = (GetPageMapSQReq) request;
                // Only page-1 replies are cached, as JSON, under the key that loadShopsByArea
                // reads, so the next start can paint the first page at once.
                if (sqReq.getPageNum() == 1) {
                    CacheUtils.putString(BusinessCircleFragment.class.getSimpleName(), JsonParser.getInstance().toJson(resp));
                }
            }
        }

        // Runs for every reply, successful or not.
        setEmptyLayout(R.layout.empty_fail);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.resetTitleBar();
        // Runs on every resume, so the title stays "购物中心" after another screen has changed it.
        activity.setTitleText("购物中心");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent locationEvent) {
        this.locationCity = locationEvent.getCity();
    }
}
