/*
 * Shows one product's detail page and lets the user pick a spec, add to cart, buy, compare prices,
 * collect, share, call or navigate to the store. onInitValue reads productId from the arguments,
 * registers on the EventBus and fires the detail, activity, default-address and first-page comment
 * requests; every reply comes back through onResult, which dispatches on the response type. The
 * spec dialog reports its choice as a SelectSpecGroupEvent. That handler fills the shared fields
 * selectedSpecText, specGroupId, buyNum, unitPrice, barCode and specInfo, which the cart, order
 * and comparison paths read later. Clicks other than back do nothing until productDetails has been
 * bound.
 */
package com.talretro.app.fragment.business;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.PermissionChecker;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.activity.ProductBigPicActivity;
import com.talretro.app.activity.VideoPlayerActivity;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.dialog.ActivityDialog;
import com.talretro.app.dialog.SelectCouponDialog;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.dialog.SpecGroupDialog;
import com.talretro.app.event.RefreshEvent;
import com.talretro.app.event.SelectSpecGroupEvent;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.AddressManageFragment;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.ProductReviewFragment;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.fragment.center.LovelyFragment;
import com.talretro.app.fragment.home.IndexHolder;
import com.talretro.app.fragment.order.FillOrderFragment;
import com.talretro.app.holder.CommentHolder;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.model.Counter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.DrawableTextView;
import com.talretro.app.widget.MyCoordinatorLayout;
import com.talretro.app.widget.StateButton;
import com.talretro.app.widget.TextViewBubble;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.log.NetLog;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.AddProductCartReq;
import com.work.api.open.model.AddProductCartResp;
import com.work.api.open.model.AppProductActivityReq;
import com.work.api.open.model.AppProductActivityResp;
import com.work.api.open.model.CollectProductReq;
import com.work.api.open.model.CollectProductResp;
import com.work.api.open.model.DefaultAddressReq;
import com.work.api.open.model.DefaultAddressResp;
import com.work.api.open.model.GetProductCommentReq;
import com.work.api.open.model.GetProductCommentResp;
import com.work.api.open.model.GetProductDetailsReq;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.client.OpenActivity;
import com.work.api.open.model.client.OpenImage;
import com.work.api.open.model.client.OpenItem;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */

