/*
 * Hosts the coupon screen: three tabs over a non-scrolling view pager, plus an advert banner above
 * them. Each page is a CouponListFragment for coupon type 1, 2 or 3, in the same order as the
 * titles array. onInitValue builds the tabs, the pages and the pager adapter, then requests
 * adverts through OpenApi with this fragment as the callback. onResult passes a successful,
 * non-empty advert list to showBanners, which creates the banner in flContainer on its first call
 * and only replaces the images on later calls. The title bar's right action opens
 * CouponHistoryFragment.
 */
package com.talretro.app.fragment;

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
import com.talretro.app.widget.NoScrollViewPager;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * 我的优惠券
 */

public class CouponManageFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    /**
     * Tab titles. Index i pairs with the page at index i in fragments, so both must keep the same
     * order and length.
     */
    private static final String[] titles = {"未使用", "已使用", "已过期"};

    List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    FragmentTitlePagerAdapter pagerAdapter;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    private View bannerView;
    private BannerViewHelper bannerHelper;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_couponmanage;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        // setupWithViewPager below removes these tabs and rebuilds them from the pager adapter.
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(titles[i]));
        }

        CouponListFragment couponFragment = new CouponListFragment();
        couponFragment.setCouponType(1);
        fragments.add(couponFragment);

        CouponListFragment couponFragment2 = new CouponListFragment();
        couponFragment2.setCouponType(2);
        fragments.add(couponFragment2);

        CouponListFragment couponFragment3 = new CouponListFragment();
        couponFragment3.setCouponType(3);
        fragments.add(couponFragment3);


        // The same titles go to the adapter together with the page list.
        pagerAdapter = new FragmentTitlePagerAdapter(getFragmentManager(), this.fragments, Arrays.asList(titles));
        viewpager.setAdapter(pagerAdapter);

        // Links tab selection and page position in both directions. The adapter has to be set
        // first so the tabs can be built from it.
        tablayout.setupWithViewPager(viewpager);

        GetCommonAdvertReq request = new GetCommonAdvertReq();
        // Fixed position code, first page, at most 10 adverts.
        request.setPosition("GY1");
        request.setPageNum(1);
        request.setPageSize(10);

        // The response arrives in onResult on this fragment.
        OpenApi.getInstance().fetchCommonAdvert(request, this);
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        CouponHistoryFragment couponHistoryFragment = new CouponHistoryFragment();
        open(couponHistoryFragment);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The loading indicator is shown as soon as the view is set up, before any page has data.
        showProgressLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar is reset and retitled on every resume, so returning from a screen opened
        // here restores this fragment's title.
        activity.resetTitleBar();
        activity.setTitleText("优惠券");
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws JSONException {
        super.onResult(request, response);
        if (response.isSuccess()) {
            // Other response types are only passed to the base implementation.
            if (response instanceof GetCommonAdvertResp) {
                final List<OpenAdvert> adverts = ((GetCommonAdvertResp) response).getAdverts();
                // An empty advert list leaves the banner container untouched.
                if (!adverts.isEmpty()) {
                    showBanners(adverts);
                }
            }
        }
    }

    public void showBanners(final List<OpenAdvert> adverts) {
        if (adverts != null) {
            // Only the image URLs go to the banner; the adverts themselves are read from the list
            // captured by the click listener.
            ArrayList<String> bannerImgUrls = new ArrayList<>();
            for (int i = 0; i < adverts.size(); i++) {
                bannerImgUrls.add(adverts.get(i).getImageUrl());
            }
            // bannerView also marks whether the banner exists, so the view is added to flContainer
            // only once.
            if (bannerView == null) {
                bannerHelper = new BannerViewHelper(activity);
                bannerView = bannerHelper.createView();
                // The height keeps a 235:750 ratio to the screen width. A 1080-pixel-wide screen
                // gives 1080 * 235 / 750 = 338 after integer division.
                bannerHelper.setHeight(ScreenUtils.getScreenWidth(getContext()) * 235 / 750);
                flContainer.addView(bannerView);
                bannerHelper.bindImages(bannerImgUrls, new BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // position indexes the adverts list, which is in the same order as the
                        // image URLs.
                        OpenAdvert advert = adverts.get(position);
                        int opreateType = advert.getOpreateType();
                        String linkUrl = advert.getLinkUrl();
                        // Tapping an advert with no link does nothing, and so does tapping one
                        // whose type is neither 1 nor 2.
                        if (!TextUtils.isEmpty(linkUrl)) {
                            Bundle bundle = new Bundle();
                            // 1: web page link, 2: link holds a store id
                            if (opreateType == 1) {
                                bundle.putString("url", linkUrl);
                                startFragment(WebViewFragment.class, bundle);
                            } else if (opreateType == 2) {
                                bundle.putString("storeId", linkUrl);
                                startFragment(ShopFragment.class, bundle);
                            }
                        }
                    }
                });
            } else {
                // Later calls reuse the existing view and only replace its images.
                bannerHelper.updateImages(bannerImgUrls);
            }
        }
    }
}
