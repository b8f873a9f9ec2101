/*
 * Wires PayDialog to its layout: the three checkboxes and the amount text are looked up by id into
 * the dialog's fields. Six views, including the card-selection text, get click listeners that
 * forward to onViewClicked(). A missing or wrongly typed view makes the lookup throw, naming the
 * field or method that needed it. unbind() reverses all of this.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  /**
   * The views that carry click listeners are kept here so unbind() can remove those listeners
   * after the dialog's fields are cleared.
   */
  private View payCardView;
  private View backView;
  private View weixinView;
  private View aliView;
  private View bankView;
  private View payButtonView;

  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    target.wxChecked = Utils.findRequiredViewAsType(source, R.id.cb_weixin_pay_checked, "field 'wxChecked'", CheckBox.class);
    target.alChecked = Utils.findRequiredViewAsType(source, R.id.cb_ali_pay_checked, "field 'alChecked'", CheckBox.class);
    target.bkChecked = Utils.findRequiredViewAsType(source, R.id.cb_bank_pay_checked, "field 'bkChecked'", CheckBox.class);
    // tv_select_pay_card is both a bound field and a click target, so it is found once as a plain
    // View, cast for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_select_pay_card, "field 'tvPayCard' and method 'onViewClicked'");
    target.tvPayCard = Utils.castView(view, R.id.tv_select_pay_card, "field 'tvPayCard'", TextView.class);
    payCardView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a rapid double tap reaches onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    // The remaining ids are click-only, so their views are found without a cast and the same local
    // variable is reused for each.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weixin_pay, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "method 'onViewClicked'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_pay, "method 'onViewClicked'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_pay_order, "method 'onViewClicked'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayDialog target = this.target;
    // Fails on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxChecked = null;
    target.alChecked = null;
    target.bkChecked = null;
    target.tvPayCard = null;
    target.tvPayAmount = null;

    payCardView.setOnClickListener(null);
    payCardView = null;
    backView.setOnClickListener(null);
    backView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