public class ProductDetailFragment extends BaseFragment {
    /**
     * Product image carousel, filled by bindProductDetails through BannerViewHelper with main
     * images first and banner images after.
     */
    @BindView(R.id.banner)
    Banner productTopViewPager;
    /**
     * Container that holds the child LovelyFragment; its height is set from outside by the Counter
     * event handler.
     */
    @BindView(R.id.fl_guess_you_like)
    FrameLayout flGuessYouLike;
    @BindView(R.id.rl_guess_you_like)
    RelativeLayout rlGuessYouLike;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.my_coordinator)
    MyCoordinatorLayout myCoordinatorLayout;
    @BindView(R.id.sb_add_to_cart)
    StateButton sbAddToCart;
    @BindView(R.id.sb_buy_now)
    StateButton sbBuyNow;
    @BindView(R.id.dtv_focus)
    DrawableTextView dtvFocus;
    @BindView(R.id.sdv_store_logo)
    SimpleDraweeView sdvStoreLogo;
    @BindView(R.id.sdv_middle)
    SimpleDraweeView sdvMiddle;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_integral_price)
    TextView tvIntegralPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_have_activity)
    TextView tvHaveActivity;
    @BindView(R.id.tv_select_spec)
    TextView tvSelectSpec;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    /**
     * Shows the points a purchase earns, computed in bindProductDetails from buyScale and the
     * maximum unit price.
     */
    @BindView(R.id.tv_integral_get)
    TextView tvIntegral;
    @BindView(R.id.tv_comment_number)
    TextView tvCommentNumber;
    @BindView(R.id.sdv_activity)
    SimpleDraweeView sdvActivity;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_full_decrease)
    TextView tvFullDecrease;
    @BindView(R.id.ll_old_price)
    LinearLayout llOldPrice;
    @BindView(R.id.comment_recyclerView)
    RecyclerView commentRecyclerView;
    /**
     * Cart badge showing the logged-in user's stored cart count; it is refreshed on init, resume,
     * cart events and a successful add.
     */
    @BindView(R.id.icon_cart)
    TextViewBubble iconCart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_full_decrease)
    LinearLayout llFullDecrease;
    @BindView(R.id.sb_all_comment)
    TextView sbAllComment;

    /**
     * Image entries shown in the carousel, with type-2 (main) images ahead of type-1 images. The
     * banner click and the sdv_middle click both read this list to build the big-picture viewer's
     * image list.
     */
    private ArrayList<BannerViewHelper.BannerParameter> bannerParameters;
    private HeaderFooterAdapter commentAdapter;
    /**
     * Created on first use and reused afterwards, so the same dialog instance serves add-to-cart,
     * buy, compare-price and plain viewing.
     */
    private SpecGroupDialog specGroupDialog;
    private String productId;
    private SelectCouponDialog couponDialog;
    private ActivityDialog activityDialog;
    /**
     * Acts as a flag: while it contains 请选择 the spec is treated as not chosen, and cart, buy and
     * compare clicks open the spec dialog instead of acting. It is set when details bind and is
     * cleared to an empty string once a complete spec event arrives.
     */
    private String selectedSpecText;
    /**
     * Spec group chosen in the spec dialog. It is only assigned by a complete (type 1)
     * SelectSpecGroupEvent and stays null until then.
     */
    private String specGroupId;
    private DefaultAddressResp defaultAddress;
    /**
     * Price of the chosen spec from the spec event. It is 0 until one arrives and is the basis of
     * every total and saving in openFillOrder.
     */
    private double unitPrice;
    /**
     * Quantity from the latest spec event, whether complete or not. It is sent as the cart count
     * and used in order totals and activity thresholds.
     */
    private int buyNum;
    private String specInfo;
    private LovelyFragment lovelyFragment;
    private String productImageUrl;
    private GetProductDetailsResp productDetails;
    private AppProductActivityResp productActivity;
    /**
     * Store coordinates used by map navigation. These initial values are replaced by the store's
     * own values when details bind, and a 0,0 pair makes the GPS click show a no-address toast
     * instead.
     */
    private Double storeLatitude = 29.581821;
    private Double storeLongitude = 106.537635;
    private ShareDialog shareDialog;
    private String barCode;
    /**
     * Holds the isType value for the next collect request, not the current state: 1 while the
     * product is not collected, 0 while it is. It is set from the details and flipped after each
     * successful collect response.
     */
    private int collectType = 0;   //收藏请求类型 0取消收藏 1收藏

    /**
     * 活动Dialog
     *
     * @param productActivity
     */
    private void showActivityDialog(AppProductActivityResp productActivity) {
        // Builds the dialog once and afterwards only swaps in the latest activity response, so
        // reopening does not create a new dialog.
        if (activityDialog == null) {
            activityDialog = new ActivityDialog(this, productActivity);
        } else {
            activityDialog.setActivityResp(productActivity);
        }
        activityDialog.widthScale(0.56f);
        activityDialog.show();
    }

    /**
     * 选取优惠券对话框
     */
    private void showCouponDialog(GetProductDetailsResp productDetails) {
        // Same lazy create-or-update pattern as the activity dialog, keyed on the current product
        // details.
        if (couponDialog == null) {
            couponDialog = new SelectCouponDialog(this, productDetails);
        } else {
            couponDialog.setProductDetails(productDetails);
        }
        couponDialog.widthScale(0.56f);
        couponDialog.show();
    }

    /**
     * 选择规格
     *
     * @param details
     * @param useWhere 使用范围 加购加入购物车
     */
    private void showSpecDialog(GetProductDetailsResp details, String useWhere) {
        // On reuse the dialog is reset with setSkipLoad(false) and given the current details.
        // useWhere is set on every open, whichever branch ran, because the spec event handler
        // branches on the values addcart, buy and comparePrice to decide what to do once a spec is
        // chosen.
        if (specGroupDialog == null) {
            specGroupDialog = new SpecGroupDialog(getContext(), details, useWhere);
        } else {
            specGroupDialog.setSkipLoad(false);
            specGroupDialog.setProductDetails(details);
        }
        specGroupDialog.setUseWhere(useWhere);
        specGroupDialog.widthScale(0.56f);
        specGroupDialog.show();
    }

    /**
     * 加入购物车
     *
     * @param specGroupId
     * @param buyNum
     */
    private void addToCart(String specGroupId, int buyNum) {
        // Sends the chosen spec group and quantity, with the count as a string such as "3". The
        // reply is handled in onResult, which bumps the locally stored cart count.
        AddProductCartReq req = new AddProductCartReq();
        req.setSpecgroupId(specGroupId);
        req.setToken(getToken3());
        req.setSelectNum("" + buyNum);
        UserOrderApi.getInstance().addProductCart(req, this);
    }

    //页面绑定
    private void bindProductDetails(final GetProductDetailsResp details) {
        // Stores the response so the click handlers stop ignoring input, and overwrites the store
        // coordinates used by navigation.
        this.productDetails = details;
        this.storeLatitude = details.getStoreLatitude();
        this.storeLongitude = details.getStoreLongitude();
        if (!TextUtils.isEmpty(details.getUseScale())) {
            tvIntegralPrice.setVisibility(View.VISIBLE);
            // useScale is a fraction shown as a percentage, e.g. "0.5" becomes 积分抵50.0%. A
            // non-numeric value would make parseDouble throw.
            tvIntegralPrice.setText("积分抵" + Double.parseDouble(details.getUseScale()) * 100 + "%");
        } else {
            tvIntegralPrice.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(details.getBuyScale())) {
            tvIntegral.setVisibility(View.VISIBLE);
            // Points equal buyScale times the maximum unit price, computed in BigDecimal and then
            // truncated by the int cast. For example, "0.1" × 99.0 = 9.9 gives 购买可得9积分.
            tvIntegral.setText("购买可得" + (int) BigDecimal.valueOf(Double.parseDouble(details.getBuyScale() + "")).multiply(BigDecimal.valueOf(details.getMaxUnitPrice())).doubleValue() + "积分");
        } else {
            tvIntegral.setVisibility(View.GONE);
        }
        // Builds the prompt from the first spec node's item names, tab-separated, so items A and B
        // give 请选择\tA\tB\t. That node's barcode becomes the default barCode for price comparison.
        selectedSpecText = "请选择\t";
        if (!details.getArrayNode().isEmpty()) {
            for (OpenItem openItem : details.getArrayNode().get(0).getItems()) {
                selectedSpecText += openItem.getSpecName() + "\t";
            }
            barCode = details.getArrayNode().get(0).getBarcode();
            tvSpec.setText(selectedSpecText);
            // A first node with no items means there is nothing to choose but quantity.
            // selectedSpecText still contains 请选择, so cart and buy still open the dialog.
            if (details.getArrayNode().get(0).getItems().isEmpty()){
                tvSpec.setText("请选择购买数量");
            }
        }
        // isCollect 0 means not collected, so the next request must collect (1) and the outline
        // icon is shown; otherwise the next request un-collects (0) and the red icon is shown.
        if (details.getIsCollect() == 0) {    //未收藏
            collectType = 1;
            dtvFocus.setTopImage(R.mipmap.guanzhu);
        } else {
            collectType = 0;
            dtvFocus.setTopImage(R.mipmap.guanzhu_hong);
        }
        // Two passes fix the order: first all type-2 images, each carrying the video URL, then all
        // type-1 images. The banner click relies on this when it treats position 0 as the video
        // slot. If several type-2 images exist, the last one becomes productImageUrl.
        bannerParameters = new ArrayList<>();
        List<OpenImage> images = details.getImages();
        if (!images.isEmpty()) {
            for (OpenImage image : images) {
                BannerViewHelper.BannerParameter parameter = new BannerViewHelper.BannerParameter();
                parameter.setImage(image.getImageUrl());
                parameter.setUrl(details.getVideoUrl());
                if (image.getImageType() == 2) {  //设为主图标识
                    this.productImageUrl = image.getImageUrl();
                    bannerParameters.add(parameter);
                }
            }
            // Second pass: banner images are appended without a URL, so they only ever open the
            // big-picture viewer.
            for (OpenImage image : images) {
                BannerViewHelper.BannerParameter parameter = new BannerViewHelper.BannerParameter();
                parameter.setImage(image.getImageUrl());
                if (image.getImageType() == 1) {  //Banner图标识
                    bannerParameters.add(parameter);
                }
            }
        }
        // With a productTj value, that value is shown as the current price and the maximum unit
        // price is struck into the old-price row. Without one, the maximum unit price is shown
        // alone and the old-price row is hidden.
        if (TextUtils.isEmpty(details.getProductTj())) {
            llOldPrice.setVisibility(View.GONE);
            tvNewPrice.setText(TextStyles.priceSpanColored(details.getMaxUnitPrice(), tvNewPrice, 0));
        } else {
            llOldPrice.setVisibility(View.VISIBLE);
            tvNewPrice.setText(TextStyles.priceSpanColored(Double.parseDouble(details.getProductTj()), tvNewPrice, 0));
            tvOldPrice.setText("￥" + details.getMaxUnitPrice());
        }
        tvProductName.setText(details.getProductName());
        ImageLoader2.getInstance().load(sdvStoreLogo, details.getLogoUrl(), false);
        tvStoreName.setText(details.getStoreName());
        tvStoreAddress.setText(details.getStoreAddress());

        // The carousel is built on every bind with auto-play switched off and the full parameter
        // list.
        BannerViewHelper helper = new BannerViewHelper(activity, productTopViewPager, 3);
        helper.setAutoPlay(false);
        helper.setIndicatorStyle(2);
        helper.startAutoPlay(bannerParameters, new BannerPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Remembers the clicked slide so the sdv_middle click can open the viewer at the
                // same image.
                currentBannerIndex = position;
                // Position 0 opens the video player only when the product has a video URL, passing
                // the URL stored on that first entry. Any other slide opens the big-picture viewer
                // with every carousel image and the clicked position as the start.
                if (position == 0 && !TextUtils.isEmpty(details.getVideoUrl())) {
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("url", bannerParameters.get(position).getUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ProductBigPicActivity.class);
                    ArrayList<String> images = new ArrayList<>();
                    for (BannerViewHelper.BannerParameter parameter : bannerParameters) {
                        images.add(parameter.getImage());
                    }
                    intent.putStringArrayListExtra("image", images);
                    intent.putExtra("currentItem", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Last carousel position clicked. It starts at 0 and is read by the sdv_middle click.
     */
    private int currentBannerIndex;

    /**
     * 商品评价信息
     */
    private void loadComments() {
        // Only the first page of up to 20 comments is requested, so the count shown in onResult is
        // the size of that page.
        GetProductCommentReq req = new GetProductCommentReq();
        req.setToken(getToken3());
        req.setPageSize(20);
        req.setPageNum(1);
        req.setProductId(productId);
        StoreProductApi.getInstance().getProductComment(req, this);
    }

    /**
     * 底部猜你喜欢
     */
    private void showGuessYouLike() {
        // Embeds LovelyFragment with isProduct set to yes. replace swaps out any fragment already
        // in the container.
        Bundle bundle = new Bundle();
        bundle.putString("isProduct", "yes");
        lovelyFragment = new LovelyFragment();
        lovelyFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_guess_you_like, lovelyFragment);
        fragmentTransaction.commit();
    }


    /**
     * 获取商品详情
     */
    private void loadProductDetails() {
        //添加进度条
        showProgressLoading();
        //商品详情
        GetProductDetailsReq req = new GetProductDetailsReq();
        // The three requests go out independently, so their replies may reach onResult in any
        // order. The progress indicator shown above is dismissed on the first reply of any kind.
        req.setToken(getToken3());
        req.setProductId(productId);
        StoreProductApi.getInstance().getProductDetails(req, this);
        //商品活动信息
        AppProductActivityReq activityReq = new AppProductActivityReq();
        activityReq.setToken(getToken3());
        activityReq.setProductId(productId);
        OpenApi.getInstance().fetchAppProductActivity(activityReq, this);
        //默认地址信息
        loadDefaultAddress();
    }

    /**
     * 打开商品比价
     */
    private void openPriceComparison() {
        // Passes the barcode, area, main image, name and spec text to the comparison page.
        // specInfo is still null if no complete spec event has arrived.
        Bundle bundle = new Bundle();
        bundle.putString("barCode", barCode);
        bundle.putString("areaCode", productDetails.getAreaCode());
        bundle.putString("productImg", productImageUrl);
        bundle.putString("productName", productDetails.getProductName());
        bundle.putString("productSpec", specInfo);
        openPage(PriceComparisonFragment.class, bundle);
    }

    /**
     * 打开填写订单
     */
    private void openFillOrder() {
        // Builds the order as a single store holding a single line item for the chosen spec and
        // quantity. The line's image is the last type-2 image found.
        Bundle bundle = new Bundle();
        bundle.putInt("shopType", 1);
        ArrayList<OpenStore> storeList = new ArrayList<>();
        OpenStore innerStore = new OpenStore();
        innerStore.setStoreId(productDetails.getStoreId());
        innerStore.setStoreName(productDetails.getStoreName());
        innerStore.setMallCenter(productDetails.getMapId());
        ArrayList<OpenStoreSelect> selects = new ArrayList<>();
        OpenStoreSelect select = new OpenStoreSelect();
        select.setProductId(productId);
        select.setSpecgroupId(specGroupId);
        select.setProductCategoryId(productDetails.getCategoryId());
        if (productDetails.getImages() != null) {
            for (OpenImage image : productDetails.getImages()) {
                if (image.getImageType() == 2) {  //设为主图标识
                    select.setProductImgUrl(image.getImageUrl());
                }
            }
        }
        //取满足条件的最高档活动，计算节省金额
        String activityId = null;
        double savedMoney = 0;
        double zekou = 0;
        if (productActivity != null) {
            List<OpenActivity> activityRules = productActivity.getActivityRules();

            if (activityRules != null && activityRules.size() > 0) {
                // The first rule's acType decides how every rule is read. Types 1 and 2 set
                // thresholds on the amount, buyNum × unitPrice; types 3 and 4 set thresholds on
                // the quantity. Types 1 and 3 treat zekou as tenths of the price paid; types 2 and
                // 4 treat it as a fixed amount saved.
                int acType = activityRules.get(0).getAcType();
                select.setActs(productActivity.getActivityRules());
                switch (acType) {
                    case 1:
                    case 2: {
                        double maxMan = 0;
                        for (OpenActivity openActivity : activityRules) {
                            // man must be an integer string, or parseInt throws. A tier qualifies
                            // when man is at most the amount, and the highest qualifying tier
                            // wins. For rules man 100 zekou 9 and man 200 zekou 5 with 3 × 80 =
                            // 240, tier 200 is chosen and type 1 saves 240 × (1 − 5/10) = 120.
                            int man = Integer.parseInt(openActivity.getMan());
                            if (man <= buyNum * unitPrice && man > maxMan) {
                                maxMan = man;
                                activityId = openActivity.getActivityId();
                                zekou = Double.parseDouble(openActivity.getZekou());
                            }
                        }
                        // zekou stays 0 when no tier qualified, so no activity id is set and
                        // nothing is saved.
                        if (zekou > 0) {
                            select.setActivityId(activityId);
                            if (acType == 1) {
                                savedMoney = BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(buyNum)).multiply(BigDecimal.valueOf(1 - zekou / 10)).doubleValue();
                            } else if (acType == 2) {
                                savedMoney = BigDecimal.valueOf(zekou).doubleValue();
                            }
                        } else {
                            savedMoney = 0;
                        }
                        break;
                    }
                    case 3:
                    case 4: {
                        // Same highest-tier search, but on quantity, and the activity id is
                        // written straight onto the line item. For type 4 rules buy 2 zekou 10 and
                        // buy 5 zekou 30 with buyNum 3, tier 2 wins and 10.0 is saved.
                        int maxBuy = 0;
                        for (OpenActivity openActivity : activityRules) {
                            int buy = Integer.parseInt(openActivity.getBuy());
                            if (buy <= buyNum && buy > maxBuy) {
                                select.setActivityId(openActivity.getActivityId());
                                zekou = Double.parseDouble(openActivity.getZekou());
                                maxBuy = buy;
                            }
                        }
                        if (zekou > 0) {
                            if (acType == 3) {
                                savedMoney = BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(buyNum)).multiply(BigDecimal.valueOf(1 - zekou / 10)).doubleValue();
                            } else if (acType == 4) {
                                savedMoney = BigDecimal.valueOf(zekou).doubleValue();
                            }
                        } else {
                            savedMoney = 0;
                        }
                        break;
                    }
                }
            } else {
                savedMoney = 0;
            }
        } else {
            savedMoney = 0;
        }
        // savedMoney is 0 when there is no activity response, no rules, no qualifying tier or an
        // acType outside 1 to 4, since the switch has no default case.
        bundle.putDouble("savedMoney", savedMoney);
        //以上活动 数量填写buyNum
        select.setSelectNum(buyNum);
        select.setUnitPrice(unitPrice);
        selects.add(select);
        innerStore.setSelects(selects);
        storeList.add(innerStore);
        bundle.putParcelableArrayList("storeList", storeList);
        // The total is the undiscounted unitPrice × buyNum, e.g. 80 × 3 = 240. The saving travels
        // separately as savedMoney.
        bundle.putDouble("totalMoney", BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(buyNum)).doubleValue());
        // Null if the default-address reply has not arrived yet.
        bundle.putParcelable("addressInfo", defaultAddress);
        openPage(FillOrderFragment.class, bundle);
    }

    /**
     * 拨打服务电话
     */
    private void dialContact() {
        // ACTION_CALL dials at once. When CALL_PHONE is not granted, nothing happens and no
        // message is shown.
        if (TextUtils.isEmpty(productDetails.getContactPhone())) {
            ToastUtil.showText(getContext(), "该商家未提供联系方式");
        } else {
            Intent dialIntent = new Intent(Intent.ACTION_CALL);
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialIntent.setData(Uri.parse("tel:" + productDetails.getContactPhone()));
            if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                activity.startActivity(dialIntent);
            }
        }
    }

    /**
     * 展示地图导航对话框
     */
    private void showMapNavigationDialog() {
        // Offers two navigation apps. Baidu gets an intent URI with the current location from
        // LocationHelper as origin and the store as destination in gcj02 coordinates, or its
        // market page if it is not installed. AMap gets a NaviPara targeting the store and falls
        // back to AMapUtils.getLatestAMapApp when openAMapNavi throws.
        ActionSheetDialog dialog = new ActionSheetDialog();
        dialog.setItems(new String[]{"百度地图", "高德地图"});
        activity.showActionSheet(dialog, new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        Intent intent = null;
                        if (AppHelper.isAppInstalled(getContext(), "com.baidu.BaiduMap")) {
                            try {
                                intent = Intent.parseUri("intent://map/direction?" +
                                        "origin=name:从这里开始|latlng:" + LocationHelper.getInstance(getContext()).getLatitude() + "," + LocationHelper.getInstance(getContext()).getLongitude() +
                                        "&destination=name:到这里结束|latlng:" + String.valueOf(storeLatitude) + "," + String.valueOf(storeLongitude)
                                        + "&coord_type=gcj02&mode=navigation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                                activity.startActivity(intent);
                            } catch (URISyntaxException e) {
                                NetLog.log("intent" + e.getMessage());
                            }
                        } else {
                            Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        }
                        break;
                    case 1:
                        NaviPara para = new NaviPara();
                        para.setTargetPoint(new LatLng(storeLatitude, storeLongitude));
                        para.setNaviStyle(4);
                        try {
                            AMapUtils.openAMapNavi(para, getContext());
                        } catch (AMapException e) {
                            AMapUtils.getLatestAMapApp(getContext());
                        }

                        break;
                }
            }
        });
    }

    /**
     * 加载默认收货地址
     */
    private void loadDefaultAddress() {
        // The reply reaches onResult, which passes it to onAdressEvent, the same handler used for
        // addresses posted on the bus.
        DefaultAddressReq req = new DefaultAddressReq();
        UserOrderApi.getInstance().defaultAddress(req, this);
    }

    /**
     * 改变toolbar透明度
     *
     * @param color
     * @param alpha
     * @return
     */
    public int withAlpha(int color, float alpha) {
        // Scales only the alpha channel. For example, an opaque colour (alpha 255) with alpha 0.5
        // becomes alpha 127 after the int cast, with the RGB values unchanged.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int a = (int) (Color.alpha(color) * alpha);
        return Color.argb(a, red, green, blue);
    }

    /**
     * 收藏或取消收藏
     */
    public void toggleCollect() {
        // Does nothing before details bind, because collectType is only meaningful once it has
        // been set from isCollect. The reply flips collectType in onResult.
        if (productDetails != null) {
            CollectProductReq req = new CollectProductReq();
            req.setToken(getToken3());
            req.setProductId(productId);
            req.setIsType(collectType);
            showProgressLoading();//添加进度条
            StoreProductApi.getInstance().collectProduct(req, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdressEvent(DefaultAddressResp event) {
        // Receives a DefaultAddressResp either from the bus or directly from onResult. In both
        // cases it stores the address for the order page and shows the area and detail separated
        // by a tab.
        this.defaultAddress = event;
        tvAddress.setText(event.getAreaName() + "\t" + event.getDetailAddress());
    }

    @Override
    public int onCustomContentId() {
        return R.layout.product_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInitValue, which only happens when arguments were
        // supplied.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        if (getArguments() != null) {
            // Without arguments the fragment neither registers nor loads anything and stays empty.
            EventBus.getDefault().register(this);
            productId = getArguments().getString("productId");
            // The toolbar starts fully transparent. The listener then sets its alpha to |offset| /
            // total scroll range, so an offset of −150 in a range of 300 gives half-opaque primary
            // colour.
            toolbar.getBackground().setAlpha(0);//0-255
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    toolbar.setBackgroundColor(withAlpha(getResources().getColor(R.color.colorPrimary), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                }
            });
            // Every comment row is a CommentHolder. Rows arrive through addData in onResult.
            commentAdapter = new HeaderFooterAdapter(this) {
                @Override
                public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                    return new CommentHolder(parent, ProductDetailFragment.this);
                }
            };
            commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            commentRecyclerView.setAdapter(commentAdapter);
            loadProductDetails();
            showGuessYouLike();
            loadComments();
            // The cart badge is filled only when a user is logged in.
            if (checkLogin()) {
                iconCart.setNumber(getUser().getShoppingCart());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSelectSpecGroupEvent(SelectSpecGroupEvent event) {
        // Quantity is kept from every spec event, including incomplete ones.
        buyNum = event.getBuyNum();
        // Type 1 means the choice is complete. Emptying selectedSpecText makes later cart, buy and
        // compare clicks act directly with the stored specGroupId, unitPrice and barCode.
        if (1 == event.getType()) {  //已选完 类型变为已选 并隐藏文本
            selectedSpecText = "";
            tvSelectSpec.setText("已选");
            specGroupId = event.getSpecGroupId();
            barCode = event.getBarCode();
            unitPrice = event.getPrice();
            if (!TextUtils.isEmpty(event.getSpecInfo())) {
                specInfo = event.getSpecInfo();
            } else {
                specInfo = "";
            }
            // Assumes content is a three-character prefix followed by up to four “…” segments. For
            // example, 已选“红”“L” with buyNum 2 shows 红,L,2件; segments beyond the fourth are
            // dropped. An empty content shows only the quantity.
            if (!TextUtils.isEmpty(event.getContent()))
                tvSpec.setText(event.getContent().substring(3).split("”")[0]
                        + (event.getContent().split("“").length > 2 ? "," + event.getContent().split("“")[2].split("”")[0] : "")
                        + (event.getContent().split("“").length > 3 ? "," + event.getContent().split("“")[3].split("”")[0] : "")
                        + (event.getContent().split("“").length > 4 ? "," + event.getContent().split("“")[4].split("”")[0] : "")
                        + "," + event.getBuyNum() + "件");
            else
                tvSpec.setText(buyNum + "件");
            // When the dialog was confirmed for an action, that action runs now, chosen by the
            // useWhere value the dialog was opened with. Any other useWhere, such as none, only
            // updates the labels.
            if (event.isDo()) {   //选完规格后按使用范围继续操作
                if ("addcart".equals(event.getUseWhere())) {
                    addToCart(specGroupId, buyNum);
                } else if ("buy".equals(event.getUseWhere())) {
                    openFillOrder();
                } else if ("comparePrice".equals(event.getUseWhere())) {
                    openPriceComparison();
                }
            }
        } else {   //未选完  类型变为未选  并显示文本
            // Restoring 请选择 makes the next cart, buy or compare click reopen the dialog.
            // specGroupId, unitPrice and barCode keep their earlier values.
            selectedSpecText = "请选择";
            specInfo = "";
            tvSelectSpec.setText("未选");
            tvSpec.setText(event.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveShoppingCartEvent(IndexHolder event) {
        if (checkLogin()) {
            iconCart.setNumber(getUser().getShoppingCart());
        }
    }

    /**
     * 按recyclerView高度调整猜你喜欢区域高度
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecycleviewHeightEvent(Counter event) {
        // The event's count becomes the container height in pixels, and requestLayout applies it.
        flGuessYouLike.getLayoutParams().height = event.getCount();
        flGuessYouLike.requestLayout();
    }

    /**
     * A single handler serves all the listed views, and the view id selects the action.
     */
    @OnClick({R.id.sdv_store_logo, R.id.sdv_middle, R.id.dtv_focus, R.id.tv_spec, R.id.tv_address, R.id.sb_all_comment, R.id.sb_add_to_cart, R.id.sb_buy_now, R.id.icon_cart, R.id.ll_activity, R.id.iv_gps, R.id.iv_contact, R.id.iv_back, R.id.icon_share, R.id.dtv_store, R.id.rl_get_coupon, R.id.tv_price_compare})
    public void onViewClicked(View view) {
        // Every click except back is ignored until the product details have arrived.
        if (productDetails != null || view.getId() == R.id.iv_back) {
            // One shared bundle, filled only by the cases that open another page.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_back://返回
                    activity.onBackPressed();
                    break;
                case R.id.dtv_focus://收藏
                    // The collect request is sent only when promptLogin with the dialog tip
                    // returns true.
                    if (promptLogin(BaseActivity.LoginTips.dialog)) {
                        toggleCollect();
                    }
                    break;
                case R.id.dtv_store://店铺
                    AppHelper.openStore(getContext(), productDetails.getStoreId(), "");
                    break;
                case R.id.sb_add_to_cart://加入购物车，商品属性
                    // With no spec chosen, the dialog opens in addcart mode and its completion
                    // event performs the add. Otherwise the stored spec group and quantity are
                    // added at once.
                    if (selectedSpecText.contains("请选择")) {
                        if (productDetails != null) {
                            showSpecDialog(productDetails, "addcart");
                        }
                    } else {
                        addToCart(specGroupId, buyNum);
                    }
                    break;
                case R.id.tv_spec://查看商品属性选择
                    if (productDetails != null) {
                        showSpecDialog(productDetails, "none");
                    }
                    break;
                // Opens address management in select mode.
                case R.id.tv_address:
                    bundle.putString("type", "select");
                    openPage(AddressManageFragment.class, bundle);
                    break;
                case R.id.sb_buy_now://立即购买
                    // Same pattern as add-to-cart: the dialog opens in buy mode first, or
                    // openFillOrder runs directly once a spec has been chosen.
                    if (selectedSpecText.contains("请选择")) {
                        if (productDetails != null) {
                            showSpecDialog(productDetails, "buy");
                        }
                    } else {
                        openFillOrder();
                    }
                    break;
                case R.id.iv_contact:
                    dialContact();
                    break;
                case R.id.sdv_middle:
                    // Opens the viewer at the last clicked carousel position, or at 0 if none was
                    // clicked.
                    Intent intent = new Intent(getRoot(), ProductBigPicActivity.class);
                    ArrayList<String> items = new ArrayList<>();
                    for (BannerViewHelper.BannerParameter parameter : bannerParameters) {
                        items.add(parameter.getImage());
                    }
                    intent.putStringArrayListExtra("image", items);
                    intent.putExtra("currentItem", currentBannerIndex);
                    startActivity(intent);
                    break;
                case R.id.icon_share:
                    // The dialog is created once with the product id from the details, and later
                    // clicks reuse it.
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.PRODUCT);
                        shareDialog.setItemId(productDetails.getProductId());
                    }
                    shareDialog.show();
                    break;
                case R.id.sb_all_comment:
                    bundle.putString("productId", productId);
                    openPage(ProductReviewFragment.class, bundle);
                    break;
                case R.id.icon_cart://购物车
                    // Logged-out users get a toast, any open spec dialog is closed, and the login
                    // screen is opened.
                    if (checkLogin()) {
                        bundle.putString("from", "productinfo");
                        openPage(ShoppingCartFragment.class, bundle);
                    } else {
                        ToastUtil.showText(getContext(), "您尚未登录，请先登录");
                        if (specGroupDialog != null && specGroupDialog.isShowing())
                            specGroupDialog.dismiss();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    break;
                case R.id.tv_price_compare:
                    // Comparison is allowed once a spec is chosen or when the product has no spec
                    // items to choose. It still needs a non-empty barCode, taken from the first
                    // node or from the last complete spec event. Otherwise the dialog opens in
                    // comparePrice mode.
                    if (!selectedSpecText.contains("请选择") || productDetails.getArrayNode().isEmpty() || productDetails.getArrayNode().get(0).getItems().isEmpty()) {
                        if (TextUtils.isEmpty(barCode)) {
                            ToastUtil.showText(getContext(), "无条形码的商品不能比价");
                        } else {
                            openPriceComparison();
                        }
                    } else {
                        ToastUtil.showText(getContext(), "请选择规格后再进行比价");
                        if (productDetails != null) {
                            showSpecDialog(productDetails, "comparePrice");
                        }
                    }
                    break;
                case R.id.rl_get_coupon://获取优惠券
                    if (productDetails != null) {
                        showCouponDialog(productDetails);
                    }
                    break;
                case R.id.ll_activity://活动详情
                    // The activity dialog opens only when the activity reply carried a rule
                    // description; in every other case a no-activity toast appears.
                    if (productActivity != null && !TextUtils.isEmpty(productActivity.getActivityRuleDes())) {
                        showActivityDialog(productActivity);
                    } else {
                        ToastUtil.showText(getContext(), "暂无活动");
                    }
                    break;
                case R.id.sdv_store_logo:
                    AppHelper.openStore(getContext(), productDetails.getStoreId(), "");
                    break;
                case R.id.iv_gps:
                    // A 0,0 pair counts as no store location.
                    if (storeLongitude == 0 && storeLatitude == 0) {
                        ToastUtil.showText(getContext(), "暂无地址信息");
                    } else {
                        showMapNavigationDialog();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // The progress indicator is dismissed on every reply, successful or not, before
        // dispatching on type.
        super.onResult(request, response);
        dismissProgress();
        if (response.isSuccess()) {
            if (response instanceof GetProductDetailsResp) {
                bindProductDetails((GetProductDetailsResp) response);
            } else if (response instanceof AddProductCartResp) {
                // The local cart count goes up by 1 per successful add, whatever quantity was
                // sent, and is saved through the user DAO before the badge is refreshed.
                User user = getUser();
                user.setShoppingCart(getUser().getShoppingCart() + 1);
                getUserDao().update(user);
                ToastUtil.showText(getContext(), "成功加入购物车");
                iconCart.setNumber(getUser().getShoppingCart());
            } else if (response instanceof CollectProductResp) {
                // collectType still holds the action just sent. 0 means un-collect succeeded, so
                // the outline icon returns and the next request will collect; the reverse holds
                // for 1. A RefreshEvent is then posted in both cases.
                if (collectType == 0) {
                    ToastUtil.showText(getContext(), "取消成功");
                    dtvFocus.setTopImage(R.mipmap.guanzhu);
                    collectType = 1;
                } else {
                    ToastUtil.showText(getContext(), "关注成功");
                    dtvFocus.setTopImage(R.mipmap.guanzhu_hong);
                    collectType = 0;
                }
                EventBus.getDefault().post(new RefreshEvent());
            } else if (response instanceof AppProductActivityResp) {
                productActivity = (AppProductActivityResp) response;
                // A rule description replaces the no-activity label with the activity row. Its
                // title reads 满减 if the description contains 满, and 折扣 otherwise.
                if (!TextUtils.isEmpty(productActivity.getActivityRuleDes())) {
                    tvHaveActivity.setVisibility(View.GONE);
                    llFullDecrease.setVisibility(View.VISIBLE);
                    if (productActivity.getActivityRuleDes().contains("满")) {
                        tvActivityTitle.setText("满减");
                    } else {
                        tvActivityTitle.setText("折扣");
                    }
                    tvFullDecrease.setText(productActivity.getActivityRuleDes());
                } else {
                    tvHaveActivity.setVisibility(View.VISIBLE);
                    llFullDecrease.setVisibility(View.GONE);
                }
            } else if (response instanceof DefaultAddressResp) {
                onAdressEvent((DefaultAddressResp) response);
            } else if (response instanceof GetProductCommentResp) {
                // The comment count shows only the size of the returned page, and the rows are
                // appended to the adapter.
                List comments = ((GetProductCommentResp) response).getComments();
                tvCommentNumber.setText("评价:" + comments.size() + "条");
                commentAdapter.addData(comments);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the host activity, then refreshes the cart badge whenever
        // promptLogin with the launch tip returns true.
        activity.onFragmentResume();
        if (promptLogin(BaseActivity.LoginTips.launch)) {
            iconCart.setNumber(getUser().getShoppingCart());
        }
    }
}
