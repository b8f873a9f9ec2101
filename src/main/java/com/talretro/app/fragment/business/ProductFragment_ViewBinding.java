/*
 * Butter Knife binding for ProductFragment. The constructor looks up twenty-five views in the
 * inflated layout and assigns them to the fragment's fields. They range from the photo-detail
 * WebView and banner to the store scores and review list. Ten views also get debouncing listeners,
 * and each of those listeners calls the fragment's single onClick with the clicked view.
 * rl_select_color_and_size is both a field and a click target. unbind can run once: it nulls every
 * field and removes every listener.
 */
package com.talretro.app.fragment.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.GradationScrollView;
import com.talretro.app.widget.ScrollViewContainer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private ProductFragment target;

  /**
   * Each of these ten fields holds a clickable view only so that unbind can remove its listener.
   */
  private View selectColorAndSizeView;

  private View shareView;

  private View shopCouponView;

  private View unionCouponView;

  private View locationView;

  private View contactView;

  private View findMoreView;

  private View storeConnectionView;

  private View contactVendorView;

  private View turnIntoShopView;

  /**
   * Views are bound in layout order; a missing or mistyped id stops the constructor with an
   * exception, and the fields after it stay unassigned.
   */
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    View view;
    // Field names do not always mirror the ids: wvProductPhotoDetail comes from wv_product_detail,
    // productTopViewPager from banner and ivStoreLogo from iv_store_name.
    target.wvProductPhotoDetail = Utils.findRequiredViewAsType(source, R.id.wv_product_detail, "field 'wvProductPhotoDetail'", WebView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollViewContainer.class);
    target.ivDrag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'ivDrag'", ImageView.class);
    target.tvDrag = Utils.findRequiredViewAsType(source, R.id.tv_drag, "field 'tvDrag'", TextView.class);
    target.homeScrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'homeScrollview'", GradationScrollView.class);
    target.productTopViewPager = Utils.findRequiredViewAsType(source, R.id.banner, "field 'productTopViewPager'", Banner.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_name, "field 'ivStoreLogo'", SimpleDraweeView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvAllProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_all_product_number, "field 'tvAllProductNumber'", TextView.class);
    target.tvNewProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_new_product_number, "field 'tvNewProductNumber'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.tv_focus_number, "field 'tvFocusNumber'", TextView.class);
    target.tvDescribeScore = Utils.findRequiredViewAsType(source, R.id.tv_describe_score, "field 'tvDescribeScore'", TextView.class);
    target.tvDescribeScoreRate = Utils.findRequiredViewAsType(source, R.id.tv_describe_score_rate, "field 'tvDescribeScoreRate'", TextView.class);
    target.tvServiceScore = Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'tvServiceScore'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvServiceScoreRate = Utils.findRequiredViewAsType(source, R.id.tv_service_score_rate, "field 'tvServiceScoreRate'", TextView.class);
    target.tvLogisticsScore = Utils.findRequiredViewAsType(source, R.id.tv_logistics_score, "field 'tvLogisticsScore'", TextView.class);
    target.tvLogisticsScoreRate = Utils.findRequiredViewAsType(source, R.id.tv_logistics_score_rate, "field 'tvLogisticsScoreRate'", TextView.class);
    target.tvSelectSpec = Utils.findRequiredViewAsType(source, R.id.tv_select_spec, "field 'tvSelectSpec'", TextView.class);
    target.tvProductComment = Utils.findRequiredViewAsType(source, R.id.tv_product_comment, "field 'tvProductComment'", TextView.class);
    // This view is looked up once and used twice: castView stores it in a RelativeLayout field,
    // and the same reference gets the click listener.
    view = Utils.findRequiredView(source, R.id.rl_select_color_and_size, "field 'rlSelectColorAndSize' and method 'onClick'");
    target.rlSelectColorAndSize = Utils.castView(view, R.id.rl_select_color_and_size, "field 'rlSelectColorAndSize'", RelativeLayout.class);
    selectColorAndSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick, so the clicked view, and hence its id, is the
        // only thing that separates them.
        target.onClick(v);
      }
    });
    // These two fields are bound between the click targets; the order only decides which exception
    // comes first if several ids are missing.
    target.rvEvaluateList = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'", RecyclerView.class);
    target.reviewLayout = Utils.findRequiredViewAsType(source, R.id.reviewLayout, "field 'reviewLayout'", LinearLayout.class);
    // tv_share and the eight views after it have no fragment field; they are held here only so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_coupon, "method 'onClick'");
    shopCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_union_coupon, "method 'onClick'");
    unionCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_more, "method 'onClick'");
    findMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_connection, "method 'onClick'");
    storeConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_vendor, "method 'onClick'");
    contactVendorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_into_shop, "method 'onClick'");
    turnIntoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The target is read and cleared before any field is touched, so a second call throws instead of
   * nulling again.
   */
  @Override
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five fields are nulled, rlSelectColorAndSize included, so fragment code that
    // reads them after unbind gets null.
    target.wvProductPhotoDetail = null;
    target.svContainer = null;
    target.ivDrag = null;
    target.tvDrag = null;
    target.homeScrollview = null;
    target.productTopViewPager = null;
    target.tvProductTitle = null;
    target.tvProductPrice = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.tvAllProductNumber = null;
    target.tvNewProductNumber = null;
    target.tvFocusNumber = null;
    target.tvDescribeScore = null;
    target.tvDescribeScoreRate = null;
    target.tvServiceScore = null;
    target.tvLocation = null;
    target.tvServiceScoreRate = null;
    target.tvLogisticsScore = null;
    target.tvLogisticsScoreRate = null;
    target.tvSelectSpec = null;
    target.tvProductComment = null;
    target.rlSelectColorAndSize = null;
    target.rvEvaluateList = null;
    target.reviewLayout = null;

    // Listeners are detached in the order they were attached, and each view reference is then
    // dropped, so this binding holds no views afterwards.
    selectColorAndSizeView.setOnClickListener(null);
    selectColorAndSizeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    shopCouponView.setOnClickListener(null);
    shopCouponView = null;
    unionCouponView.setOnClickListener(null);
    unionCouponView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    findMoreView.setOnClickListener(null);
    findMoreView = null;
    storeConnectionView.setOnClickListener(null);
    storeConnectionView = null;
    contactVendorView.setOnClickListener(null);
    contactVendorView = null;
    turnIntoShopView.setOnClickListener(null);
    turnIntoShopView = null;
  }
}
