/*
 * Connects a CateringStoreFragment to the views of its inflated layout and later releases them.
 * The constructor looks up each listed view by resource id in the given source view and stores it,
 * typed, in the fragment's fields. For clickable views it also installs a debouncing listener that
 * forwards to the fragment's single onClick(View), so that method has to tell the views apart by
 * id. Each clickable view is kept in a private field of this binder so unbind can detach its
 * listener. unbind may run only once and nulls both the fragment fields and those references.
 */
package com.talretro.app.fragment.catering;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prinevo.refresh.view.load.AVLoadingIndicatorView;

public class CateringStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private CateringStoreFragment target;

  /**
   * Each view that got a click listener is held here only so unbind can remove that listener
   * again; views bound without a listener are not kept.
   */
  private View ivBackView;
  private View ivShareView;
  private View isCollectionView;
  private View tvAddressView;
  private View ivPhoneView;
  private View gotoBuyView;
  private View gotoCartView;
  private View popBgView;
  private View orderSeatView;
  private View shopVideoView;
  private View payOrderView;

  /**
   * Expects source to be the root of the fragment's inflated layout. Every lookup is required, so
   * a layout lacking any of these ids makes Butter Knife throw here rather than leave a field
   * null.
   */
  public CateringStoreFragment_ViewBinding(final CateringStoreFragment target, View source) {
    this.target = target;

    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", SimpleDraweeView.class);
    View view;
    // Found as a plain View first so the same instance can be cast into the fragment field,
    // remembered for unbind and given the click listener; the description string only appears in
    // the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener in this class forwards to the same target.onClick, so the fragment's onClick
    // has to branch on v.getId() to know which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.isCollection, "field 'isCollection' and method 'onClick'");
    target.isCollection = Utils.castView(view, R.id.isCollection, "field 'isCollection'", ImageView.class);
    isCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.shopLog = Utils.findRequiredViewAsType(source, R.id.shop_log, "field 'shopLog'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener are simply cast to the field's type; a view of another class
    // under the same id throws at this point.
    target.couponsRecycler = Utils.findRequiredViewAsType(source, R.id.coupons_recycler, "field 'couponsRecycler'", RecyclerView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", RecyclerView.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.productList, "field 'productList'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", AVLoadingIndicatorView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gotoBuy, "field 'gotoBuy' and method 'onClick'");
    target.gotoBuy = Utils.castView(view, R.id.gotoBuy, "field 'gotoBuy'", StateButton.class);
    gotoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.gotoCart, "field 'gotoCart' and method 'onClick'");
    target.gotoCart = Utils.castView(view, R.id.gotoCart, "field 'gotoCart'", ImageView.class);
    gotoCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalBuyCount = Utils.findRequiredViewAsType(source, R.id.totalBuyCount, "field 'tvTotalBuyCount'", TextView.class);
    target.selectMealsList = Utils.findRequiredViewAsType(source, R.id.selectMeals, "field 'selectMealsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.popBg, "field 'popBg' and method 'onClick'");
    target.popBg = Utils.castView(view, R.id.popBg, "field 'popBg'", LinearLayout.class);
    popBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // orderSeat, shopVideo and payOrder are click targets only: the fragment has no field for
    // them, so the view is kept here just for listener removal.
    view = Utils.findRequiredView(source, R.id.orderSeat, "method 'onClick'");
    orderSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopVideo, "method 'onClick'");
    shopVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payOrder, "method 'onClick'");
    payOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once. Clearing the fields lets the old view tree be collected while the
   * fragment object lives on.
   */
  @Override
  public void unbind() {
    CateringStoreFragment target = this.target;
    // A second call finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImg = null;
    target.ivBack = null;
    target.ivShare = null;
    target.isCollection = null;
    target.tvStoreName = null;
    target.shopLog = null;
    target.tvAddress = null;
    target.ivPhone = null;
    target.couponsRecycler = null;
    target.appbarlayout = null;
    target.category = null;
    target.productList = null;
    target.image = null;
    target.loading = null;
    target.tips = null;
    target.tvTotalPrice = null;
    target.gotoBuy = null;
    target.bottomLayout = null;
    target.gotoCart = null;
    target.tvTotalBuyCount = null;
    target.selectMealsList = null;
    target.popBg = null;

    // Listeners are cleared before the references are dropped because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    isCollectionView.setOnClickListener(null);
    isCollectionView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    gotoBuyView.setOnClickListener(null);
    gotoBuyView = null;
    gotoCartView.setOnClickListener(null);
    gotoCartView = null;
    popBgView.setOnClickListener(null);
    popBgView = null;
    orderSeatView.setOnClickListener(null);
    orderSeatView = null;
    shopVideoView.setOnClickListener(null);
    shopVideoView = null;
    payOrderView.setOnClickListener(null);
    payOrderView = null;
  }
}
