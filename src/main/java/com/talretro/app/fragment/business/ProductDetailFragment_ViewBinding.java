/*
 * Binds the product detail fragment's views by looking up each required id in the inflated source
 * view. Matches are written straight into the fragment's fields, and the click listeners attached
 * here all forward to the fragment's single onViewClicked handler. The constructor does every
 * lookup and wiring step in one pass, and unbind must be called later, exactly once, to reverse
 * it. Views that carry a listener are also kept in this object's own fields, because some of them
 * have no fragment field and unbind needs each one to detach its listener.
 */
package com.talretro.app.fragment.business;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.DrawableTextView;
import com.talretro.app.widget.MyCoordinatorLayout;
import com.talretro.app.widget.StateButton;
import com.talretro.app.widget.TextViewBubble;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owner can keep the returned object and release these bindings when
 * its view is torn down.
 */
public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is what marks the bindings as already
   * cleared.
   */
  private ProductDetailFragment target;

  /**
   * Each private view field below holds a view that got a click listener, so unbind can remove
   * that listener even where the fragment has no field for the view.
   */
  private View storeLogoView;

  private View middleView;

  private View focusView;

  private View specView;

  private View addressView;

  private View allCommentView;

  private View addToCartView;

  private View buyNowView;

  private View cartIconView;

  private View activityView;

  private View gpsView;

  private View contactView;

  private View backView;

  private View shareView;

  private View storeView;

  private View couponView;

  private View priceCompareView;

  /**
   * Precondition: source must contain every id below with a view of the expected type, otherwise
   * the lookup throws and binding stops part way. The fragment fields are assigned directly, so
   * they must be visible from this package.
   */
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    // Looks up the id under source and casts it; the quoted text names the field in the exception
    // message if the view is missing or has another type.
    target.myCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.my_coordinator, "field 'myCoordinatorLayout'", MyCoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productTopViewPager = Utils.findRequiredViewAsType(source, R.id.banner, "field 'productTopViewPager'", Banner.class);
    target.sdvActivity = Utils.findRequiredViewAsType(source, R.id.sdv_activity, "field 'sdvActivity'", SimpleDraweeView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // Reused for each clickable view so that one lookup can feed both the typed field and the
    // listener.
    View view;
    // Found untyped first because this view serves two bindings, a field and a click method, and
    // the description names both in any error.
    view = Utils.findRequiredView(source, R.id.sdv_store_logo, "field 'sdvStoreLogo' and method 'onViewClicked'");
    target.sdvStoreLogo = Utils.castView(view, R.id.sdv_store_logo, "field 'sdvStoreLogo'", SimpleDraweeView.class);
    // Kept here only so unbind can clear the listener set just below.
    storeLogoView = view;
    // Butter Knife's debouncing listener ignores clicks on any such view until a runnable it posts
    // after the current click has run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method with the clicked view, so the
        // fragment must tell the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvIntegralPrice = Utils.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'tvIntegralPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral_get, "field 'tvIntegral'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tvCommentNumber'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'commentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sdv_middle, "field 'sdvMiddle' and method 'onViewClicked'");
    // Same pattern as the store logo: one lookup, a cast for the field, and the raw view kept for
    // unbind.
    target.sdvMiddle = Utils.castView(view, R.id.sdv_middle, "field 'sdvMiddle'", SimpleDraweeView.class);
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_focus, "field 'dtvFocus' and method 'onViewClicked'");
    target.dtvFocus = Utils.castView(view, R.id.dtv_focus, "field 'dtvFocus'", DrawableTextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flGuessYouLike = Utils.findRequiredViewAsType(source, R.id.fl_guess_you_like, "field 'flGuessYouLike'", FrameLayout.class);
    target.tvHaveActivity = Utils.findRequiredViewAsType(source, R.id.tv_have_activity, "field 'tvHaveActivity'", TextView.class);
    target.tvFullDecrease = Utils.findRequiredViewAsType(source, R.id.tv_full_decrease, "field 'tvFullDecrease'", TextView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.llFullDecrease = Utils.findRequiredViewAsType(source, R.id.ll_full_decrease, "field 'llFullDecrease'", LinearLayout.class);
    target.llOldPrice = Utils.findRequiredViewAsType(source, R.id.ll_old_price, "field 'llOldPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_spec, "field 'tvSpec' and method 'onViewClicked'");
    target.tvSpec = Utils.castView(view, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    specView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectSpec = Utils.findRequiredViewAsType(source, R.id.tv_select_spec, "field 'tvSelectSpec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_all_comment, "field 'sbAllComment' and method 'onViewClicked'");
    target.sbAllComment = Utils.castView(view, R.id.sb_all_comment, "field 'sbAllComment'", TextView.class);
    allCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The add-to-cart and buy-now buttons follow the same field-plus-listener pattern; a tap on
    // either reaches onViewClicked with that button as v.
    view = Utils.findRequiredView(source, R.id.sb_add_to_cart, "field 'sbAddToCart' and method 'onViewClicked'");
    target.sbAddToCart = Utils.castView(view, R.id.sb_add_to_cart, "field 'sbAddToCart'", StateButton.class);
    addToCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_buy_now, "field 'sbBuyNow' and method 'onViewClicked'");
    target.sbBuyNow = Utils.castView(view, R.id.sb_buy_now, "field 'sbBuyNow'", StateButton.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlGuessYouLike = Utils.findRequiredViewAsType(source, R.id.rl_guess_you_like, "field 'rlGuessYouLike'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_cart, "field 'iconCart' and method 'onViewClicked'");
    target.iconCart = Utils.castView(view, R.id.icon_cart, "field 'iconCart'", TextViewBubble.class);
    cartIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only get a listener. The fragment has no field for them, so this
    // binding's private field is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_activity, "method 'onViewClicked'");
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    gpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back icon also goes through the shared onViewClicked rather than a handler of its
        // own.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtv_store, "method 'onViewClicked'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_coupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; if any earlier required id was missing, the constructor has already thrown and
    // none of the later listeners were attached.
    view = Utils.findRequiredView(source, R.id.tv_price_compare, "method 'onViewClicked'");
    priceCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: it clears every fragment field the constructor set, then detaches
   * and drops each listener view. Only one call is allowed.
   */
  @Override
  public void unbind() {
    ProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this first means any later call takes the exception branch above.
    this.target = null;

    // Dropping these references stops the fragment from holding on to the destroyed view tree, for
    // example when the fragment outlives its view.
    target.myCoordinatorLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.productTopViewPager = null;
    target.sdvActivity = null;
    target.tvNewPrice = null;
    target.tvOldPrice = null;
    target.tvProductName = null;
    target.sdvStoreLogo = null;
    target.tvStoreName = null;
    target.tvIntegralPrice = null;
    target.tvIntegral = null;
    target.tvStoreAddress = null;
    target.tvCommentNumber = null;
    target.commentRecyclerView = null;
    target.sdvMiddle = null;
    target.dtvFocus = null;
    target.flGuessYouLike = null;
    target.tvHaveActivity = null;
    target.tvFullDecrease = null;
    target.tvActivityTitle = null;
    target.llFullDecrease = null;
    target.llOldPrice = null;
    target.tvSpec = null;
    target.tvAddress = null;
    target.tvSelectSpec = null;
    target.sbAllComment = null;
    target.scrollView = null;
    target.sbAddToCart = null;
    target.sbBuyNow = null;
    target.rlGuessYouLike = null;
    target.iconCart = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // back to the fragment. These fields are non-null only after a constructor that completed,
    // since each is set alongside its listener.
    storeLogoView.setOnClickListener(null);
    storeLogoView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    specView.setOnClickListener(null);
    specView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    allCommentView.setOnClickListener(null);
    allCommentView = null;
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    cartIconView.setOnClickListener(null);
    cartIconView = null;
    activityView.setOnClickListener(null);
    activityView = null;
    gpsView.setOnClickListener(null);
    gpsView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    priceCompareView.setOnClickListener(null);
    priceCompareView = null;
  }
}
