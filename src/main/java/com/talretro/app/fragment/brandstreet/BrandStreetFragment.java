/*
 * Builds the brand street home page: a banner, a two-column flash-sale grid, a three-column
 * recommended-brand grid, a new-brand list and a tab pager with one page per best-selling brand.
 * onInitValue creates the three list adapters and then asks the presenter for the home data. The
 * BrandHome response in onResult clears and refills each section and rebuilds the banner and tabs.
 * The "more" buttons and the search action open other pages.
 */
package com.talretro.app.fragment.brandstreet;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.BrandListFragment;
import com.talretro.app.fragment.business.BusinessListFragment;
import com.talretro.app.fragment.search.SearchFragment;
import com.talretro.app.holder.BrandHolder;
import com.talretro.app.holder.BrandStreetBrandNewViewHolder;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.ProductInfoHolder;
import com.talretro.app.presenter.BrandStreePresenter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.model.BrandHomeResp;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenBrand;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ScreenUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class BrandStreetFragment extends BaseFragment<BrandStreePresenter> {

    @BindView(R.id.topViewPager)
    Banner topViewPager;
    @BindView(R.id.end_time)
    TextView endTime; //限时结束时间
    @BindView(R.id.brand_street_recommend_sale)
    RecyclerView brandStreetRecommendSale;//限时抢购
    @BindView(R.id.recommended_brand_recycler)
    RecyclerView recommendedBrandRecycler;//推荐品牌
    @BindView(R.id.brand_new_recycler)
    RecyclerView brandNewRecycler;//最新品牌
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.brand_street_recommend_tabs)
    TabLayout brandStreetRecommendTabs;//销量排行品牌
    @BindView(R.id.brand_street_recommend_viewpager)
    ViewPager brandStreetRecommendViewpager;

    /**
     * Each adapter is created once in onInitValue and reused, and every BrandHome result clears
     * and refills it.
     */
    private HeaderFooterAdapter<OpenProduct> flashSaleAdapter;
    private HeaderFooterAdapter<OpenBrand> recommendedBrandAdapter;
    private HeaderFooterAdapter<OpenBrand> newBrandAdapter;

    /**
     * Rebuilt from scratch on each BrandHome result before the banner is set up again.
     */
    private ArrayList<String> bannerUrls = new ArrayList<>();
    /**
     * tabTitles and tabFragments stay index-aligned, so title i labels page i in the pager
     * adapter.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> tabFragments = new ArrayList<>();


    /**
     * Each call clears the existing lists and then adds one title, tab and page per brand.
     */
    private void setupTabs(List<OpenBrand> list) {
        tabTitles.clear();
        tabFragments.clear();
        brandStreetRecommendTabs.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            tabTitles.add(list.get(i).getChinaName());
            brandStreetRecommendTabs.addTab(brandStreetRecommendTabs.newTab().setText(list.get(i).getChinaName()));

            // Each tab page is a BusinessListFragment that gets that brand's id under the
            // "brandId" key.
            BusinessListFragment brandListFragment = new BusinessListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("brandId", list.get(i).getId());
            brandListFragment.setArguments(bundle);
            tabFragments.add(brandListFragment);

        }
        // A new pager adapter is built on every call, on the child fragment manager because the
        // pages are nested inside this fragment.
        FragmentTitlePagerAdapter pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        brandStreetRecommendViewpager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current tab alive.
        brandStreetRecommendViewpager.setOffscreenPageLimit(1);

        // The support TabLayout rebuilds its tabs from the pager adapter here and links tab
        // selection and paging in both directions.
        brandStreetRecommendTabs.setupWithViewPager(brandStreetRecommendViewpager);
    }

    private void initBanner() {
        // The banner height is 40% of the screen width, cut down to whole pixels; e.g. a 1080 px
        // wide screen gives 432 px.
        int screenWidth = ScreenUtil.getScreenWidth(getActivity());
        BannerViewHelper bannerHelper = new BannerViewHelper(activity, topViewPager);
        bannerHelper.setAutoPlay(false);
        bannerHelper.setBannerHeight((int) (screenWidth * 0.40F));
        bannerHelper.startAutoPlay(bannerUrls, new BannerPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {

            }
        });
    }

    private void initFlashSale() {
        // Flash-sale products fill a grid two items wide.
        brandStreetRecommendSale.setLayoutManager(new GridLayoutManager(getContext(), 2));

        flashSaleAdapter = new HeaderFooterAdapter<OpenProduct>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ProductInfoHolder<>(parent, BrandStreetFragment.this);
            }
        };
        brandStreetRecommendSale.setAdapter(flashSaleAdapter);
    }

    private void initRecommendedBrand() {
        // Recommended brands fill a grid three items wide.
        recommendedBrandRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        recommendedBrandAdapter = new HeaderFooterAdapter<OpenBrand>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new BrandHolder(parent, BrandStreetFragment.this);
            }
        };
        recommendedBrandRecycler.setAdapter(recommendedBrandAdapter);
    }


    /**
     * Sets up the new-brand list and its adapter. It must run before a BrandHome result arrives,
     * because onResult fills newBrandAdapter.
     */
    public void initNewBrandList() {
        brandNewRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        newBrandAdapter = new HeaderFooterAdapter<OpenBrand>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new BrandStreetBrandNewViewHolder(parent, BrandStreetFragment.this);
            }
        };
        brandNewRecycler.setAdapter(newBrandAdapter);
    }


    @OnClick({R.id.recommended_brand_more, R.id.brand_new_more, R.id.time_to_buy_more})
    @Override
    public void onClick(View v) {
        // The "type" entry tells BrandListFragment which brand list to show.
        Bundle bundle;
        switch (v.getId()) {
            case R.id.recommended_brand_more:
                bundle = new Bundle();
                bundle.putString("type", "recommend");
                openPage(BrandListFragment.class, bundle);

                break;
            case R.id.brand_new_more:
                bundle = new Bundle();
                bundle.putString("type", "new");
                openPage(BrandListFragment.class, bundle);
                break;
            case R.id.time_to_buy_more:
                // Opens without arguments, so BrandProductListFragment has no brand id and lists
                // flash-sale products.
                openPage(BrandProductListFragment.class);
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_brand_street;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The adapters must exist before the request below, because the BrandHome result writes
        // straight into them.
        initFlashSale();
        initRecommendedBrand();
        initNewBrandList();
        presenter.BrandHome();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitle("品牌街");
        // The search action is given empty text and shows only a search icon on its right side.
        TextView addRightAction = activity.addRightAction("");
        addRightAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_search, 0);
        addRightAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPage(SearchFragment.class);
            }
        });
        activity.attachTitleBar();
    }


    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof BrandHomeResp) {
                BrandHomeResp resp = (BrandHomeResp) response;
                // Clearing first stops a repeated result from adding the same URLs twice.
                bannerUrls.clear();
                for (int i = 0; i < resp.getBanner().size(); i++) {
                    bannerUrls.add(resp.getBanner().get(i).getImageUrl());
                }

                // Runs only after bannerUrls is filled, and builds a new banner helper on every
                // result.
                initBanner();
                flashSaleAdapter.clearData();
                flashSaleAdapter.addData(resp.getFlashsale());

                recommendedBrandAdapter.clearData();
                recommendedBrandAdapter.addData(resp.getRecommendBrand());

                newBrandAdapter.clearData();
                newBrandAdapter.addData(resp.getNewBrand());

                // The sales-volume brands drive the tab pager; each call replaces the earlier tabs
                // and pages.
                setupTabs(resp.getBrandSalesVolume());
            }
        }
    }
}
