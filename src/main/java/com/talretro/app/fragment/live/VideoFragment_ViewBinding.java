/*
 * Binds VideoFragment's views and click handlers on top of what LiveFragment_ViewBinding binds,
 * and clears them again on unbind. The constructor looks up each required view in the source view
 * and stores it in the fragment's fields. For five buttons it also keeps the view so the click
 * listener can be removed later, and all five forward clicks to the fragment's onClick. unbind()
 * nulls the fragment fields, detaches the listeners, and then lets the parent clear its own
 * bindings.
 */
package com.talretro.app.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoFragment_ViewBinding extends LiveFragment_ViewBinding {
  /**
   * The bound fragment; unbind() sets it to null, which marks the binding as cleared.
   */
  private VideoFragment target5;

  /**
   * Kept only so unbind() can remove this view's click listener; the same holds for the other four
   * view fields.
   */
  private View chatFunctionView;

  private View goodsFunctionView;

  private View giftFunctionView;

  private View shareFunctionView;

  private View closeFunctionView;

  /**
   * The super constructor binds the parent's views first. Each Utils lookup throws
   * IllegalStateException with the given description when the id is missing from source or the
   * view has the wrong type, so a layout lacking any of these ids fails at bind time.
   */
  public VideoFragment_ViewBinding(final VideoFragment target5, View source) {
    super(target5, source);

    this.target5 = target5;

    View view;
    view = Utils.findRequiredView(source, R.id.chatFunction, "field 'chatFunction' and method 'onClick'");
    target5.chatFunction = Utils.castView(view, R.id.chatFunction, "field 'chatFunction'", ImageView.class);
    chatFunctionView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so rapid taps on any of these buttons reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsFunction, "field 'goodsFunction' and method 'onClick'");
    target5.goodsFunction = Utils.castView(view, R.id.goodsFunction, "field 'goodsFunction'", ImageView.class);
    goodsFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.onClick(p0);
      }
    });
    // privateChat and redpoint are bound without a click listener; redpoint is kept as a plain
    // View.
    target5.privateChat = Utils.findRequiredViewAsType(source, R.id.private_chat, "field 'privateChat'", ImageView.class);
    target5.redpoint = Utils.findRequiredView(source, R.id.redpoint, "field 'redpoint'");
    view = Utils.findRequiredView(source, R.id.giftFunction, "field 'giftFunction' and method 'onClick'");
    target5.giftFunction = Utils.castView(view, R.id.giftFunction, "field 'giftFunction'", ImageView.class);
    giftFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareFunction, "field 'shareFunction' and method 'onClick'");
    target5.shareFunction = Utils.castView(view, R.id.shareFunction, "field 'shareFunction'", ImageView.class);
    shareFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeFunction, "field 'closeFunction' and method 'onClick'");
    target5.closeFunction = Utils.castView(view, R.id.closeFunction, "field 'closeFunction'", ImageView.class);
    closeFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target5.onClick(p0);
      }
    });
    target5.funcionLayout = Utils.findRequiredViewAsType(source, R.id.funcionLayout, "field 'funcionLayout'", RelativeLayout.class);
    target5.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", SimpleDraweeView.class);
    target5.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target5.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target5.productLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'productLayout'", LinearLayout.class);
    // The field reprotFunction is bound to the id reportFunction; both spellings must match the
    // fragment field and the layout.
    target5.reprotFunction = Utils.findRequiredViewAsType(source, R.id.reportFunction, "field 'reprotFunction'", ImageView.class);
    target5.currentIcon = Utils.findRequiredViewAsType(source, R.id.currentIcon, "field 'currentIcon'", SimpleDraweeView.class);
    target5.currentIconLayout = Utils.findRequiredViewAsType(source, R.id.currentIconLayout, "field 'currentIconLayout'", RelativeLayout.class);
    target5.currentIconCircle = Utils.findRequiredViewAsType(source, R.id.currentIconCircle, "field 'currentIconCircle'", ImageView.class);
    target5.currentName = Utils.findRequiredViewAsType(source, R.id.currentName, "field 'currentName'", TextView.class);
    target5.currentId = Utils.findRequiredViewAsType(source, R.id.currentId, "field 'currentId'", TextView.class);
    target5.currentSupport = Utils.findRequiredViewAsType(source, R.id.currentSupport, "field 'currentSupport'", TextView.class);
    target5.currentInfo = Utils.findRequiredViewAsType(source, R.id.currentInfo, "field 'currentInfo'", LinearLayout.class);
    target5.support = Utils.findRequiredViewAsType(source, R.id.support, "field 'support'", TextView.class);
    target5.closeCurrent = Utils.findRequiredViewAsType(source, R.id.closeCurrent, "field 'closeCurrent'", ImageView.class);
    target5.currentContestantLayout = Utils.findRequiredViewAsType(source, R.id.currentContestantLayout, "field 'currentContestantLayout'", RelativeLayout.class);
    target5.contestantBg = Utils.findRequiredViewAsType(source, R.id.contestantBg, "field 'contestantBg'", RelativeLayout.class);
  }

  /**
   * A second call throws, because the first call nulls target5. Fragment fields are cleared before
   * the listeners, and super.unbind() runs last so the parent clears its own state after this
   * class.
   */
  @Override
  public void unbind() {
    VideoFragment target5 = this.target5;
    if (target5 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target5 = null;

    target5.chatFunction = null;
    target5.goodsFunction = null;
    target5.privateChat = null;
    target5.redpoint = null;
    target5.giftFunction = null;
    target5.shareFunction = null;
    target5.closeFunction = null;
    target5.funcionLayout = null;
    target5.goodsImg = null;
    target5.goodsName = null;
    target5.goodsPrice = null;
    target5.productLayout = null;
    target5.reprotFunction = null;
    target5.currentIcon = null;
    target5.currentIconLayout = null;
    target5.currentIconCircle = null;
    target5.currentName = null;
    target5.currentId = null;
    target5.currentSupport = null;
    target5.currentInfo = null;
    target5.support = null;
    target5.closeCurrent = null;
    target5.currentContestantLayout = null;
    target5.contestantBg = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener.
    chatFunctionView.setOnClickListener(null);
    chatFunctionView = null;
    goodsFunctionView.setOnClickListener(null);
    goodsFunctionView = null;
    giftFunctionView.setOnClickListener(null);
    giftFunctionView = null;
    shareFunctionView.setOnClickListener(null);
    shareFunctionView = null;
    closeFunctionView.setOnClickListener(null);
    closeFunctionView = null;

    super.unbind();
  }
}
