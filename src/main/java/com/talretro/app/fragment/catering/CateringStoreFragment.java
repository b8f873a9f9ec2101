/*
 * Shows one catering store's page: header details, coupons, a category list with the meals of the
 * selected category, and a cart built from the buy counts the user sets. onInitView creates the
 * adapters and listeners. onInitValue then reads the storeId argument and sends the store-info,
 * coupon and category requests, whose replies onResult dispatches by response type. The category
 * reply selects the first category and loads its meals, which are cached per category in
 * productsByCategory so later switches can skip the network. Count changes in the meal list or the
 * cart popup call refreshCartTotal, which rebuilds the cart, the per-category counts and the total
 * from that cache.
 */
package com.talretro.app.fragment.catering;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.animation.open.Techniques;
import com.animation.open.AnimationBuilder;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.CouponAdapter;
import com.talretro.app.adapter.MealAdapter;
import com.talretro.app.adapter.MealCategoryAdapter;
import com.talretro.app.adapter.SelectMealAdapter;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.ShopLiveFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.log.NetLog;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.view.load.AVLoadingIndicatorView;
import com.work.api.open.StoreProductApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.CollectStoreReq;
import com.work.api.open.model.CollectStoreResp;
import com.work.api.open.model.GetByUserStoreInfoListReq;
import com.work.api.open.model.GetByUserStoreInfoListResp;
import com.work.api.open.model.GetMealClassificationReq;
import com.work.api.open.model.GetMealClassificationResp;
import com.work.api.open.model.GetMealsReq;
import com.work.api.open.model.GetMealsResp;
import com.work.api.open.model.SelectMallAndStoreCouponReq;
import com.work.api.open.model.SelectMallAndStoreCouponResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenFloor;
import com.work.api.open.model.client.OpenImage;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ScreenUtil;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CateringStoreFragment extends BaseFragment {
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.shop_log)
    SimpleDraweeView shopLog;
    @BindView(R.id.shop_img)
    SimpleDraweeView shopImg;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.coupons_recycler)
    RecyclerView couponsRecycler;
    @BindView(R.id.popBg)
    LinearLayout popBg;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.gotoBuy)
    StateButton gotoBuy;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.category)
    RecyclerView category;
    @BindView(R.id.productList)
    RecyclerView productList;
    @BindView(R.id.selectMeals)
    RecyclerView selectMealsList;
    @BindView(R.id.isCollection)
    ImageView isCollection;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;

    /**
     * Created in onInitView. onInitValue fills it with two blank coupons, which stay until the
     * coupon request returns a non-empty list.
     */
    private CouponAdapter couponAdapter;
    private ShareDialog shareDialog;
    @BindView(R.id.gotoCart)
    ImageView gotoCart;
    @BindView(R.id.totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.totalBuyCount)
    TextView tvTotalBuyCount;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private MealCategoryAdapter categoryAdapter;
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    private MealAdapter productAdapter;
    private SelectMealAdapter selectedMealAdapter;
    /**
     * Shown by loadMeals before a network fetch and hidden by showMeals once the meal list holds
     * at least one item.
     */
    private View mealsEmptyView;
    /**
     * Meals keyed by category id. showMeals fills it when a reply matches the current tag.
     * loadMeals reads it to skip repeat requests, and refreshCartTotal reads it to sum every
     * loaded category, not just the one on screen.
     */
    private Map<String, List<OpenProduct>> productsByCategory = new HashMap<>();
    /**
     * Cart total from the last refreshCartTotal run. It starts at 0 and is handed to the order
     * page by the gotoBuy click.
     */
    private double totalPrice;
    private int totalBuyCount;
    /**
     * Comes from the "storeId" argument and stays null when the fragment has no arguments; the
     * initial requests are still sent with it.
     */
    private String storeId;
    /**
     * Null until the first store-info reply. Every click handler that opens a page, places a call
     * or follows the store checks it first.
     */
    private GetByUserStoreInfoListResp storeInfo;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_catering_shop;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = getArguments();
        if (bundle != null) {
            storeId = bundle.getString("storeId");
        }
        // couponAdapter must already exist here, so onInitView has to run before this method. The
        // two empty coupons act as placeholders until real ones arrive.
        for (int i = 0; i < 2; i++) {
            OpenCoupon coupon = new OpenCoupon();
            couponAdapter.addData(coupon);
        }
        // The three requests are independent, so their replies can reach onResult in any order.
        requestStoreInfo(storeId);
        requestCoupons(storeId);
        requestCategories(storeId);
        // Renders the initial total of 0 before any meal is chosen.
        tvTotalPrice.setText(TextStyles.priceSpan(totalPrice, tvTotalPrice));
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mActivity.hideTitleBar();
        mealsEmptyView = mContentView.findViewById(R.id.emptyView);
        shopImg.getLayoutParams().width = ScreenUtil.getScreenWidth(getContext());
        // Keeps the banner at a 750:280 ratio of the screen width; for a 1080 px screen, 1080 *
        // 280 / 750 = 403 after integer division.
        shopImg.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 280 / 750;
        // 优惠券
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        couponsRecycler.setLayoutManager(linearLayoutManager);
        couponAdapter = new CouponAdapter();
        couponsRecycler.setAdapter(couponAdapter);
        categoryAdapter = new MealCategoryAdapter();
        category.setLayoutManager(new LinearLayoutManager(getContext()));
        category.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped category as selected and clears all others, so one row is
                // highlighted after the redraw.
                List<OpenFloor> floors = adapter.getData();
                int i = 0;
                for (OpenFloor floor : floors) {
                    if (i == position) {
                        floor.setSelected(true);
                    } else {
                        floor.setSelected(false);
                    }
                    i++;
                }
                categoryAdapter.notifyDataSetChanged();
                OpenFloor floor = floors.get(position);
                String categoryId = floor.getCategoryId();
                // loadMeals shows the cached list for this category or fetches it.
                loadMeals(storeId, categoryId);
            }
        });
        productAdapter = new MealAdapter();
        // Fires when the user changes a count in the meal list, so the cart and totals are
        // recomputed from the cache.
        productAdapter.setListener(new MealAdapter.MealChangeListener() {
            @Override
            public void onChange() {
                refreshCartTotal();
            }
        });
        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        productList.setAdapter(productAdapter);

        selectedMealAdapter = new SelectMealAdapter();
        // The cart popup edits the same counts, and the shared recompute keeps the meal list,
        // category badges and cart in step.
        selectedMealAdapter.setListener(new SelectMealAdapter.OnCountChangeListener() {
            @Override
            public void onCountChanged() {
                refreshCartTotal();
            }
        });
        selectMealsList.setLayoutManager(new LinearLayoutManager(getContext()));
        selectMealsList.setAdapter(selectedMealAdapter);
    }

    private void showStoreInfo(GetByUserStoreInfoListResp resp) {
        // Kept for the click handlers that pass store data to other pages.
        this.storeInfo = resp;
        ImageLoader2.getInstance().load(shopLog, resp.getLogoUrl());
        List<OpenImage> shopImgs = resp.getShopImg();
        // Only the first banner image is shown, with a placeholder drawable while it loads.
        if (shopImgs != null && shopImgs.size() > 0) {
            ImageLoader2.getInstance().load(shopImg, shopImgs.get(0)
                    .getImageUrl(), false, R.drawable.zhanweitu_full);
        }
        tvAddress.setText(resp.getAddress() == null ? "" : resp.getAddress());
        tvStoreName.setText(resp.getStoreName() == null ? "" : resp.getStoreName());
        // A zero commonCount shows the store as not followed and a positive one as followed; a
        // negative value leaves the icon unchanged.
        if (resp.getCommonCount() == 0) {
            isCollection.setSelected(false);
        } else if (resp.getCommonCount() > 0) {
            isCollection.setSelected(true);
        }
    }

    private void showCategories(GetMealClassificationResp resp) {
        // Old categories are cleared first. With a null or empty floor list nothing is loaded and
        // the meal list keeps whatever it showed.
        categoryAdapter.clearData();
        List<OpenFloor> floors = resp.getFloors();
        if (floors != null && floors.size() > 0) {
            floors.get(0).setSelected(true);
            categoryAdapter.addData(floors);
            OpenFloor floor = floors.get(0);
            loadMeals(storeId, floor.getCategoryId());
        }
    }

    /**
     * Works in two modes: a non-null reply comes from the network, while null means redraw the
     * current tag's category from the cache.
     */
    private void showMeals(GetMealsResp resp) {
        String id = (String) productList.getTag();
        if (resp != null) {
            String requestTag = (String) resp.getPositionParams(0);
            // The tag holds the most recently chosen category, so a reply for a category the user
            // has since left is dropped, neither cached nor shown. Tap A then B before A's reply:
            // the tag is B and A's reply is ignored.
            if (id.equals(requestTag)) {
                List<OpenProduct> products = resp.getList();
                productsByCategory.put(id, products);
                // Appends without clearing because loadMeals already cleared the list before
                // sending this request.
                productAdapter.addData(products);
            }
        } else {
            productAdapter.clearData();
            List<OpenProduct> products = productsByCategory.get(id);
            if (products != null)
                productAdapter.addData(products);
        }
        // Only hides the empty view; making it visible is left to loadMeals.
        if (productAdapter.getData()
                .size() > 0) {
            mealsEmptyView.setVisibility(View.GONE);
        }
    }

    private void loadMeals(String storeId, String categoryId) {
        // The tag must be set before anything else, because showMeals compares each reply against
        // it.
        productList.setTag(categoryId);
        List<OpenProduct> products = productsByCategory.get(categoryId);
        // With no cached entry, the list is cleared behind a spinner and one page of up to 60
        // meals is requested. categoryId goes along as the extra parameter that returns as
        // position param 0.
        if (products == null) {
            showProgressLoading();
            mealsEmptyView.setVisibility(View.VISIBLE);
            productAdapter.clearData();
            GetMealsReq req = new GetMealsReq();
            req.setCategoryId(categoryId);
            req.setStoreId(storeId);
            req.setPageNum(1);
            req.setPageSize(60);
            UserOrderApi.getInstance()
                    .getMeals(req, this, categoryId);
        } else {
            showMeals(null);
        }
    }

    private void showCollectResult(String isType) {
        // "2" means an unfollow and "1" a follow, matching the type chosen in toggleCollection;
        // any other value changes nothing.
        if ("2".equals(isType)) {
            ToastUtil.showText(getContext(), "取消关注成功");
            isCollection.setSelected(false);
        } else if ("1".equals(isType)) {
            ToastUtil.showText(getContext(), "关注成功");
            isCollection.setSelected(true);
        }
    }

    /**
     * 请求分类
     *
     * @param storeId
     */
    private void requestCategories(String storeId) {
        // Asks for a single page of up to 60 categories; showCategories handles the reply.
        GetMealClassificationReq req = new GetMealClassificationReq();
        req.setStoreId(storeId);
        req.setPageNum(1);
        req.setPageSize(60);
        UserOrderApi.getInstance()
                .getMealClassification(req, this);
    }

    private void toggleMealsPopup() {
        // The direction follows popBg's visibility. Showing makes the backdrop visible before
        // sliding the list in. Hiding keeps it visible until the slide-out ends, so the animation
        // stays on screen.
        if (popBg.getVisibility() != View.VISIBLE) {
            popBg.setVisibility(View.VISIBLE);
            AnimationBuilder
                    .with(Techniques.SlideInUp)
                    .duration(200L)
                    .setEndCallback(new AnimationBuilder.AnimationEndCallback() {
                        @Override
                        public void onAnimation(Animator animation) {

                        }
                    })
                    .playOn(selectMealsList);
        } else {
            AnimationBuilder.with(Techniques.SlideOutDown)
                    .setEndCallback(new AnimationBuilder.AnimationEndCallback() {
                        @Override
                        public void onAnimation(Animator animation) {
                            popBg.setVisibility(View.GONE);
                        }
                    }).duration(200L).playOn(selectMealsList);
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.isCollection, R.id.tv_address, R.id.iv_phone, R.id.gotoBuy, R.id.gotoCart, R.id.popBg, R.id.orderSeat, R.id.shopVideo, R.id.payOrder})
    public void onClick(View v) {
        // When the fragment has arguments, the keys below are added to that same bundle, so opened
        // pages also receive whatever this fragment was given, such as storeId.
        Bundle bundle = getArguments();
        if (bundle==null){
            bundle = new Bundle();
        }
        switch (v.getId()) {
            case R.id.iv_back:// 返回操作
                mActivity.onBackPressed();
                break;
            case R.id.tv_address:
                showNavigationChooser();
                break;
            case R.id.iv_phone:// 联系商家
                // With no phone number or no granted CALL_PHONE permission, the tap does nothing;
                // permission is not requested here.
                if(storeInfo != null && !TextUtils.isEmpty(storeInfo.getContactPhone())){
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("tel:"+storeInfo.getContactPhone()));
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        getRoot().startActivity(intent);
                    }
                }
                break;
            case R.id.orderSeat:
                if (storeInfo != null) {
                    bundle.putString("storeName", storeInfo.getStoreName());
                    bundle.putString("storeId", storeInfo.getStoreId());
                    bundle.putString("mapId", storeInfo.getMallCenter());
                    openPage(FillCateringOrderFragment.class, bundle);
                }
                break;
            case R.id.shopVideo:// 商家黑板
                if (storeInfo != null) {
                    bundle.putString("storeId", storeInfo.getStoreId());
                    bundle.putInt("industryId", 1);
                    openPage(ShopLiveFragment.class, bundle);
                }
                break;
            case R.id.payOrder: // 买单
                if (storeInfo != null) {
                    // The whole store reply is handed over as a Parcelable.
                    bundle.putParcelable("storeInfo", storeInfo);
                    openPage(PayCateringFragment.class, bundle);
                }
                break;
            case R.id.iv_share:
                // The dialog is created once and reused, and its item id is fixed to storeId at
                // creation.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog((BaseActivity) mActivity,
                            ShareDialog.ShareType.STORE);
                    shareDialog.setItemId(storeId);
                }
                shareDialog.show();
                break;
            case R.id.isCollection:// 关注
                toggleCollection();
                break;
            case R.id.popBg:
                toggleMealsPopup();
                break;
            case R.id.gotoBuy:
                if (storeInfo != null) {
                    // The cart list is copied into an ArrayList because putParcelableArrayList
                    // takes that type.
                    ArrayList<OpenProduct> selectedProducts = new ArrayList<>();
                    List<OpenProduct> products = selectedMealAdapter.getData();
                    selectedProducts.addAll(products);
                    bundle.putParcelableArrayList("selectMeals", selectedProducts);
                    bundle.putString("storeName", storeInfo.getStoreName());
                    bundle.putString("storeId", storeInfo.getStoreId());
                    bundle.putString("mapId", storeInfo.getMallCenter());
                    bundle.putDouble("totalPrice", totalPrice);
                    openPage(FillCateringOrderFragment.class, bundle);
                }
                break;
            case R.id.gotoCart:// 购物车
                toggleMealsPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Recomputes everything from scratch over each category in the category adapter that has
     * cached meals; a category without a cache entry keeps its previous badge count. Example: 2 of
     * a 12.5 meal and 1 of an 8 meal in one category give a total of 33.0, a count of 3 and a
     * badge of 3.
     */
    private void refreshCartTotal() {
        List<OpenFloor> floors = categoryAdapter.getData();
        List<OpenProduct> selectedMeals = new ArrayList<>();
        BigDecimal totalPrice = new BigDecimal(0);
        totalBuyCount = 0;
        for (OpenFloor floor : floors) {
            String categoryId = floor.getCategoryId();
            List<OpenProduct> products = productsByCategory.get(categoryId);
            if (products != null) {
                int floorTotalBuyCount = 0;
                for (OpenProduct product : products) {
                    int buyCount = product.getBuyCount();
                    if (buyCount > 0) {
                        selectedMeals.add(product);
                    }
                    floorTotalBuyCount += buyCount;
                    totalBuyCount += buyCount;
                    // Each line price is computed as a double, then summed as a BigDecimal.
                    BigDecimal bigDecimal = new BigDecimal(product.getUnitPrice() * buyCount);
                    totalPrice = totalPrice.add(bigDecimal);
                }
                floor.setBuyCount(floorTotalBuyCount);
            }
        }
        selectedMealAdapter.clearData();
        selectedMealAdapter.addData(selectedMeals);
        categoryAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
        this.totalPrice = totalPrice.doubleValue();
        tvTotalPrice.setText(TextStyles.priceSpan(this.totalPrice, tvTotalPrice));
        // The count badge is hidden at zero and shown for any positive count.
        if (totalBuyCount > 0) {
            tvTotalBuyCount.setVisibility(View.VISIBLE);
        } else {
            tvTotalBuyCount.setVisibility(View.GONE);
        }
        tvTotalBuyCount.setText(totalBuyCount + "");
    }

    private void toggleCollection() {
        if (storeInfo != null) {
            // Runs only after store info has arrived and the login check passes; the spinner stays
            // until the collect reply is handled.
            if (promptLogin(BaseActivity.LoginTips.dialog)) {
                showProgressLoading();
                // Type 1 follows and type 2 unfollows, by the icon's followed state. The value comes
                // back as position param 0 in onResult and selects the toast in showCollectResult.
                int type = isCollection.isSelected() ? 2 : 1;
                collectStore("1", storeInfo.getStoreId(), storeInfo.getLogoUrl(),
                        storeInfo.getStoreName(), storeInfo.getAddress(), type + "",
                        getUser().getToken());
            }
        }
    }

    private void showNavigationChooser() {
        // No sheet is shown before store info exists. Item positions 0 and 1 map to the two cases
        // below.
        if (storeInfo == null) return;
        ActionSheetDialog sheetDialog = new ActionSheetDialog();
        sheetDialog.setItems(new String[]{"百度地图", "高德地图"});
        mActivity.showActionSheet(sheetDialog, new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The installed-package check decides between launching the app and, when
                        // it is absent, a toast plus its market page.
                        if (AppHelper.isAppInstalled(getContext(),
                                "com.baidu.BaiduMap")) {
                            try {
                                // The route starts at the device's current location and ends at
                                // the store. Both points are sent as gcj02 coordinates.
                                Intent intent = Intent.parseUri(
                                        "intent://map/direction?" + "origin=name:" + "从这里开始" + "|latlng:"
                                                + LocationHelper.getInstance(getContext()).getLatitude() + "," + LocationHelper
                                                .getInstance(getContext()).getLongitude() + "&destination=name:" + "" +
                                                "到这里结束" + "|latlng:"
                                                + storeInfo.getLatitude() + "," + storeInfo.getLongitude() + "&coord_type" +
                                                "=gcj02" + "&mode=navigation" + "#Intent;scheme=bdapp;package=com.baidu" +
                                                ".BaiduMap;end", 0);
                                mActivity.startActivity(intent); // 启动调用
                            } catch (URISyntaxException e) {
                                // A malformed URI is only logged, and no navigation starts.
                                NetLog.error("intent" + e.getMessage());
                            }
                        } else {// 如果未安装 就提示
                            Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mActivity.startActivity(intent);
                        }
                        break;
                    case 1:
                        // The AMap route gets only the store as its target. openAMapNavi throws
                        // when that app is missing, and the catch opens its download page.
                        NaviPara naviPara = new NaviPara();
                        naviPara.setTargetPoint(new LatLng(storeInfo.getLatitude(), storeInfo.getLongitude()));
                        naviPara.setNaviStyle(4);
                        try {
                            AMapUtils.openAMapNavi(naviPara, getContext());
                        } catch (AMapException e) {
                            // 如果没安装会进入异常，调起下载页面
                            AMapUtils.getLatestAMapApp(getContext());
                        }
                        break;

                }
            }
        });
    }


    /**
     * 请求商家详情
     *
     * @param storeId
     */
    public void requestStoreInfo(String storeId) {
        // The reply is handled in onResult by showStoreInfo, on success and on failure.
        GetByUserStoreInfoListReq req = new GetByUserStoreInfoListReq();
        req.setStoreId(storeId);
        StoreProductApi.getInstance()
                .getByUserStoreInfoList(req, this);
    }

    /**
     * 请求
     *
     * @param collectType
     * @param refId
     * @param imageUrl
     * @param title
     * @param address
     * @param isType
     * @param token
     */
    public void collectStore(String collectType, String refId, String imageUrl,
                             String title, String address, String isType,
                             String token) {
        // isType is also passed as the extra parameter, so onResult can tell a follow from an
        // unfollow when the reply arrives.
        CollectStoreReq req = new CollectStoreReq();
        req.setCollectType(collectType);
        req.setRefId(refId);
        req.setImageUrl(imageUrl);
        req.setTitle(title);
        req.setAddress(address);
        req.setIsType(isType);
        req.setToken(token);
        StoreProductApi.getInstance()
                .collectStore(req, this, isType);
    }

    /**
     * 请求优惠卷
     *
     * @param storeId
     */
    public void requestCoupons(String storeId) {
        SelectMallAndStoreCouponReq req = new SelectMallAndStoreCouponReq();
        req.setStoreId(storeId);
        // The user id is sent only when logged in, and at most 5 coupons are asked for.
        if (checkLogin()) {
            req.setUserId(getUser().getUserId());
        }
        req.setPageSize(5);
        req.setPageNum(1);
        StoreProductApi.getInstance()
                .selectMallAndStoreCoupon(req, this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // The base class handles the response first, then this method dispatches on the concrete
        // response type.
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetByUserStoreInfoListResp) {
                showStoreInfo((GetByUserStoreInfoListResp) response);
            } else if (response instanceof CollectStoreResp) {// 收藏商家的回调
                String isType = (String) response.getPositionParams(0);
                showCollectResult(isType);
            } else if (response instanceof SelectMallAndStoreCouponResp) {// 请求优惠卷
                SelectMallAndStoreCouponResp resp = (SelectMallAndStoreCouponResp) response;
                List<OpenCoupon> coupons = resp.getCoupons();
                // A null or empty coupon list keeps the two placeholders.
                if (coupons != null && coupons.size() > 0) {
                    couponAdapter.clearData();
                    couponAdapter.addData(coupons);
                }
            } else if (response instanceof GetMealClassificationResp) {
                showCategories((GetMealClassificationResp) response);
            } else if (response instanceof GetMealsResp) {
                showMeals((GetMealsResp) response);
            }
        } else {
            // A failed store request still fills the header from an empty response, so the text
            // becomes blank and storeInfo is no longer null. A failed collect request shows the
            // server message. Other failures are not handled here.
            if (response instanceof GetByUserStoreInfoListResp) {
                showStoreInfo(new GetByUserStoreInfoListResp());
            } else if (response instanceof CollectStoreResp) {// 收藏商家的回调
                ToastUtil.showText(getContext(), response.getMessage());
            }
        }
    }
}
