/*
 * Shows a paged list of nearby malls under an advert banner that sits in a list header.
 * Pull-to-refresh resets to page 1 and also asks MainActivity to refresh its live game count,
 * while load-more moves to the next page. loadData requests adverts only for page 1 and always
 * requests one page of malls for the current location and area. onResult tells the responses apart
 * by type: mall pages replace or extend the list, and advert lists build the banner on first
 * arrival and only swap its images after that. Tapping a mall opens its page and moves the
 * highlighted row.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quick.recycler.adapter.base.BaseRecyclerAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.MainActivity;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.HomeShoppingAdapter;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.business.ShoppingCenterFragment;
import com.talretro.app.navigation.AppHelper;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.view.RecyclerViewWithEmptyAndLoadMore;
import com.work.api.open.OpenApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.GetPageListByRangeMallReq;
import com.work.api.open.model.GetPageListByRangeMallResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.util.CacheUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeShoppingFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    private RecyclerViewWithEmptyAndLoadMore recyclerView;
    private HomeShoppingAdapter mallAdapter;
    private BannerViewHelper bannerHelper;
    // The adverts of the latest load; the banner click, set once, reads them.
    private List<OpenAdvert> bannerAdverts;
    /**
     * 1-based page index; it is reset on refresh, raised on load-more and lowered again when a
     * later page fails.
     */
    private int pageNum = 1;

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, View view, final int position) {
        // position counts data items only, while the highlight and the notify calls use adapter
        // positions, which include the header.
        OpenBusinessDistrictMap map = mallAdapter.getItem(position);
        Bundle toBundle = new Bundle();
        toBundle.putString("mapId", map.getMapId());
        toBundle.putString("mallName", map.getMapName());
        toBundle.putString("mallAddress", map.getDetailAddress());
        toBundle.putDouble("longitude", map.getLongitude());
        toBundle.putDouble("latitude", map.getLatitude());
        openPage(ShoppingCenterFragment.class, toBundle);
        // The old highlight is read before it is overwritten so that row can be redrawn; -1 means
        // no row was highlighted.
        final int selectedIndex = mallAdapter.getSelectedPosition();

        //广告条占一个位置
        mallAdapter.setSelectedPosition(position + mallAdapter.getHeaderLayoutCount());
        // The redraws are posted to the list to run on a later pass of the main thread, after the
        // current click handling returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (selectedIndex != -1) {
                    mallAdapter.notifyItemChanged(selectedIndex);
                }
                mallAdapter.notifyItemChanged(position + mallAdapter.getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // A refresh always starts again from page 1, which also makes loadData fetch the adverts
        // again.
        pageNum = 1;
        loadData();
        MainActivity parent = (MainActivity) getActivity();
        if (parent != null) {
            parent.requestLiveGameCount();
        }
    }

    public void loadData() {
        // Adverts are requested only with the first page: up to 5 items from their page 1.
        if (pageNum == 1) {
            //广告
            GetCommonAdvertReq getCommonAdvertReq = new GetCommonAdvertReq();
            getCommonAdvertReq.setPosition("");
            getCommonAdvertReq.setPageNum(1);
            getCommonAdvertReq.setPageSize(5);
            OpenApi.getInstance().fetchCommonAdvert(getCommonAdvertReq, this);
        }

        LocationHelper helper = LocationHelper.getInstance(activity);
        GetPageListByRangeMallReq mallReq = new GetPageListByRangeMallReq();
        mallReq.setPageNum(pageNum);
        mallReq.setLat(helper.getLatitude());
        mallReq.setLon(helper.getLongitude());

        // A cached areaCode takes precedence; without one, the city code from the location helper
        // is used.
        String areaCode = CacheUtil.getString("areaCode");
        if (!TextUtils.isEmpty(areaCode)) {
            mallReq.setAreaCode(areaCode);
        } else {
            mallReq.setAreaCode(helper.getCityCode());
        }

        StoreProductApi.getInstance().getPageListByRangeMall(mallReq, this);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        pageNum++;
        loadData();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        mallAdapter = new HomeShoppingAdapter(null);
        recyclerView.setAdapter(mallAdapter);
        mallAdapter.setOnItemClickListener(this);

        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = (RecyclerViewWithEmptyAndLoadMore) getRecyclerView();
        showFloatMenu();
        ((ImageView) findViewById(R.id.top)).setImageResource(R.mipmap.icon_scroll_top);
        findViewById(R.id.cart).setVisibility(View.GONE);
    }

    @Override
    public void onResult(RequestWork reqwork, ResponseWork respwork) {
        super.onResult(reqwork, respwork);
        // The list's empty view is set to the network layout before the result is examined.
        setEmptyLayout(R.layout.empty_network);

        if (respwork.isSuccess()) {

            if (respwork instanceof GetPageListByRangeMallResp) {
                GetPageListByRangeMallResp mallResp = (GetPageListByRangeMallResp) respwork;
                List<OpenBusinessDistrictMap> districtMaps = mallResp.getBusinessDistrictMaps();
                // Page 1 replaces the list, and any later page is appended to it.
                if (pageNum == 1) {
                    mallAdapter.setNewData(districtMaps);
                } else {
                    mallAdapter.addData(districtMaps);
                }

                // An empty page turns load-more off; a non-empty one turns it back on.
                setLoadMoreEnabled(districtMaps.size() == 0 ? false : true);

            } else if (respwork instanceof GetCommonAdvertResp) {
                GetCommonAdvertResp commonAdvertResp = (GetCommonAdvertResp) respwork;
                final List<OpenAdvert> adverts = commonAdvertResp.getAdverts();
                // A null or empty advert list leaves any existing banner and bannerAdverts
                // unchanged.
                if (adverts == null || adverts.size() == 0) {
                    return;
                }
                bannerAdverts = adverts;
                List<String> uriList = new ArrayList<String>();
                for (OpenAdvert advert : adverts) {
                    uriList.add(advert.getImageUrl());
                }
                // The banner is built only on the first non-empty advert result. It is added as a
                // header, the list scrolls to the top so it shows, and its height is set to one
                // fifth of the screen width, for example 216 px on a 1080 px screen. Later results
                // only pass the new image urls to showBanners.
                if (bannerHelper == null) {
                    //1.加载广告
                    bannerHelper = new BannerViewHelper(activity);
                    mallAdapter.addHeaderView(bannerHelper.createView());
                    recyclerView.scrollToPosition(0);
                    bannerHelper.setBannerHeight(ScreenUtil.getScreenWidth(getContext()) / 5);
                    bannerHelper.startAutoPlay(uriList, new BannerPagerAdapter.OnBannerClickListener() {
                        @Override
                        public void onBannerClick(int position) {
                            // The list is read through the field at click time, so after a refresh
                            // a click indexes the latest adverts.
                            OpenAdvert clickAdvert = bannerAdverts.get(position);
                            int operateType = clickAdvert.getOpreateType();
                            String url = clickAdvert.getLinkUrl();
                            if (!TextUtils.isEmpty(url)) {
                                Bundle avData = new Bundle();
                                // Clicks do nothing when the link is empty. Type 1 opens the link
                                // in WebViewFragment, type 2 passes it to AppHelper.openStore, and
                                // any other type is ignored.
                                if (operateType == 1) {
                                    //广告链接
                                    avData.putString("url", url);
                                    openPage(WebViewFragment.class, avData);
                                } else if (operateType == 2) {
                                    //商铺
                                    AppHelper.openStore(getContext(), url, "");
                                }
                            }
                        }
                    });
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.getMenuHelper().setSelection(0);
                } else {
                    bannerHelper.showBanners(uriList);
                }
            }
        } else {
            ToastUtil.showText(activity, respwork.getMessage());
            // A failed mall page after the first lowers pageNum, so the next load-more asks for
            // the same page again. For example, page 3 fails, pageNum returns to 2, and the next
            // load-more requests 3.
            if (reqwork instanceof GetPageListByRangeMallReq && pageNum > 1) {
                pageNum--;
            }
        }
    }
}
