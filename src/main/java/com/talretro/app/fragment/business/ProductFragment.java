/*
 * Shows one product's details page. A loaded product response fills the title, price, spec label,
 * image banner, collect icon, store details, store scores and a detail web page. Taps are routed
 * to the spec dialog, cart, order form, store, coupons, phone calls, sharing and map navigation.
 * The presenter reports back through onProductDetailsLoaded, showReviews or hideReviews, and
 * onCollectResult. The host injects the buy button, collect label, detail fragment and ids through
 * setters, which must run before details arrive. collectState, specGroupId and sellNum are shared
 * by those callbacks, the spec dialog and the action handlers.
 */
package com.talretro.app.fragment.business;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.talretro.app.R;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.activity.ProductBigPicActivity;
import com.talretro.app.adapter.BannerPagerAdapter;
import com.talretro.app.dialog.CouponDialog;
import com.talretro.app.dialog.ProductSpecGroupSelectDialog;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.util.BrowserUtil;
import com.talretro.app.util.CountFormatter;
import com.talretro.app.factory.BannerViewHelper;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.event.CollectChangedEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.ProductReviewFragment;
import com.talretro.app.fragment.ShopFragment;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.fragment.order.FillOrderFragment;
import com.talretro.app.holder.BaseViewHolder;
import com.talretro.app.holder.CommentViewHolder;
import com.talretro.app.holder.HolderAdapter;
import com.talretro.app.jpush.PushTagManager;
import com.talretro.app.presenter.ProductPresenter;
import com.talretro.app.widget.GradationScrollView;
import com.talretro.app.widget.ScrollViewContainer;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.log.Logger;
import com.work.api.open.model.CollectStoreResp;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.client.OpenComment;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenImage;
import com.work.api.open.model.client.OpenItem;
import com.work.util.PriceFormatter;
import com.work.util.ScreenUtils;
import com.work.util.ToastUtils;
import com.pelrono.image.ImageLoader;
import com.pelrono.model.MapChooserData;
import com.dialog.widget.base.listener.OnItemClickListener;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll listener so homeScrollview, registered in onInitView, reports its scroll
 * changes here.
 */
public class ProductFragment extends BaseFragment<ProductPresenter> implements GradationScrollView.ScrollListener{

    @BindView(R.id.fragment_product_detail_scroll_view)
    GradationScrollView homeScrollview;
    //轮播图
    @BindView(R.id.ban_product_top_view_pager)
    Banner productTopViewPager;
    //商品名称
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    //商品价格
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    //选择商品规格
    @BindView(R.id.tv_select_spec)
    TextView tvSelectSpec;
    /**
     * Row that opens the spec dialog in buy-now mode through onClick.
     */
    @BindView(R.id.rl_select_color_and_size)
    RelativeLayout rlSelectColorAndSize;
    //商品      评价
    @BindView(R.id.tv_product_comment)
    TextView tvProductComment;
    /**
     * Review section, made visible by showReviews and removed from layout by hideReviews.
     */
    @BindView(R.id.ll_review)
    LinearLayout reviewLayout;
    @BindView(R.id.rcv_evaluate_list)
    RecyclerView rvEvaluateList;
    //店铺LOGO
    @BindView(R.id.iv_store_logo)
    SimpleDraweeView ivStoreLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    //图文详情
    @BindView(R.id.wv_product_photo_detail)
    WebView wvProductPhotoDetail;
    /**
     * ivDrag and tvDrag form the drag hint; onCurrentViewChanged swaps their arrow and text when
     * svContainer changes its current view.
     */
    @BindView(R.id.iv_drag)
    ImageView ivDrag;
    @BindView(R.id.tv_drag)
    TextView tvDrag;
    /**
     * Reports which of its views is current: index 0 versus any other index.
     */
    @BindView(R.id.sc_container)
    ScrollViewContainer svContainer;
    @BindView(R.id.tv_focus_number)
    TextView tvFocusNumber;
    @BindView(R.id.tv_new_product_number)
    TextView tvNewProductNumber;
    @BindView(R.id.tv_all_product_number)
    TextView tvAllProductNumber;
    @BindView(R.id.tv_describe_score)
    TextView tvDescribeScore;
    @BindView(R.id.tv_describe_score_rate)
    TextView tvDescribeScoreRate;
    @BindView(R.id.tv_service_score)
    TextView tvServiceScore;
    @BindView(R.id.tv_service_score_rate)
    TextView tvServiceScoreRate;
    @BindView(R.id.tv_logistics_score)
    TextView tvLogisticsScore;
    @BindView(R.id.tv_logistics_score_rate)
    TextView tvLogisticsScoreRate;

