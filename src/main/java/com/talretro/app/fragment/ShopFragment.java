/*
 * Shows one store's page: a header with banner, logo, name, address, total sales and follow state,
 * a horizontal coupon strip, and a pager of three child tabs that all receive this fragment's
 * argument bundle. onInitView builds the tabs and coupon strip from the "storeId" argument and
 * requests coupons through StoreProductApi, whose responses come back to onResult. onInitValue
 * asks the presenter for the store details, and showStoreInfo keeps them in storeInfo. Header taps
 * go through onClick to map navigation, a phone call, sharing, follow toggling or the membership
 * card screen, and several of these do nothing until storeInfo is set.
 */
package com.talretro.app.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.MembershipCardActivity;
import com.talretro.app.adapter.CouponAdapter;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.event.RefreshEvent;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.ShopPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.log.NetLog;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.widget.anim.library.listener.OnItemClickListener;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetByUserStoreInfoListResp;
import com.work.api.open.model.PromcouponUseResp;
import com.work.api.open.model.SelectMallAndStoreCouponReq;
import com.work.api.open.model.SelectMallAndStoreCouponResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenImage;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;

import org.greenrobot.eventbus.EventBus;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment<ShopPresenter> {

    /**
     * Filled in onInitView in the same order as fragments, because the pager adapter pairs titles
     * and pages by index.
     */
    private List<String> tabTitles = new ArrayList<>();
    private int[] tabIcons = {
            R.drawable.selector_tab_shop_shouye,
            R.drawable.selector_tab_shop_youhui,
            R.drawable.selector_tab_shop_shangping,
            R.drawable.selector_tab_shop_zhibo};
    /**
     * Pager pages in tab order; setFragmentsVisible also walks this list to switch each page's
     * pull-to-refresh.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shop_img)
    SimpleDraweeView shopImg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.isCollection)
    TextView isCollection;
    @BindView(R.id.shop_log)
    SimpleDraweeView shopLog;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.all_category)
    TextView allCategory;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.totalSale)
    TextView totalSale;
    @BindView(R.id.isLive)
    TextView isLive;
    @BindView(R.id.coupons_recycler)
    RecyclerView couponsRecycler;
    CouponAdapter couponAdapter;
    /**
     * Stays null until showStoreInfo runs; the map, phone and follow actions check for null before
     * using it.
     */
    GetByUserStoreInfoListResp storeInfo;
    /**
     * Read from the "storeId" argument and left null when there are no arguments, in which case
     * null is passed on to loadCoupons and getShopInfo.
     */
    String storeId;

    /**
     * Despite the name, this changes no visibility: it only turns pull-to-refresh on or off in
     * every child page.
     */
    private void setFragmentsVisible(boolean flag) {
        for (Fragment fragment : fragments) {
            BaseFragment f = (BaseFragment) fragment;
            f.enablePullRefresh(flag);
        }
    }

    /**
     * Created on the first share tap and reused afterwards, so its item id is the storeId from
     * that first tap.
     */
    ShareDialog shareDialog;

    /**
     * Does nothing while storeInfo is null; the tapped index i is the position in the items array,
     * so 0 is Baidu Map and 1 is AMap.
     */
    private void showMapChooser() {

        if (storeInfo != null) {
            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setItems(new String[]{"百度地图", "高德地图"});
            activity.showActionSheet(dialog, new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    switch (i) {
                        case 0:
                            if (AppHelper.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
                                try {
                                    // The origin is the device's current position from
                                    // LocationHelper and the destination is the store.
                                    // coord_type=gcj02 declares both pairs to Baidu in that
                                    // coordinate system. A parse failure is only logged.
                                    Intent intent = Intent.parseUri("intent://map/direction?" +
                                                    "origin=name:从这里开始|latlng:" + LocationHelper.getInstance(getContext()).getLatitude() + "," + LocationHelper.getInstance(getContext()).getLongitude() + "&" +
                                                    "destination=name:到这里结束|latlng:" + storeInfo.getLatitude() + "," + storeInfo.getLongitude() + "&" +
                                                    "coord_type=gcj02&mode=navigation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                                            0);
                                    activity.startActivity(intent);
                                } catch (URISyntaxException e) {
                                    NetLog.print("intent" + e.getMessage());
                                }
                            } else {
                                Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(it);
                            }
                            break;
                        case 1:
                            // Only the store is set as the target point here, unlike the Baidu
                            // intent, which also passes the current location.
                            NaviPara naviPara = new NaviPara();
                            naviPara.setTargetPoint(new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude()));
                            naviPara.setNaviStyle(4);
                            try {
                                AMapUtils.openAMapNavi(naviPara, getContext());
                            } catch (AMapException e) {
                                //如果没安装会进入异常，调起下载页面
                                AMapUtils.getLatestAMapApp(getContext());
                            }
                            break;
                    }
                }
            });

        }
    }

    /**
     * Inflated without a parent; item_tab_shop must hold both tab_name and tab_icon, because the
     * tab selection listener looks up both ids.
     */
    public View createTabView(int postion) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_shop, null);
        TextView tab_name = (TextView) view.findViewById(R.id.tab_name);
        tab_name.setText(tabTitles.get(postion));
        return view;
    }


    @Override
    public void onInitView() {
        super.onInitView();
        activity.hideTitleBar();

        // This same Bundle object becomes the arguments of all three child pages after "rangeId"
        // is added, so each child sees storeId, rangeId and whatever else the caller passed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = bundle.getString("storeId");
            // The banner spans the screen width with a 750:280 ratio, for example a 1080 px screen
            // gives 1080 * 280 / 750 = 403 px height after integer division.
            shopImg.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext());
            shopImg.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 280 / 750;
            tabTitles.add("店铺首页");
            tabTitles.add("全部商品");
            tabTitles.add("店铺视频");
            ShopHomeFragment shopHomeFragment = new ShopHomeFragment();//首页
            // ShopHomeFragment reads its range id from this key, so it gets the store id.
            bundle.putString("rangeId", storeId);
            shopHomeFragment.setArguments(bundle);
            fragments.add(shopHomeFragment);
            ShopAllGoodsFragment shopAllGoodsFragment = new ShopAllGoodsFragment();//全部商品
            shopAllGoodsFragment.setArguments(bundle);
            fragments.add(shopAllGoodsFragment);
            ShopLiveFragment shopLiveFragment = new ShopLiveFragment();//店铺直播
            shopLiveFragment.setArguments(bundle);
            fragments.add(shopLiveFragment);
            FragmentTitlePagerAdapter fragmentTitlePagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
            viewpager.setAdapter(fragmentTitlePagerAdapter);
            tablayout.setupWithViewPager(viewpager);

            // Custom views can only be set after setupWithViewPager, since that call creates one
            // tab per adapter page.
            for (int i = 0; i < tabTitles.size(); i++) {
                View tabView = createTabView(i);
                tablayout.getTabAt(i).setCustomView(tabView);
            }
            // Switching the selected state on both the text and the icon lets their selector
            // drawables show the active tab.
            tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.getCustomView().findViewById(R.id.tab_name).setSelected(true);
                    tab.getCustomView().findViewById(R.id.tab_icon).setSelected(true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.getCustomView().findViewById(R.id.tab_name).setSelected(false);
                    tab.getCustomView().findViewById(R.id.tab_icon).setSelected(false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


        }


        // An offset of 0 means the header is fully expanded; any other offset, partly or fully
        // collapsed, disables pull-to-refresh in the child pages.
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    setFragmentsVisible(true);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    setFragmentsVisible(false);
                } else {
                    setFragmentsVisible(false);
                }
            }
        });
        // Coupons scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        couponsRecycler.setLayoutManager(linearLayoutManager);
        couponAdapter = new CouponAdapter();
        couponsRecycler.setAdapter(couponAdapter);
        // Two blank coupons fill the strip until a non-empty coupon response replaces them; after
        // an empty or failed response they stay.
        for (int i = 0; i < 2; i++) {
            OpenCoupon coupon = new OpenCoupon();
            couponAdapter.addData(coupon);
        }
        loadCoupons(storeId);
    }

    /**
     * Asks for page 1 with at most five coupons, adds the user id only when logged in, and passes
     * this fragment as the callback so the reply reaches onResult.
     */
    public void loadCoupons(String storeId) {
        SelectMallAndStoreCouponReq req = new SelectMallAndStoreCouponReq();
        req.setStoreId(storeId);
        if (checkLogin()) req.setUserId(getUser().getUserId());
        req.setPageSize(5);
        req.setPageNum(1);
        StoreProductApi.getInstance().selectMallAndStoreCoupon(req, this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // storeId comes from onInitView's argument read.
        presenter.getShopInfo(storeId);
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_shop;
    }

    /**
     * Only the first shop image is used for the banner, with a default drawable while it loads. A
     * null address or store name shows as empty text. A commonCount of 0 marks the store as not
     * followed, a positive count as followed, and a negative count leaves the state unchanged;
     * only the selected state is set here, not the button text.
     */
    public void showStoreInfo(GetByUserStoreInfoListResp storeInfo) {
        this.storeInfo = storeInfo;
        ImageLoader2.getInstance().load(shopLog, storeInfo.getLogoUrl());
        List<OpenImage> shopImages = storeInfo.getShopImg();
        if (shopImages != null && shopImages.size() > 0)
            ImageLoader2.getInstance().load(shopImg, shopImages.get(0).getImageUrl(),
                    false, R.drawable.zhanweitu_full);
        totalSale.setText("总销量：" + storeInfo.getSumSalesVolume());
        tvAddress.setText(storeInfo.getAddress() == null ? "" : storeInfo.getAddress());
        tvStoreName.setText(storeInfo.getStoreName() == null ? "" : storeInfo.getStoreName());
        if (storeInfo.getCommonCount() == 0) {
            isCollection.setSelected(false);
        } else if (storeInfo.getCommonCount() > 0) {
            isCollection.setSelected(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles two response types: a successful coupon list replaces the strip only when it is
     * non-empty, and coupon claim responses show a success or failure toast. A failed coupon list
     * response changes nothing.
     */
    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof PromcouponUseResp) {
                ToastUtil.showText(getContext(), "领取成功");
            } else if (response instanceof SelectMallAndStoreCouponResp) {
                List<OpenCoupon> coupons = ((SelectMallAndStoreCouponResp) response).getCoupons();
                if (coupons != null && coupons.size() > 0) {
                    couponAdapter.clearData();
                    couponAdapter.addData(coupons);
                }
            }
        } else {
            if (response instanceof PromcouponUseResp) {
                ToastUtil.showText(getContext(), "领取失败");
            }
        }
    }

    /**
     * "2" means unfollowed and "1" means followed; commonCount is updated locally so the next
     * toggleCollection picks the opposite operation. Any other result changes nothing on screen,
     * but a RefreshEvent is still posted. storeInfo must already be set.
     */
    public void onCollectResult(String result) {
        if ("2".equals(result)) { //取消关注
            storeInfo.setCommonCount(0);
            ToastUtil.showText(getContext(), "取消关注成功");
            isCollection.setSelected(false);
            isCollection.setText("关注");


        } else if ("1".equals(result)) {
            ToastUtil.showText(getContext(), "关注成功");
            isCollection.setSelected(true);
            isCollection.setText("已关注");
            storeInfo.setCommonCount(1);
        }
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Runs only when storeInfo is loaded and the login prompt passes. optType is 1 (follow) when
     * commonCount is 0 and 2 (unfollow) otherwise, so a count of 3 sends "2".
     */
    public void toggleCollection() {
        if (storeInfo != null && promptLogin(BaseActivity.LoginTips.dialog)) {
            showProgressLoading();
            int optType = storeInfo.getCommonCount() == 0 ? 1 : 2;
            presenter.collectOrDisCollectStore("1", storeInfo.getStoreId(),
                    storeInfo.getLogoUrl(), storeInfo.getStoreName(),
                    storeInfo.getAddress(), optType + "", getUser().getToken());
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_address, R.id.isCollection, R.id.isLive, R.id.iv_phone, R.id.iv_share, R.id.vip})
    public void onClick(View v) {
        // One handler for every bound header view, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                activity.onBackPressed();
                break;
            case R.id.tv_address:
                showMapChooser();
                break;
            //拨电话
            case R.id.iv_phone:
                // The call starts only when a phone number is present and CALL_PHONE is already
                // granted; otherwise the tap has no effect.
                if (storeInfo != null && !TextUtils.isEmpty(storeInfo.getContactPhone())) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("tel:" + storeInfo.getContactPhone()));
                    int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE);
                    if (hasPermission == PackageManager.PERMISSION_GRANTED) {
                        getRoot().startActivity(intent);
                    }
                }
                break;
            case R.id.iv_share:
                // The dialog is built once and reused on later taps.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog((BaseActivity) this.activity, ShareDialog.ShareType.STORE);
                    shareDialog.setItemId(storeId);
                }
                shareDialog.show();
                break;
            case R.id.isCollection:

                toggleCollection();
                break;
            case R.id.vip:
                // storeId is always passed; mapId and name are added only once storeInfo has
                // loaded.
                Intent intent = new Intent(activity, MembershipCardActivity.class);
                intent.putExtra("storeId", storeId);
                if (storeInfo != null) {
                    intent.putExtra("mapId", storeInfo.getMallCenter());
                    intent.putExtra("name", storeInfo.getStoreName());
                }
                startActivity(intent);
                break;
            case R.id.isLive:
                // The live button only shows a toast.
                ToastUtil.showText(getContext(), "正在建设中，敬请期待");
                break;
        }


    }
}
