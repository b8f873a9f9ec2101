/*
 * Lists a user's products page by page under an auto-playing banner, inside the base fragment's
 * pull-to-refresh RecyclerView. onInitView reads userId and buyOwner from the arguments, builds
 * the adapter with the banner header and fires the banner and first product requests; both results
 * come back through onResult. pageNum is the shared paging state: refresh resets it, load-more
 * advances it, and onResult reads it to decide whether to clear the list, show the empty footer,
 * or step back after a failed load.
 */
package com.talretro.app.fragment.homepage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.BuyHistoryAdapter;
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
import com.work.api.open.model.client.OpenMailOrderProduct;
import com.work.api.open.model.live.AnchorProductReq;
import com.work.api.open.model.live.AnchorProductResp;
import com.work.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class BuyHistoryFragment extends BaseFragment{
    RecyclerView recyclerView;
    BuyHistoryAdapter productAdapter;
    /**
     * One-based page sent with each product request; page 1 means the list is replaced rather than
     * extended.
     */
    private int pageNum = 1;
    private String userId;
    private BannerViewHelper bannerHelper;
    private View bannerView;
    private View emptyFooter;

    private void openProduct(String productId){
        AppHelper.openProductOrStore(getContext(),productId,"","");
    }

    private void requestBanners() {
        HomeCommonAdvertReq req = new HomeCommonAdvertReq();
        req.setToken(getToken3());
        req.setOperation(3);

        OpenApi.getInstance().fetchHomeCommonAdvert(req, this);
    }

    private void requestProducts() {

        AnchorProductReq req = new AnchorProductReq();
        req.setToken(getToken3());
        // Each page asks for up to 10 products.
        req.setPageSize(10);
        req.setUserId(userId);
        req.setPageNum(pageNum);

        LiveApi.getInstance().sendAnchorProduct(req, this);
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Resetting to page 1 makes onResult call clearData() before the new products are passed
        // to the adapter.
        pageNum = 1;
        requestProducts();
    }

    public void showBanners(final List<OpenAdvert> advertList) {
        if (advertList != null){
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < advertList.size(); i++) {
                images.add(advertList.get(i).getImageUrl());
            }

            // Each call passes the whole image list to startAutoPlay on the header created in
            // onInitView; the click listener captures this advertList so banner positions map back
            // to its adverts.
            bannerHelper.startAutoPlay(images, new BannerPagerAdapter.OnBannerClickListener() {
                @Override
                public void onBannerClick(int position) {
                    OpenAdvert advert = advertList.get(position);

                    int operateType = advert.getOpreateType();
                    String linkUrl = advert.getLinkUrl();

                    // Adverts without a link do nothing on tap; type 1 opens the link in
                    // WebViewFragment, type 2 opens it as a store, and other types are ignored.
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
        }
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // pageNum grows before the request, so onResult skips the page-1 clearData() call for
        // this response.
        pageNum++;
        requestProducts();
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
            // The adapter starts with no data and receives the fragment itself plus the buyOwner
            // argument, which is 0 when absent.
            productAdapter = new BuyHistoryAdapter(null,this,getArguments().getInt("buyOwner"));
            recyclerView.setLayoutManager(new GridLayoutManager(getRoot(), 1));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(productAdapter);

            bannerHelper = new BannerViewHelper(activity);
            bannerView = bannerHelper.createView();

            int bannerWidth = ScreenUtil.getScreenWidth(getContext());
            // Keeps a 750:280 ratio; on a 1080-pixel-wide screen the height is 1080 * 280 / 750 =
            // 403 after integer division.
            int bannerHeight = bannerWidth * 280 / 750;
            bannerHelper.setBannerHeight(bannerHeight);

            // bannerView is passed to productAdapter.addHeaderView once, here, before any banner
            // data arrives; showBanners only starts playback on this helper.
            productAdapter.addHeaderView(bannerView);

            //拉数据
            showProgressLoading();
            requestBanners();
            requestProducts();
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);

        ResponseWork work = response;

        if (work.isSuccess()) {
            if (work instanceof HomeCommonAdvertResp) {
                //横幅广告
                HomeCommonAdvertResp resp = (HomeCommonAdvertResp) work;
                List<OpenAdvert> advertList = resp.getBanner();
                // An empty banner list leaves the header in place with nothing started.
                if (!advertList.isEmpty()) {
                    showBanners(advertList);
                }

            } else if (work instanceof AnchorProductResp) {
                // The loading indicator from onInitView closes only when products arrive, not when
                // banners do.
                dismissProgress();
                AnchorProductResp resp = (AnchorProductResp) work;
                final List<OpenMailOrderProduct> products = resp.getProducts();
                // An empty page passes false to setHasMoreData2; any non-empty page, even a short
                // one, passes true.
                setHasMoreData2(!products.isEmpty());

                // The empty view is inflated for an empty first page and removed once products
                // arrive; tapping it triggers a refresh.
                if (!products.isEmpty() && emptyFooter != null){
                    productAdapter.removeFooterView(emptyFooter);
                    emptyFooter = null;
                }
                // The null check keeps repeated empty first pages from stacking footers, and an
                // empty later page never adds one.
                if (products.isEmpty() && pageNum == 1 && emptyFooter == null){

                    emptyFooter = LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null);
                    emptyFooter.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            triggerRefresh();
                        }
                    });
                    productAdapter.addFooterView(emptyFooter);
                }

                // For the first page clearData() must run before the new products are passed in.
                if (pageNum == 1){
                    productAdapter.clearData();
                }
                productAdapter.addData(products);
                // The click listener is set again on every product response; it reads the tapped
                // item from the adapter and opens it by its productId.
                productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View itemView, int position) {

                       openProduct(((OpenMailOrderProduct) baseAdapter.getItem(position)).getProductId());
                    }
                });
            }

        } else if (request instanceof AnchorProductReq && pageNum > 1) {
            // A failed product load past page 1 undoes the increment from onLoadMore, so with
            // pageNum 3 a failure leaves it at 2 and the next load-more asks for 3 again; a failed
            // page 1 keeps 1.
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title bar is shown and titled again even if another screen
        // hid it.
        activity.showTitleBar();
        activity.setTitleText("宝贝");
    }
}
