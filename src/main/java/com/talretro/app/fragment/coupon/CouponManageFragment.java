/*
 * Coupon management page with three tabs, each a CouponManageListFragment for coupon types 1, 2
 * and 3 in a ViewPager, and an advert banner above them. onInitValue builds the tabs and pages and
 * requests adverts for position "GY1". onResult passes a non-empty advert list to loadBanner,
 * which creates the banner on the first call and only swaps its images on later calls. The right
 * title bar button opens CouponHistoryFragment.
 */
package com.talretro.app.fragment.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.NoScrollViewPager;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponManageFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * The title order matches the coupon types set below: index 0 is type 1, index 1 is type 2 and
     * index 2 is type 3.
     */
    private static final String[] tabTitles = {"未使用", "已使用", "已过期"};
    List<BaseFragment> fragments = new ArrayList<>();
    FragmentTitlePagerAdapter pagerAdapter;
    private BannerViewHelper bannerHelper;
    private View bannerView;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_couponmanage;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        for (int i = 0; i < tabTitles.length; i++) {
            // setupWithViewPager below rebuilds the tabs from the adapter titles, so the adapter's
            // title list decides the final tabs.
            tablayout.addTab(tablayout.newTab().setText(tabTitles[i]));
        }
        CouponManageListFragment couponFragment = new CouponManageListFragment();
        couponFragment.setCouponType(1);
        fragments.add(couponFragment);

        couponFragment = new CouponManageListFragment();
        couponFragment.setCouponType(2);
        fragments.add(couponFragment);

        couponFragment = new CouponManageListFragment();
        couponFragment.setCouponType(3);
        fragments.add(couponFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(tabTitles));
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);

        GetCommonAdvertReq req = new GetCommonAdvertReq();
        // Requests the first 10 adverts for position "GY1".
        req.setPosition("GY1");
        req.setPageNum(1);
        req.setPageSize(10);
        OpenApi.getInstance().fetchCommonAdvert(req, this);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        showProgressLoading();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork data) {
        super.onResult(request, data);
        if (data.isSuccess()) {
            if (data instanceof GetCommonAdvertResp) {
                List<OpenAdvert> adverts = ((GetCommonAdvertResp) data).getAdverts();
                // getAdverts() is dereferenced without a null check here; an empty list leaves the
                // banner uncreated.
                if (!adverts.isEmpty()) {
                    loadBanner(adverts);
                }
            }
        }
    }

    public void loadBanner(final List<OpenAdvert> adverts) {
        if (adverts != null) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < adverts.size(); i++) {
                urls.add(adverts.get(i).getImageUrl());
            }
            // Only the first call creates the banner, sets its size and click listener, and starts
            // auto play; the listener keeps the adverts list from that first call.
            if (bannerView == null) {
                bannerHelper = new BannerViewHelper(activity);
                bannerView = bannerHelper.createView();
                // banner height follows a 750:280 ratio of the screen width
                int bannerHeight = ScreenUtil.getScreenWidth(getContext()) * 280 / 750;
                bannerHelper.setBannerHeight(bannerHeight);
                flContainer.addView(bannerView);
                bannerHelper.startAutoPlay(urls, new BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        OpenAdvert advert = adverts.get(position);
                        int opreateType = advert.getOpreateType();
                        String linkUrl = advert.getLinkUrl();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            Bundle bundle = new Bundle();
                            // Type 1 opens the link in WebViewFragment and type 2 passes it to
                            // AppHelper.openStore; other types, and empty links, do nothing.
                            if (opreateType == 1) {
                                bundle.putString("url", linkUrl);
                                openPage(WebViewFragment.class, bundle);
                            } else if (opreateType == 2) {
                                AppHelper.openStore(getContext(), linkUrl, "");
                            }
                        }
                    }
                });
            } else {
                bannerHelper.showBanners(urls);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The right button and title are set again on each resume.
        activity.showRightButton();
        activity.setTitleText("优惠券");
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        // The right button opens the coupon history page.
        open(new CouponHistoryFragment());
    }
}
