/*
 * Lists a user's coupons page by page with a banner header that appears only once adverts arrive,
 * inside the base fragment's pull-to-refresh RecyclerView. onInitView builds the adapter and fires
 * the coupon and banner requests, whose results come back through onResult. pageNum is shared
 * paging state: refresh resets it, load-more advances it, and onResult reads it to replace or
 * extend the list, toggle the empty footer, or step back after a failed load.
 */
package com.talretro.app.fragment.homepage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.CouponAdapter2;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi;
import com.work.api.open.model.HomeCommonAdvertReq;
import com.work.api.open.model.HomeCommonAdvertResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.live.UserCouponReq;
import com.work.api.open.model.live.UserCouponResp;
import com.work.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponFragment extends BaseFragment {
    RecyclerView recyclerView;
    CouponAdapter2 couponAdapter;
    /**
     * One-based page number sent with each coupon request; its value when a response arrives
     * decides whether the list is cleared first.
     */
    private int pageNum = 1;
    private String userId;
    private BannerViewHelper bannerHelper;
    private View bannerView;
    private View emptyFooter;

    private void requestBanners() {
        HomeCommonAdvertReq req = new HomeCommonAdvertReq();
        req.setToken(getToken3());
        req.setOperation(3);

        OpenApi.getInstance().fetchHomeCommonAdvert(req, this);
    }

    private void requestCoupons() {

        UserCouponReq req = new UserCouponReq();
        req.setToken(getToken3());
        req.setPageNum(pageNum);
        req.setUserId(userId);
        // Each page asks for up to 10 coupons.
        req.setPageSize(10);


        LiveApi.getInstance().sendUserCoupon(req, this);
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Resetting to page 1 makes onResult call clearData() before the new coupons are passed
        // to the adapter.
        pageNum = 1;
        requestCoupons();
    }

    public void showBanners(final List<OpenAdvert> advertList) {
        if (advertList != null){
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < advertList.size(); i++) {
                images.add(advertList.get(i).getImageUrl());
            }
            // The first call builds the banner, sizes it and passes it to
            // couponAdapter.addHeaderView; later calls reuse the helper and only pass new images.
            if (bannerView == null) {
                // bannerView doubles as the created flag, so the helper and header are made at
                // most once per fragment instance.
                bannerHelper = new BannerViewHelper(activity);
                bannerView = bannerHelper.createView();

                int bannerWidth = ScreenUtil.getScreenWidth(getContext());
                // Same 750:280 ratio as the product screen: a 720-pixel-wide screen gives 720 *
                // 280 / 750 = 268 after integer division.
                int bannerHeight = bannerWidth * 280 / 750;
                bannerHelper.setBannerHeight(bannerHeight);
                couponAdapter.addHeaderView(bannerView);

                bannerHelper.startAutoPlay(images, new BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // Positions index the advertList captured by this first call; types 1 and
                        // 2 open a web page or a store when linkUrl is non-empty.
                        OpenAdvert advert = advertList.get(position);

                        int operateType = advert.getOpreateType();
                        String linkUrl = advert.getLinkUrl();

                        if (!TextUtils.isEmpty(linkUrl)){
                            Bundle bundle = new Bundle();

                            if (operateType == 1) {
                                //网页
                                bundle.putString("url", linkUrl);
                                openPage(WebViewFragment.class, bundle);
                            } else if (operateType == 2) {
                                //跳转店铺
                                AppHelper.openStore(getContext(),linkUrl,"");
                            }
                        }
                    }
                });

            } else {
                bannerHelper.showBanners(images);
            }
        }
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // pageNum grows before the request, so onResult skips the page-1 clearData() call for
        // this response.
        pageNum++;
        requestCoupons();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            // Created before either request is sent, so whichever response comes first finds the
            // adapter ready.
            couponAdapter = new CouponAdapter2(null);
            recyclerView.setLayoutManager(new GridLayoutManager(getRoot(), 1));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(couponAdapter);

            showProgressLoading();
            //拉数据
            requestCoupons();
            // Banners are requested after coupons here; their responses may still arrive in either
            // order.
            requestBanners();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        ResponseWork work = response;

        if (work.isSuccess()) {
            // Unlike the product screen, any successful response closes the loading indicator, so
            // a fast banner reply can hide it before coupons load.
            dismissProgress();
            if (work instanceof HomeCommonAdvertResp) {
                //横幅广告
                HomeCommonAdvertResp resp = (HomeCommonAdvertResp) work;
                List<OpenAdvert> advertList = resp.getBanner();
                if (!advertList.isEmpty()) {
                    showBanners(advertList);
                }

            } else if (work instanceof UserCouponResp) {
                UserCouponResp resp = (UserCouponResp) work;
                final List<OpenCoupon> coupons = resp.getCoupons();
                // An empty page passes false to setHasMoreData2; any non-empty page passes true.
                setHasMoreData2(!coupons.isEmpty());
                // The footer is inflated only once; afterwards it stays attached and is shown or
                // hidden below instead of being removed.
                if (pageNum == 1 && coupons.isEmpty() && emptyFooter == null){
                    emptyFooter = LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null);
                    emptyFooter.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            triggerRefresh();
                        }
                    });
                    couponAdapter.addFooterView(emptyFooter);
                }
                if (emptyFooter != null) {
                    // Visible only for an empty first page: an empty page 3 or a non-empty page 1
                    // hides it.
                    emptyFooter.setVisibility(pageNum == 1 && coupons.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // For the first page clearData() must run before the new coupons are passed in.
                if (pageNum == 1){
                    couponAdapter.clearData();
                }
                couponAdapter.addData(coupons);
            }

        } else if (request instanceof UserCouponReq && pageNum > 1) {
            // When load-more moved pageNum from 3 to 4 and the request failed, it returns to 3 and
            // the next load-more asks for page 4 again; a failed page 1 stays at 1.
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown and titled again on every resume, since another fragment may have hidden the title
        // bar.
        activity.showTitleBar();
        activity.setTitleText("优惠券");
    }
}
