/*
 * Shows a one-column list headed by an auto-playing banner carousel filled from the home advert
 * endpoint. When arguments are present, onInitView builds the list and the banner header and sends
 * the advert request. onResult passes a non-empty banner list to showBanners, which hands the
 * image URLs to the banner helper. A banner tap looks up the advert at the same position and acts
 * on its link according to its operate type.
 */
package com.talretro.app.fragment.homepage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.VipCardAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.HomeCommonAdvertReq;
import com.work.api.open.model.HomeCommonAdvertResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class VipCardFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private VipCardAdapter adapter;
    private View bannerView;
    private BannerViewHelper bannerHelper;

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
        // All setup, including the advert request, runs only when arguments exist; otherwise no
        // adapter is attached and nothing is loaded.
        if (getArguments() != null) {
            recyclerView = getRecyclerView();
            // The adapter starts empty; cardOwner is passed through as read, and is 0 when the key
            // is absent.
            adapter = new VipCardAdapter(null, this, getArguments().getInt("cardOwner"));
            GridLayoutManager layoutManager = new GridLayoutManager(getRoot(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            bannerHelper = new BannerViewHelper(activity);
            // The created view must already carry layout params, since their height is set next.
            // On a 1080-pixel-wide screen the height becomes 1080 * 235 / 750 = 338 pixels,
            // because the multiply comes before the integer division.
            bannerView = bannerHelper.createView();
            // 轮播高度按 750:235 的宽高比随屏幕宽度缩放
            bannerView.getLayoutParams().height = ScreenUtil.getWidthPixels(getContext()) * 235 / 750;
            adapter.addHeaderView(bannerView);
            prepareBanner();
            requestAdverts();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
    }

    private void requestAdverts() {

        HomeCommonAdvertReq req = new HomeCommonAdvertReq();
        // The reply arrives in onResult because this fragment is passed as the callback; the
        // request carries the getToken3 token and operation code 3.
        req.setToken(getToken3());
        req.setOperation(3);
        OpenApi.getInstance().fetchHomeCommonAdvert(req, this);


    }

    @Override
    public void onResult(RequestWork work, ResponseWork resp) {
        super.onResult(work, resp);
        // Failed replies and other response types are ignored, and an empty banner list leaves the
        // carousel as it was.
        if (resp.isSuccess()) {
            if (resp instanceof HomeCommonAdvertResp) {
                List<OpenAdvert> banner = ((HomeCommonAdvertResp) resp).getBanner();
                if (!banner.isEmpty())
                    showBanners(banner);
            }
        }
    }

    /**
     * 显示轮播
     */
    public void showBanners(final List<OpenAdvert> banners) {
        if (banners != null) {
            // URLs are collected in list order, so a tapped position also indexes banners in the
            // click handler.
            ArrayList<String> imageUrls = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                imageUrls.add(banners.get(i).getImageUrl());
            }
            bannerHelper.startAutoPlay(imageUrls, new BannerPagerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    OpenAdvert advert = banners.get(position);
                    int opreateType = advert.getOpreateType();
                    String linkUrl = advert.getLinkUrl();
                    // Adverts without a link do nothing. Type 1 opens the link in WebViewFragment
                    // under key url, type 2 passes it to AppHelper.openStore, and other types are
                    // ignored.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        Bundle bundle = new Bundle();
                        if (opreateType == 1) {
                            bundle.putString("url", linkUrl);
                            openPage(WebViewFragment.class, bundle);
                        } else if (opreateType == 2) {

                            AppHelper.openStore(getContext(), linkUrl, "");
                        }
                    }
                }
            });
        }

    }


    private void prepareBanner() {
    }
}
