/*
 * Builds the recommend home page as a two-column RecyclerView. Its headers are a banner and a
 * headline flipper, and its rows start with a "热门推荐" title row followed by live items. One index
 * request supplies the banner, the headlines and the first live page. Its JSON is cached, so a
 * failed index request can redraw from the cache, and later live pages are appended on load-more.
 * The displayMode field is switched from a dialog opened from the title row, and it sets the span
 * size and item type of live rows, both now and for pages loaded later. Reloads come from
 * pull-to-refresh, from onResume and from an EventBus event, at most once every ten seconds.
 */
package com.talretro.app.fragment.home;

import com.talretro.app.presenter.BasePresenter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.adapter.HomeMultipleAdapter;
import com.talretro.app.event.BooleanFlagEvent;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.ViewFlipper;
import com.http.network.json.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.line.DividerBuilder;
import com.prinevo.refresh.divider.space.SpaceDividerBuilder;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi;
import com.work.api.open.model.AppIndexReq;
import com.work.api.open.model.AppIndexResp;
import com.work.api.open.model.GetListByAppResp;
import com.work.api.open.model.client.MultipleModel;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.live.OpenLive;
import com.work.api.open.model.live.GetRecommendLiveReq;
import com.work.api.open.model.live.GetRecommendLiveResp;
import com.work.util.CacheUtil;
import com.work.util.ScreenUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment<BasePresenter> {

    private View bannerView;
    private BannerViewHelper bannerHelper;
    private HomeMultipleAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The live page last requested. A full reload resets it to 1, load-more raises it, and it is
     * lowered again when that page fails.
     */
    private int pageNum = 1;
    private View headlinesView;
    private TextView tipsView;
    private ImageView emptyImageView;
    private View loadingView;
    private boolean hasShown;
    /**
     * The row list given to the adapter. showLives clears and refills it, and the mode dialog
     * walks it to restyle the lives.
     */
    private List<MultipleModel> items = new ArrayList<>();
    /**
     * Created on the first tap on the title row, then reused.
     */
    private RecommendDialog modePopup;
    /**
     * The current title row. Its more label holds the current mode's name, and choosing the mode
     * that is already shown leaves everything as it is.
     */
    private TitleInfo titleInfo;
    /**
     * The latest banner list, kept so that banner clicks resolve positions against the newest
     * data.
     */
    private List<OpenAdvert> bannerAdverts;
    //小图模式  大图模式
    private int displayMode = 1;
    /**
     * Each page holds 8 lives.
     */
    private void requestLives(int pageNum){
        GetRecommendLiveReq req = new GetRecommendLiveReq();
        req.setPageNum(pageNum);
        req.setPageSize(8);

        LiveApi.getInstance().sendGetRecommendLive(req, this,pageNum);
    }
    /**
     * Replaces all rows with a new title row plus the given lives, styled for the current mode.
     * Mode 1 gives span size 1 and item type 2; mode 2 gives span size 2 and item type 1. A null
     * list leaves the current rows untouched.
     */
    private void showLives(final List<OpenLive> lives){
        if (lives !=null ) {
            items.clear();
            titleInfo = new TitleInfo("热门推荐",displayMode == 1 ? "小图模式" : "大图模式",0);
            titleInfo.setItemType(0);
            // A span size of 2 matches the two-column grid set in onInitValue, so the title takes
            // a full row.
            titleInfo.setSpanSize(2);
            items.add(titleInfo);
            for (OpenLive live : lives){
                live.setSpanSize(displayMode);
                live.setItemType(displayMode == 2 ? 1 : 2);
            }
            items.addAll(lives);
            // The listener is replaced on every call. It reads the titleInfo, items and
            // displayMode fields when it runs, so a dialog created for an earlier list still acts
            // on the current one.
            adapter.setClickListener(new SelectCallback() {
                @Override
                public void onSelect(Object item, int position, Object... args) {
                    // The clicked item is cast to TitleInfo. Type 0 is the type this title is
                    // created with and opens the mode dialog; type 2 opens the store list page.
                    int type = ((TitleInfo)item).getType();
                    switch (type){
                        case 0:
                            if (modePopup == null) {
                                modePopup = new RecommendDialog(activity);
                                modePopup.setListener(new SelectCallback() {
                                    @Override
                                    public void onSelect(Object item, int position, Object... args1) {
                                        // It switches only when the chosen mode differs from the
                                        // label, so choosing "大图" while the label is already
                                        // "大图模式" does nothing. Rows that are not OpenLive keep
                                        // their layout.
                                        if ("大图".equals(item) && !titleInfo.getMoreString().equals("大图模式")) {
                                            for (MultipleModel model : items) {
                                                if (model instanceof OpenLive) {
                                                    ((OpenLive) model).setSpanSize(2);
                                                    ((OpenLive) model).setItemType(1);
                                                }
                                            }
                                            titleInfo.setMoreString("大图模式");
                                            adapter.notifyDataSetChanged();
                                            // Stored so that pages loaded later, and the next
                                            // title row that is built, use the same mode.
                                            displayMode = 2;
                                        } else if ("小图".equals(item) && !titleInfo.getMoreString().equals("小图模式")) {
                                            for (MultipleModel model : items) {
                                                if (model instanceof OpenLive) {
                                                    ((OpenLive) model).setSpanSize(1);
                                                    ((OpenLive) model).setItemType(2);
                                                }
                                            }
                                            titleInfo.setMoreString("小图模式");
                                            adapter.notifyDataSetChanged();
                                            displayMode = 1;
                                        }else if ("更多".equals(item)){
                                            openPage(HotLiveMoreFragment.class);
                                        }
                                    }
                                });
                                modePopup.showMode(titleInfo.getMoreString());
                            } else {
                                modePopup.showMode(titleInfo.getMoreString());
                            }
                            break;
                        case 2:
                            openPage(GoodStoreMoreFragment.class);
                            break;
                    }
                }
            });
            adapter.setNewData(items);
            // If the lives list is empty, load-more is turned off.
            setLoadMoreEnabled(lives.size() == 0 ? false: true);
        }
    }

    @Override
    public void onPullToRefresh(PullToRefreshBase refreshView) {
        super.onPullToRefresh(refreshView);
        // Page 1 is restored because the index response replaces the rows with its own first live
        // page.
        pageNum = 1;
        loadAppIndex();
    }

    /**
     * 数据加载
     */
    private void loadAppIndex(){
        LocationHelper locationHelper = LocationHelper.getInstance(activity);
        // Location values are read from the shared LocationHelper at call time; if the request
        // fails, onResult falls back to the cached index.
        requestAppIndex(locationHelper.getCityName(), locationHelper.getProvinceCode(), locationHelper.getLongitude(), locationHelper.getLatitude());
    }

    /**
     * 获取首页的数据
     */
    public void requestAppIndex(String areaName, String areaCode, double lon, double lat){
        AppIndexReq req = new AppIndexReq();
        try {
            // The area name is URL-encoded as UTF-8. If encoding throws, for example on a null
            // name, the name stays unset and the request is still sent.
            req.setAreaName(URLEncoder.encode(areaName,"utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        req.setToken(getToken3());
        req.setAreaCode(areaCode);
        req.setShowType(3);
        req.setLon(lon);
        req.setLat(lat);
        OpenApi.getInstance().fetchAppIndex(req, this);
    }
    public void showBanner(final List<OpenAdvert> adverts) {
        if (adverts != null) {
            bannerAdverts = adverts;

            OpenAdvert header = new OpenAdvert();
            header.setImageUrl("this is add am");

            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < adverts.size(); i++) {
                list.add(adverts.get(i).getImageUrl());
            }
            if (bannerView == null) {
                bannerHelper = new BannerViewHelper(activity);
                bannerView = bannerHelper.createView();
                // The banner height keeps a 280/750 ratio to the screen width, using integer
                // arithmetic; for example, 1080 * 280 / 750 = 403.
                int height = ScreenUtil.getScreenWidth(activity) * 280 / 750; //取得banner的尺寸
                bannerHelper.setBannerHeight(height);
                // The banner view and its header are created only once; later calls only swap the
                // images through showBanners.
                adapter.addHeaderView(bannerView);
                bannerHelper.startAutoPlay(list, new BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        OpenAdvert advert = bannerAdverts.get(position);
                        // A link is followed only when it is non-empty. Type 1 opens it in the web
                        // view page, type 2 passes it to AppHelper.openStore as the store
                        // reference, and any other type does nothing.
                        int opreateType = advert.getOpreateType();
                        String url = advert.getLinkUrl();
                        if (!TextUtils.isEmpty(url)){
                            Bundle bundle = new Bundle();
                            if ( opreateType==1){//外链接
                                bundle.putString("url", url);
                                openPage(WebViewFragment.class,bundle);
                            }else if (opreateType==2){//内链接,跳转到相关的店铺
                                AppHelper.openStore(getContext(),url,"");
                            }
                        }
                    }
                });
            } else {
                bannerHelper.showBanners(list);
            }
        }
    }
    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Two spans, which is the basis for the span sizes 1 and 2 set on rows elsewhere.
        // recyclerView must already have been assigned in onInitView.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeMultipleAdapter(null, RecommendFragment.this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerBuilder(activity).adapter(adapter).colorResId(R.color.bg_content).sizeResId(R.dimen.item_divider).build());
        recyclerView.addItemDecoration(new SpaceDividerBuilder(activity).adapter(adapter).colorResId(R.color.bg_content).sizeResId(R.dimen.item_divider).build());


        setEmptyLayout(R.layout.empty_data);
        // The empty view starts in a loading state; onResult switches it to the no-data image and
        // text once any response arrives.
        loadingView = getEmptyView().findViewById(R.id.loading);
        tipsView = (TextView) getEmptyView().findViewById(R.id.tips);
        emptyImageView = (ImageView) getEmptyView().findViewById(R.id.image);
        loadingView.setVisibility(View.VISIBLE);
        emptyImageView.setImageResource(R.mipmap.icon_default_center_271);
        tipsView.setText("精彩马上呈现...");
        // Stores a Long zero as the last refresh time for onBackToHomeEvent, which unboxes the tag
        // with a long cast. An Integer tag would fail that cast, and zero lets the first event
        // pass the ten-second check.
        loadingView.setTag(0l);
    }

    public void showHeadlines(List<OpenAdvert> list) {
        // A null list is shown as an empty flipper rather than skipped, so the header still
        // appears.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The headlines header is inflated and added only once; each call then resets the
        // flipper's layout, data and listener and restarts flipping.
        if (headlinesView == null) {
            headlinesView = LayoutInflater.from(activity).inflate(R.layout.layout_headlines, null);
            adapter.addHeaderView(headlinesView);
        }
        ViewFlipper viewFlipper = (ViewFlipper) headlinesView.findViewById(R.id.view_flipper);
        viewFlipper.setLayoutId(R.layout.filpper_item);
        viewFlipper.setList(list);
        viewFlipper.setOnFlipperChangeListener(new ViewFlipper.FlipperChangeListener() {
            @Override
            public void onFlipped(View view, int position, Object item) {
                final OpenAdvert advert = (OpenAdvert) item;
                TextView textTop = (TextView) view.findViewById(R.id.text_top);
                textTop.setText(advert.getTitle());
                textTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", advert.getLinkUrl());
                        openPage(WebViewFragment.class,bundle);
                    }
                });
            }
        });
        viewFlipper.startFlipping();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToHomeEvent(BooleanFlagEvent event){
        // Allows a reload only if more than 1000 * 10 = 10000 ms have passed; for example, an
        // event 4 seconds after the last reload is ignored and does not move the stored time.
        long currentTimeMillis = System.currentTimeMillis();
        //10秒内容不会重复刷新数据
        if (currentTimeMillis - (long)loadingView.getTag() > 1000 * 10){
            loadingView.setTag(currentTimeMillis);
            // A true flag goes through the framework's refresh trigger; false resets the page and
            // reloads the index directly.
            if (event.getFlag()) {
                triggerRefresh();
            }else {
                pageNum = 1;
                loadAppIndex();
            }
        }
    }
    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
        // Registered here and unregistered in onDestroy, where the isRegistered check keeps a
        // subscriber that never registered from being unregistered.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        // The page number is raised before the request; if that page fails, onResult lowers it
        // again so the next load-more asks for the same page.
        pageNum++;
        requestLives(pageNum);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && !hasShown) {
            hasShown = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume goes through the same ten-second gate as the event, using
        // BooleanFlagEvent's default flag.
        onBackToHomeEvent(new BooleanFlagEvent());
    }
    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);
        // Any response, success or failure, ends the loading state, so from here on an empty list
        // shows the no-data look.
        loadingView.setVisibility(View.GONE);
        emptyImageView.setImageResource(R.mipmap.img_wushuju);
        tipsView.setText("暂时没有数据～");
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GetListByAppResp) {
                List<OpenProduct> data = ((GetListByAppResp) responseWork).getByApps();
                // An empty product page stops further paging; each product takes one column with
                // item type 6.
                setHasMoreData2(data.isEmpty() ? false : true);
                for (OpenProduct product : data){
                    product.setItemType(6);
                    product.setSpanSize(1);
                }
                adapter.addData(data);
            }else if (responseWork instanceof AppIndexResp){
                AppIndexResp appIndexResp = (AppIndexResp) responseWork;
                // The full index response is cached as JSON under "RECOMMEND" before it is drawn,
                // so a later failed index request can redraw it.
                CacheUtil.put("RECOMMEND",JsonParser.getInstance().toJson(appIndexResp));
                // Headers are added in this order on the first load, banner first and headlines
                // second.
                showBanner(appIndexResp.getBanner());
                showHeadlines(appIndexResp.getNotice());
                showLives(appIndexResp.getLive());
            }else if (responseWork instanceof GetRecommendLiveResp){
                List<OpenLive> lives = ((GetRecommendLiveResp)responseWork).getLives();
                if (lives != null){
                    // Later pages get the same mode styling as showLives, so they match the rows
                    // already shown.
                    if (displayMode == 1){
                        for (int i = 0;i < lives.size();i++) {
                            lives.get(i).setSpanSize(1);
                            lives.get(i).setItemType(2);
                        }
                    }else {
                        for (int i = 0;i < lives.size();i++) {
                            lives.get(i).setSpanSize(2);
                            lives.get(i).setItemType(1);
                        }
                    }
                    adapter.addData(lives);
                    setLoadMoreEnabled(lives.size() == 0 ? false: true);
                }
            }

        }else {
            // When the index request fails, the cached JSON, if any, is parsed and drawn as if it
            // had just arrived. A parse error is printed and leaves the page unchanged.
            if (responseWork instanceof AppIndexResp){
                String index = CacheUtil.get("RECOMMEND");
                if (!TextUtils.isEmpty(index)){
                    try {
                        AppIndexResp resp = JsonParser.getInstance().fromJson(index,AppIndexResp.class);
                        showBanner(resp.getBanner());
                        showHeadlines(resp.getNotice());
                        showLives(resp.getLive());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (requestWork instanceof GetRecommendLiveReq && pageNum > 1) {
                pageNum--;
            }
        }
    }
}