    /**
     * Built once, on the first details load, and reused after that; getSpecDialog returns null
     * before then.
     */
    private ProductSpecGroupSelectDialog specDialog;
    /**
     * Supplied by the host through setCollectTextView; its top drawable shows the collected or
     * uncollected icon.
     */
    private TextView collectTextView;
    private ShareDialog shareDialog;
    private CouponDialog couponDialog;
    private ProductDetailFragment detailFragment;
    private StateButton buyButton;
    /**
     * "1" while the product is not collected and "2" while it is; it is sent to the presenter as
     * is and flipped only in onCollectResult.
     */
    private String collectState;
    /**
     * Passed as the first argument of every collect request.
     */
    private String collectType = "2";
    /**
     * Both coordinates are replaced by the store's values in onProductDetailsLoaded; the location
     * action treats a pair of zeros as no location.
     */
    private Double storeLatitude = 29.581821;//店铺的纬度
    private Double storeLongitude = 106.537635;//店铺的经度
    /**
     * One-shot guards so detailFragment is told of an expand or collapse once per switch; each
     * flag is set back to true when the other view becomes current.
     */
    private boolean dragDownFlag = true;
    private boolean dragUpFlag = true;
    /**
     * Purchase quantity, set through setSellNum or to 1 when the product has no spec items.
     */
    private int sellNum;
    /**
     * Null until onProductDetailsLoaded runs; the click handlers and action methods check it
     * before doing anything.
     */
    private GetProductDetailsResp productDetails;
    private String productId;
    private String specGroupId;

