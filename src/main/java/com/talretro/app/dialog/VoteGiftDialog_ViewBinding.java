/*
 * Connects a VoteGiftDialog to its inflated layout: it assigns the dialog's view fields by id and
 * sends clicks on the send and recharge views to the dialog's onClick. Each lookup fails right
 * away if the id is missing from the layout or the view has the wrong type. unbind reverses this,
 * clearing the fields and click listeners, and may run only once.
 */
package com.talretro.app.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.IndicatorView;

/**
 * 礼物列表
 */
public class VoteGiftDialog_ViewBinding implements Unbinder {
  private VoteGiftDialog target;

  /**
   * These views are kept so unbind can remove their click listeners after the target is released.
   */
  private View sendView;
  private View fullWorthView;

  public VoteGiftDialog_ViewBinding(VoteGiftDialog target, View source) {
    this.target = target;

    target.dialogGifBalance = Utils.findRequiredViewAsType(source, R.id.dialog_gif_balance, "field 'dialogGifBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_gif_send, "field 'dialogGifSend' and method 'onClick'");
    // The same view object becomes both the field and the click source.
    target.dialogGifSend = Utils.castView(view, R.id.dialog_gif_send, "field 'dialogGifSend'", TextView.class);
    sendView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_gif_fullWorth, "field 'dialogGifFullWorth' and method 'onClick'");
    target.dialogGifFullWorth = Utils.castView(view, R.id.dialog_gif_fullWorth, "field 'dialogGifFullWorth'", TextView.class);
    fullWorthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.dialogGifGroup = Utils.findRequiredViewAsType(source, R.id.dialog_gif_group, "field 'dialogGifGroup'", IndicatorView.class);
    target.dialogGifPager = Utils.findRequiredViewAsType(source, R.id.dialog_gif_pager, "field 'dialogGifPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VoteGiftDialog target = this.target;
    // A second unbind call throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogGifBalance = null;
    target.dialogGifSend = null;
    target.dialogGifFullWorth = null;
    target.relative = null;
    target.dialogGifGroup = null;
    target.dialogGifPager = null;

    // Removing the listeners stops clicks from reaching a dialog that is no longer bound.
    sendView.setOnClickListener(null);
    sendView = null;
    fullWorthView.setOnClickListener(null);
    fullWorthView = null;
  }
}
