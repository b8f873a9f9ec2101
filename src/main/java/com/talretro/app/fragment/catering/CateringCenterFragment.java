/*
 * Shows one mall's catering stores as a paged, searchable list under a header that holds an ad
 * banner, the mall name and address, a location icon and an empty-state view. onInitView builds
 * the list and the header. onInitValue then fills the header from the fragment arguments and asks
 * for page 1. Pull-to-refresh, load-more and the search box all go through loadStores, and each
 * reply reaches onResult, which hands store pages to handleStoreList and shows or hides the empty
 * view. Tapping the location icon offers navigation to the mall in one of two map apps.
 */
package com.talretro.app.fragment.catering;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.CateringShopAdapter;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.catering.orderService.ServiceOrderFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.ClearEditText;
import com.http.network.log.NetLog;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SelectByUserStoreInfoListReq;
import com.work.api.open.model.SelectByUserStoreInfoListResp;
import com.work.api.open.model.client.OpenActivityDynamic;
import com.work.api.open.model.client.OpenStore;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.youth.banner.Banner;

import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 商场餐饮中心
 */
public class CateringCenterFragment extends BaseFragment {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.code)
    ImageView code;
    @BindView(R.id.search_content)
    ClearEditText searchContent;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.cateringOrder)
    TextView cateringOrder;
    /**
     * These are found inside the list header inflated in onInitView, so they stay null until that
     * method runs; onInitValue writes the mall name and address into them.
     */
    private TextView mallNameView, mallAddressView;
    private ImageView locationView;
    private View headerEmptyView;
    private BannerViewHelper bannerHelper;
    /**
     * searchKeyword is the last text submitted from the search box and stays null until a search;
     * every page request sends it. mapId comes from the arguments and selects the mall whose
     * stores are listed.
     */
    private String searchKeyword, mapId;
    /**
     * The mall's coordinates come from the arguments and are the navigation destination;
     * Bundle.getDouble yields 0.0 when a key is absent.
     */
    private double longitude, latitude;
    /**
     * Holds the last page applied to the list; refresh resets it to 1, and handleStoreList
     * overwrites it with the page index each reply reports.
     */
    private int pageNum = 1; //当前页码
    CateringShopAdapter storeAdapter;

    /**
     * Shows two map apps in an action sheet and starts navigation from LocationHelper's current
     * position to (lat, lon). Item 0 uses an intent URI for the first app, item 1 uses the AMap
     * library, and any other index does nothing.
     */
    private void navigateTo(final double lat, final double lon) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
        actionSheetDialog.setItems(new String[]{"百度地图", "高德地图"});
        activity.showActionSheet(actionSheetDialog, new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        if (AppHelper.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
                            try {
                                // Origin and destination are written as latitude,longitude pairs
                                // in gcj02 coordinates, e.g. lat 31.2 and lon 121.4 give
                                // latlng:31.2,121.4; a malformed URI is only logged, and nothing
                                // opens.
                                Intent intent = Intent.parseUri("intent://map/direction?" + "origin=name:从这里开始|latlng:" + LocationHelper.getInstance(getContext()).getLatitude() + "," + LocationHelper.getInstance(getContext()).getLongitude() +
                                        "&destination=name:到这里结束|latlng:" + lat + "," + lon +
                                        "&coord_type=gcj02&mode=navigation" +
                                        "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                                activity.startActivity(intent);
                            } catch (URISyntaxException e) {
                                NetLog.error("intent" + e.getMessage());
                            }
                        } else {
                            Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        }
                        break;
                    case 1:
                        NaviPara naviPara = new NaviPara();
                        naviPara.setTargetPoint(new LatLng(lat, lon));
                        naviPara.setNaviStyle(4);
                        try {
                            AMapUtils.openAMapNavi(naviPara, getContext());
                        } catch (AMapException e) {
                            // A failure to open AMap navigation calls getLatestAMapApp instead of
                            // showing an error.
                            AMapUtils.getLatestAMapApp(getContext());
                        }
                        break;
                }
            }
        });

    }

    /**
     * 加载列表
     *
     * @param pageNum
     */
    private void loadStores(int pageNum) {
        // Asks for one page of 20 stores, filtered by mall id, industry and store status, with the
        // search keyword as the store name when one is set.
        SelectByUserStoreInfoListReq req = new SelectByUserStoreInfoListReq();
        req.setIndustrys(1);
        req.setMallCenter(mapId);
        req.setStoreStatus("1");
        req.setPageNum(pageNum);
        req.setPageSize(20);
        req.setStoreName(searchKeyword == null ? null : URLEncoder.encode(searchKeyword));
        // Replies arrive in onResult; pageNum is passed as the trailing argument, and
        // handleStoreList reads a page index back through getPositionParams(0).
        StoreProductApi.getInstance().selectByUserStoreInfoList(req, this, pageNum);
    }

    private void handleStoreList(SelectByUserStoreInfoListResp data) {
        List<OpenStore> orders = data.getStores();
        // A response whose index is 1 starts a new list, so clearData() is called before the rows
        // are passed to addData(). A null store list adds nothing and ends paging.
        int index = (int) data.getPositionParams(0);
        // Adopting the reported index keeps pageNum in step with the page on screen, so after page
        // 3 arrives the next load-more asks for page 4.
        pageNum = index;
        if (index == 1) {//第一页
            storeAdapter.clearData();
        }
        if (orders != null) {
            storeAdapter.addData(orders);
        }
        // A short but non-empty page still leaves load-more on, so paging ends only when the
        // following request comes back empty.
        setHasMoreData2(orders != null && orders.size() > 0);
    }

    private void search(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        refreshStores();
    }

    private void refreshStores() {
        // Resetting to 1 before the request makes handleStoreList clear the old rows when the page
        // 1 reply arrives.
        pageNum = 1; //还原页码
        loadStores(pageNum);
    }

    private void loadNextPage() {
        // pageNum only advances when a page arrives, so a failed page is requested again.
        loadStores(pageNum + 1);
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        refreshStores();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        loadNextPage();
    }

    @Override
    @OnClick({R.id.back, R.id.cateringOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            // R.id.location is not in the @OnClick list; taps reach this case because onInitView
            // makes this fragment the header location icon's listener.
            case R.id.location:
                navigateTo(latitude, longitude);
                break;
            case R.id.back:
                activity.finish();
                break;
            case R.id.cateringOrder:
                openPage(ServiceOrderFragment.class);
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_catering_center;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Without arguments, the header stays blank and no store request is sent, so the list
        // stays empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            final ArrayList<OpenActivityDynamic> adsList = bundle.getParcelableArrayList("adsList");
            List<String> urls = new ArrayList<>();
            // The banner URLs are collected in ad order, so banner position i maps to adsList
            // entry i.
            for (int i = 0; i < adsList.size(); i++) {
                urls.add(adsList.get(i).getBanner());
            }
            if (adsList.isEmpty()) {
                urls.add("");
            }
            //开启banner
            bannerHelper.startAutoPlay(urls, new BannerPagerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    // This check ignores the single placeholder page used when there are no ads:
                    // with zero ads, position 0 is not below size 0, so the tap returns.
                    if (position >= adsList.size()) {
                        return;
                    }
                    String url = adsList.get(position).getLandingPage();
                    if (!TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        openPage(WebViewFragment.class, bundle);
                    }
                }
            });
            mallNameView.setText(bundle.getString("mallName"));
            mallAddressView.setText(bundle.getString("mallAddress"));
            longitude = bundle.getDouble("longitude");
            latitude = bundle.getDouble("latitude");
            mapId = bundle.getString("mapId");
            // Runs after mapId is set, because loadStores sends mapId as the mall filter.
            refreshStores();
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.hideToolBar();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.top);
        // Inserts the list as child 1 of content, placed below R.id.top and filling the remaining
        // space.
        content.addView(newRecyclerView(), 1, params);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        storeAdapter = new CateringShopAdapter(null);
        // Inflated with recyclerView as parent but not attached, so the layout params apply while
        // the view is handed to storeAdapter.addHeaderView as a header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_catering_center_top, recyclerView, false);
        Banner banner = (Banner) headerView.findViewById(R.id.banner);
        mallNameView = (TextView) headerView.findViewById(R.id.mallName);
        mallAddressView = (TextView) headerView.findViewById(R.id.mallAddress);
        locationView = (ImageView) headerView.findViewById(R.id.location);
        locationView.setOnClickListener(this);
        headerEmptyView = headerView.findViewById(R.id.emptyView);
        bannerHelper = new BannerViewHelper(activity, banner);
        // Integer math keeps a 750:280 width-to-height ratio, e.g. a 1080 px wide screen gives
        // 1080 * 280 / 750 = 403 px.
        bannerHelper.setBannerHeight(ScreenUtil.getScreenWidth(getContext()) * 280 / 750);
        // Because the empty view sits in this header above the store rows, it stays on screen when
        // the list holds no stores.
        storeAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(storeAdapter);
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Searches on the keyboard's search or done action, or on an Enter key-down; the
                // key-up of the same Enter press does not search again.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    search(searchContent.getText().toString());
                }
                // Returns true for every action, including ones that did not search, so the
                // editor's default handling never runs.
                return true;
            }
        });
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Only store-list replies change the list; a failure shows the server message and leaves
        // the rows and pageNum as they were.
        if (response.isSuccess()) {
            if (response instanceof SelectByUserStoreInfoListResp) {
                handleStoreList((SelectByUserStoreInfoListResp) response);
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
        }
        // Runs after both success and failure, so the header empty view shows whenever the adapter
        // holds no stores.
        if (storeAdapter.getData().size() == 0) {
            headerEmptyView.setVisibility(View.VISIBLE);
        } else {
            headerEmptyView.setVisibility(View.GONE);
        }
    }
}