    /**
     * 显示商品规格选择框
     *
     * @param isAddShopCart  加入购物车按钮的显示状态
     * @param text 按钮文字
     * @param isBuyNow 是否为立即购买
     */
    private void showSpecDialog(int isAddShopCart, String text,boolean isBuyNow) {
        // The dialog is shown first, then its content height is divided by the screen height and
        // capped, so a ratio of 0.75 becomes 0.6 while 0.45 is kept.
        specDialog.show();//显示规格选择框
        float rate = specDialog.getContentHeight() / ScreenUtils
                .getScreenHeight(getContext());
        specDialog.setHeightRatio(rate > 0.6f ? 0.6f : rate);
        // isAddShopCart is a View visibility constant: the spec row passes VISIBLE, and the cart
        // and buy-now actions pass GONE.
        specDialog.getAddCartButton().setVisibility(isAddShopCart);
        specDialog.getConfirmButton().setText(text);
        specDialog.setBuyNow(isBuyNow);
        // The confirm listener is replaced on each call, so the confirm button follows the mode of
        // the latest opening: add to cart or go to the order form.
        if(!isBuyNow){
            specDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        // The choice counts as done when the spec label contains "已选" or when the
                        // first array node has no spec items; the dialog was built with
                        // tvSelectSpec.
                        if (!tvSelectSpec.getText().toString().contains("已选")
                                && !productDetails.getArrayNode().get(0).getItems().isEmpty()) {
                            ToastUtils.show(getContext(), "尚未选择规格");
                        } else {
                            // Uses the specGroupId and sellNum last stored through the setters or
                            // by onProductDetailsLoaded.
                            presenter.addProductCart(specGroupId, sellNum);
                        }
                    } else {
                        // When the user is not logged in, the dialog is closed before
                        // LoginActivity opens, so it is not left open behind the login screen.
                        ToastUtils.show(getContext(), "您尚未登录，请先登录");
                        if (specDialog.isShowing()) {
                            specDialog.dismiss();
                        }
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
            });
        } else{
            specDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        if (!tvSelectSpec.getText().toString().contains("已选")
                                && !productDetails.getArrayNode().get(0).getItems().isEmpty()) {
                            ToastUtils.show(getContext(), "规格尚未选择完成，继续选择规格");
                        } else {
                            //填写订单
                            Bundle bundle = new Bundle();
                            bundle.putString("productId", productId);
                            bundle.putString("specGroupId", specGroupId);
                            bundle.putString("storeId", productDetails.getStoreId());
                            bundle.putInt("shopType", 1);
                            bundle.putInt("sellNum", sellNum);//购买数量
                            startFragment(FillOrderFragment.class, bundle);
                        }
                    } else {
                        ToastUtils.show(getContext(), "您尚未登录，请先登录");
                        if (specDialog.isShowing()) {
                            specDialog.dismiss();
                        }
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                }
            });
        }
        // Set on every opening in both modes, with the same rules as the cart-mode confirm button;
        // in GONE mode the button cannot be tapped.
        specDialog.getAddCartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (!tvSelectSpec.getText().toString().contains("已选")
                            && !productDetails.getArrayNode().get(0).getItems().isEmpty()) {
                        ToastUtils.show(getContext(), "尚未选择规格");
                    } else {
                        presenter.addProductCart(specGroupId, sellNum);
                    }
                } else {
                    ToastUtils.show(getContext(), "您尚未登录，请先登录");
                    if (specDialog.isShowing()) {
                        specDialog.dismiss();
                    }
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_product_detail;
    }
    /**
     * Writes every display field from the response. collectTextView must already be set, and the
     * first array node and the store name and address must be non-null.
     */
    private void bindProductDetails(GetProductDetailsResp data) {
        tvProductTitle.setText(data.getProductName());
        // Equal lowest and highest unit prices show a single price; otherwise both go to the range
        // form.
        if(data.getMaxUnitPrice() == data.getMinUnitPrice()) {
            tvProductPrice.setText(PriceFormatter.format(data.getMinUnitPrice(), tvProductPrice));
        } else {
            tvProductPrice.setText(PriceFormatter.format(data.getMinUnitPrice(),data.getMaxUnitPrice(), tvProductPrice));
        }
        // Builds the prompt from the spec names of the first node, each followed by "\b"; names 颜色
        // and 尺码 give "选择\b颜色\b尺码\b". It lacks "已选", so the selection checks treat it as not
        // chosen.
        String selected = "选择\b";
        for (OpenItem item : data.getArrayNode().get(0).getItems()) {
            selected += item.getSpecName() + "\b";
        }
        tvSelectSpec.setText(selected);
        // Only images whose type is not 3 go into the banner; this list is also handed to the
        // big-picture viewer.
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (OpenImage value : data.getImages()) {
            if (value.getImageType() != 3) {
                imageUrls.add(value.getImageUrl());
            }
        }
        //是否已收藏
        if (data.getIsCollect() == 0) {
            collectState = "1";
            // setCompoundDrawables draws a drawable only within its own bounds, so the bounds are
            // set to its minimum size first; without them the icon would not show.
            Drawable drawable = getResources()
                    .getDrawable(R.mipmap.icon_collection);
            drawable
                    .setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
            collectTextView.setCompoundDrawables(null,
                    drawable, null, null);
        }
        if (data.getIsCollect() == 1) {
            collectState = "2";
            Drawable drawable = getResources()
                    .getDrawable(R.mipmap.icon_collection_s);
            drawable
                    .setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
            collectTextView.setCompoundDrawables(null,
                    drawable, null, null);
        }
        //轮播图
        BannerViewHelper imgHelper = new BannerViewHelper(activity,
                productTopViewPager);
        // No auto play. A tap opens ProductBigPicActivity with the whole URL list and the tapped
        // index, so the viewer starts on that image.
        imgHelper.setAutoPlay(false);
        imgHelper.setIndicatorGravity(2);
        imgHelper.setImages(imageUrls,
                new BannerPagerAdapter.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int index) {
                        Intent intent = new Intent(getRoot(),
                                ProductBigPicActivity.class);
                        intent.putStringArrayListExtra("image",
                                imageUrls);
                        intent.putExtra("currentItem", index);
                        startActivity(intent);
                    }
                });
        // Empty store name and address are replaced by fallback text; the address always gets the
        // "地址：" prefix.
        tvStoreName.setText(data.getStoreName().equals("") ? "未知" : data.getStoreName());
        tvLocation.setText("地址："+(data.getStoreAddress().equals("") ? "暂无地址信息" : data.getStoreAddress()));
        //图文详情
        wvProductPhotoDetail.loadUrl(data.getDetailsUrl());
        ImageLoader.getInstance().display(ivStoreLogo, data.getStoreLogoUrl());
        // Collect, new-product and product counts go through CountFormatter; the three scores
        // below are shown as their plain string form next to their level names.
        tvFocusNumber.setText(CountFormatter.format(data.getCollectCount()));
        tvNewProductNumber.setText(CountFormatter.format(data.getStoreTheNewCount()));
        tvAllProductNumber.setText(CountFormatter.format(data.getStoreProductCount()));
        tvDescribeScore.setText(data.getDescribeLevel()+"");
        tvServiceScore.setText(data.getServiceLevel()+"");
        tvLogisticsScore.setText(data.getLogisticsLevel()+"");
        tvDescribeScoreRate.setText(data.getDescribeLevelName());
        tvServiceScoreRate.setText(data.getServiceLevelName());
        tvLogisticsScoreRate.setText(data.getLogisticsLevelName());
    }
    @Override
    public void onInitView() {
        super.onInitView();
        // From here on, scrolls of homeScrollview call onScrollChanged.
        homeScrollview.setScrollViewListener(this);
    }

    /**
     * Each scroll event installs a new view-change listener on svContainer in place of the last
     * one, so view switches are tracked only after the first scroll.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        //根据当前显示的视图切换拖动提示和图文详情状态
        svContainer.setOnCurrentViewListener(new ScrollViewContainer.OnCurrentViewListener() {
            @Override
            public void onCurrentViewChanged(int index) {
                // Index 0 is the upper view, with a pull-up hint; any other index is the detail
                // view, with a pull-down hint.
                if (index == 0) {
                    ivDrag.setImageResource(R.mipmap.icon_gray_up);
                    tvDrag.setText("上拉查看图文详情");
                    // Trace from both flags true: switching to index 1 expands and clears
                    // dragDownFlag; a repeat of index 1 does nothing; index 0 then collapses,
                    // clears dragUpFlag and sets dragDownFlag again.
                    if (dragUpFlag){
                        detailFragment.onDetailCollapsed();
                        detailFragment.setCurrentView(index);
                        dragUpFlag = !dragUpFlag;
                    }
                    dragDownFlag = true;
                } else {
                    ivDrag.setImageResource(R.mipmap.icon_gray_down);
                    tvDrag.setText("下拉收起图文详情");
                    if(dragDownFlag){
                        detailFragment.onDetailExpanded();
                        detailFragment.setCurrentView(index);
                        dragDownFlag = !dragDownFlag;
                    }
                    dragUpFlag = true;
                }
            }
        });
    }
    /**
     * Presenter callback for the product request; it is the only place productDetails is set.
     */
    public void onProductDetailsLoaded(GetProductDetailsResp detailsResp) {
        productDetails = detailsResp;
        // Overwrites the default coordinates, so the location action never sees the defaults,
        // since onClick returns until this point.
        storeLatitude = detailsResp.getStoreLatitude();
        storeLongitude = detailsResp.getStoreLongitude();
        // Built once with the buy button and spec label, so setBuyButton has to be called before
        // the first load.
        if (specDialog == null) {
            specDialog = new ProductSpecGroupSelectDialog(this,
                    detailsResp, buyButton, tvSelectSpec);
        }
        bindProductDetails(detailsResp);
        // Runs after bindProductDetails so it can overwrite its spec prompt. With no spec items,
        // the quantity and the first node's spec group are set here, and cart and buy-now skip the
        // dialog.
        if (detailsResp.getArrayNode().get(0).getItems().isEmpty()) {
            tvSelectSpec.setText("请选择购买数量");
            sellNum = 1;
            specGroupId = detailsResp.getArrayNode().get(0).getSpecgroupId();
        }
        // Closes the progress shown in onInitValue.
        dismissProgress();
    }
    /**
     * Presenter callback after a collect or uncollect request; it flips the state that was sent.
     */
    public void onCollectResult(CollectStoreResp collectResp) {
        //通知收藏状态变化
        EventBus.getDefault().post(new CollectChangedEvent ());
        PushTagManager pushTagManager = new PushTagManager(getContext());
        // State "1" (request was to collect) becomes "2" with the filled icon and a push tag for
        // productId in group 0; state "2" reverses each step and removes the tag.
        if (collectState.equals("1")) {
            collectState = "2";
            Drawable drawable = getResources()
                    .getDrawable(R.mipmap.icon_collection_s);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            collectTextView.setCompoundDrawables(null, drawable, null, null);
            pushTagManager.addTag(0, productId);
            ToastUtils.show(getContext(), "收藏成功");
        } else if (collectState.equals("2")) {
            collectState = "1";
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_collection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            collectTextView.setCompoundDrawables(null, drawable, null, null);
            ToastUtils.show(getContext(), "取消成功");
            pushTagManager.deleteTag(0, productId);
        }
    }
    public void showReviews(List<OpenComment> data) {
        // A new adapter is built on each call, with one CommentViewHolder per review row in a
        // vertical list; the section is then made visible.
        HolderAdapter mAdapter = new HolderAdapter(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new CommentViewHolder(parent, ProductFragment.this);
            }
        };
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEvaluateList.setAdapter(mAdapter);
        mAdapter.setData(data);
        reviewLayout.setVisibility(View.VISIBLE);
    }
    public void hideReviews() {
        reviewLayout.setVisibility(View.GONE);
    }

    /**
     * The host calls this before onInitValue, or the review request is skipped.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public ProductSpecGroupSelectDialog getSpecDialog() {
        return specDialog;
    }

    public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
    }

    /**
     * Must be called before the first details load, since the spec dialog is built with this
     * button.
     */
    public void setBuyButton(StateButton buyButton) {
        this.buyButton = buyButton;
    }

    /**
     * Needed before the first view switch, which calls onDetailExpanded or onDetailCollapsed on
     * it.
     */
    public void setDetailFragment(ProductDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    public void setCollectTextView(TextView collectTextView) {
        this.collectTextView = collectTextView;
    }

    public void setSellNum(int sellNum) {
        this.sellNum = sellNum;
    }

    /**
     * Handles every bound clickable view; nothing happens until details have loaded, so taps while
     * loading are ignored.
     */
    @Override
    @OnClick({R.id.rl_select_color_and_size, R.id.rl_store_connection ,R.id.tv_shop_coupon,R.id.tv_union_coupon, R.id.tv_find_more,R.id.iv_contact,R.id.iv_location,R.id.tv_share,R.id.tv_turn_into_shop,R.id.tv_contact_vendor})
    public void onClick(View v) {
        if (productDetails == null) { return; }
        switch (v.getId()) {
            case R.id.rl_select_color_and_size://选择规格
                // Buy-now mode with the add-to-cart button visible, so both actions are offered
                // from the spec row.
                showSpecDialog(View.VISIBLE, "立即购买",true);
                break;
            case R.id.rl_store_connection://进入店铺
                // Opens the store page by storeId; tv_turn_into_shop and openShop do the same.
                Bundle bundle2 = new Bundle();
                bundle2.putString("storeId", productDetails.getStoreId());
                startFragment(ShopFragment.class, bundle2);
                break;
            case R.id.tv_shop_coupon://商店优惠券
                // Built once with the full coupon list and reused by both coupon buttons, so title
                // and list are reset each time; scopes [1, 2, 2] give two store coupons and one
                // union coupon.
                if (couponDialog == null) {
                    couponDialog = new CouponDialog(this, productDetails.getCouponList());
                    couponDialog.setHeightRatio(0.5f);
                }
                //优惠券适用范围 1 联盟  2 本店
                ArrayList<OpenCoupon> appListScope = new ArrayList<>();
                for (OpenCoupon coupon : productDetails.getCouponList()) {
                    if (coupon.getAppScope() == 2) {
                        appListScope.add(coupon);
                    }
                }
                couponDialog.setTitleText("本店优惠券");
                couponDialog.setCoupons(appListScope);
                couponDialog.show();
                break;
            case R.id.tv_union_coupon://联盟优惠券
                if (couponDialog == null) {
                    couponDialog = new CouponDialog(this, productDetails.getCouponList());
                    couponDialog.setHeightRatio(0.5f);
                }
                //优惠券适用范围 1 联盟  2 本店
                ArrayList<OpenCoupon> varListScope = new ArrayList<>();
                for (OpenCoupon coupon : productDetails.getCouponList()) {
                    if (coupon.getAppScope() == 1) {
                        varListScope.add(coupon);
                    }
                }
                couponDialog.setTitleText("联盟优惠券");
                couponDialog.setCoupons(varListScope);
                couponDialog.show();
                break;
            case R.id.tv_find_more:
                //查看更多商品评价 商品评论
                Bundle bundle = new Bundle();
                bundle.putString("productId",productId);
                startFragment(ProductReviewFragment.class,bundle);
                break;
            //进入店铺
            case R.id.tv_turn_into_shop:
                Bundle bundle1 = new Bundle();
                bundle1.putString("storeId", productDetails.getStoreId());
                startFragment(ShopFragment.class, bundle1);
                break;
            case R.id.iv_contact:
                // TextUtils.isEmpty covers both null and "", so either shows the no-contact toast.
                if(TextUtils.isEmpty(productDetails.getStorePhone())){
                    ToastUtils.show(getContext(), "该商家未提供联系方式");
                    return;
                }
                // ACTION_CALL dials at once; it starts only when CALL_PHONE is already granted,
                // and otherwise the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + productDetails.getStorePhone()));
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getRoot().startActivity(intent);
                }
                break;
            //联系商家
            case R.id.tv_contact_vendor:
                // Same call flow as iv_contact.
                if(TextUtils.isEmpty(productDetails.getStorePhone())){
                    ToastUtils.show(getContext(), "该商家未提供联系方式");
                    return;
                }
                Intent busIntent = new Intent(Intent.ACTION_CALL);
                busIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                busIntent.setData(Uri.parse("tel:" + productDetails.getStorePhone()));
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    getRoot().startActivity(busIntent);
                }
                break;
            case R.id.iv_location:
                //点击定位图标，打开地图路线导航选择器
                if(storeLongitude == 0 && storeLatitude == 0){
                    ToastUtils.show(getContext(),"暂无地址信息");
                    return;
                }
                openMapChooser();
                break;
            case R.id.tv_share:
                // Created once with the productId of that moment; later taps reuse it.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, ShareDialog.ShareType.PRODUCT);
                    shareDialog.setProductId(productId);
                }
                shareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 打开地图路线导航选择器
     */
    private void openMapChooser(){
        // List index 0 starts the Baidu branch and index 1 the AMap branch; the order of the item
        // strings must match those cases.
        MapChooserData data = new MapChooserData();
        data.setItems(new String[]{"百度地图","高德地图"});
        activity.showListDialog(data, new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> connection, View view, int i, long l) {
                switch (i){
                    case 0:
                        //调用百度地图导航
                        Boolean isAvilible = BrowserUtil.isAppInstalled(getContext(), "com.baidu.BaiduMap");
                        //如果安装百度地图
                        if(isAvilible){
                            try {
                                // The origin is the device position from LocationHelper and the
                                // destination is the store. coord_type marks both pairs as gcj02
                                // coordinates.
                                Intent intent = Intent.parseUri("intent://map/direction?origin="+"name:从这里开始|latlng:"+
                                        LocationHelper.getInstance(getContext()).getLatitude()+","+
                                        LocationHelper.getInstance(getContext()).getLongitude()
                                        +"&destination="+"name:到这里结束|latlng:"+String.valueOf(storeLatitude)+","+
                                        String.valueOf(storeLongitude)+"&coord_type=gcj02&mode=navigation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
                                // Starts the navigation intent built from the URI above; a
                                // malformed URI is only logged.
                                activity.startActivity(intent);
                            } catch (URISyntaxException e) {
                                Logger.error("intent"+e.getMessage());
                            }
                        }else{
                            //提示用户没有安装百度地图，并打开百度地图下载
                            Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                            // Without the Baidu app, a market link to its details page is opened
                            // after the toast.
                            Uri uri = Uri
                                    .parse("market://details?id=com.baidu.BaiduMap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        }
                        break;
                    case 1:
                        //调用高德地图导航
                        // 构造导航参数
                        NaviPara naviPara = new NaviPara();
                        // 设置终点位置
                        naviPara.setTargetPoint(new LatLng(storeLatitude,storeLongitude));
                        // 设置导航策略
                        naviPara.setNaviStyle(4);
                        // 调起高德地图导航
                        try {
                            AMapUtils.openAMapNavi(naviPara, getContext());
                        } catch (com.amap.api.maps.AMapException e) {
                            // 调起失败时获取最新版高德地图
                            AMapUtils.getLatestAMapApp(getContext());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 收藏店铺
     */
    public void onCollectClick() {
        // Sends the current collectState so the presenter can tell collect from uncollect; the
        // first image is used as the picture, so the images list must have at least one entry.
        if (productDetails != null) {
            presenter.collectOrDisCollectStore(
                    collectType, productId,
                    productDetails.getImages().get(0).getImageUrl(),
                    productDetails.getProductName(),
                    productDetails.getStoreAddress(),
                    collectState,
                    productDetails.getPrice(), getUserId());
        }
    }

    /**
     * 加入购物车
     */
    public void onAddToCartClick() {
        // When specs exist but none is chosen, the dialog opens in cart mode with add-to-cart
        // hidden and the confirm button adding to the cart; otherwise the cart is updated at once.
        if (productDetails != null) {
            if (isLogin()) {
                if (!tvSelectSpec.getText().toString().contains("已选")
                        && !productDetails.getArrayNode().get(0).getItems().isEmpty()) {
                    showSpecDialog(View.GONE, "加入购物车", false);
                } else {
                    presenter.addProductCart(specGroupId, sellNum);
                }
            } else {
                ToastUtils.show(getContext(), "您尚未登录，请先登录");
                // Before the first details load specDialog is null, but this branch runs only
                // after productDetails is set, which also builds the dialog.
                if (specDialog.isShowing()) {
                    specDialog.dismiss();
                }
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }

    /**
     * 立即购买
     */
    public void onBuyNowClick() {
        // Same spec check as the cart action; the dialog opens in buy-now mode so its confirm
        // button leads to FillOrderFragment.
        if (productDetails != null) {
            if (isLogin()) {
                //未选择规格，显示规格选择框
                if (!tvSelectSpec.getText().toString().contains("已选")
                        && !productDetails.getArrayNode().get(0).getItems().isEmpty()) {
                    ToastUtils.show(getContext(), "规格尚未选择完成，继续选择规格");
                    showSpecDialog(View.GONE, "立即购买", true);
                } else {
                    //填写订单
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", productId);
                    bundle.putString("specGroupId", specGroupId);
                    bundle.putString("storeId", productDetails.getStoreId());
                    bundle.putInt("shopType", 1);
                    bundle.putInt("sellNum", sellNum);//购买数量
                    startFragment(FillOrderFragment.class, bundle);
                }
            } else {
                //弹出登录界面
                ToastUtils.show(getContext(), "您尚未登录，请先登录");
                if (specDialog.isShowing()) {
                    specDialog.dismiss();
                }
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }
    /**
     * 进入购物车
     */
    public void onCartClick() {
        // Passes "from" = "productinfo" so the cart screen knows it was opened from a product.
        if (productDetails != null) {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "productinfo");
                startFragment(ShoppingCartFragment.class, bundle);
            } else {
                //弹出登录界面
                ToastUtils.show(getContext(), "您尚未登录，请先登录");
                if (specDialog.isShowing()) {
                    specDialog.dismiss();
                }
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }
    public void checkProductDetails() {
        if (productDetails == null) { return; }
    }
    public void openShop() {
        if (productDetails != null) {
            Bundle bundle = new Bundle();
            bundle.putString("storeId", productDetails.getStoreId());
            startFragment(ShopFragment.class, bundle);
        }
    }
    @Override
    public void onInitValue() {
        super.onInitValue();
        // Location is started here; the Baidu route later reads the device position from
        // LocationHelper.
        activity.startLocation();
        // Reviews are asked for only when setProductId has already run.
        if (productId != null) {
            presenter.getProductReviewList(productId);
        }
        // Stays up until onProductDetailsLoaded or onPause closes it.
        showProgressLoading();
        //启用JavaScript
        WebSettings webSettings = wvProductPhotoDetail.getSettings();
        // JavaScript and network images are enabled for the detail page loaded in
        // bindProductDetails.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content mode exists from Lollipop onward, so it is set only there. With
            // it, http images can load inside an https detail page, but not http scripts.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress still showing when the page pauses before details arrive.
        dismissProgress();
    }
}
