/*
 * Connects a RefundOrderDetailFragment to its inflated view in the ButterKnife way. The
 * constructor looks up each bound id under source, casts it to the field's type and stores it on
 * the target. The three clickable views also get a debouncing listener that forwards to
 * target.onClick. The binder keeps the target and those three views, so unbind can null every
 * field and remove the listeners; calling unbind a second time throws.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RefundOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private RefundOrderDetailFragment target;

  /**
   * Held only so unbind can detach its listener; the same view is also stored in target.history.
   */
  private View historyView;

  private View btnThirdView;

  private View btnFirstView;

  public RefundOrderDetailFragment_ViewBinding(final RefundOrderDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view has
    // another type, so the layout and these fields must change together.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderClosetime = Utils.findRequiredViewAsType(source, R.id.tv_order_closetime, "field 'tvOrderClosetime'", TextView.class);
    target.statusDesc = Utils.findRequiredViewAsType(source, R.id.status_desc, "field 'statusDesc'", TextView.class);
    // The raw View is looked up first because it is needed both for setOnClickListener and for
    // detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onClick'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", TextView.class);
    historyView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.specs = Utils.findRequiredViewAsType(source, R.id.specs, "field 'specs'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
    target.refundNum = Utils.findRequiredViewAsType(source, R.id.refund_num, "field 'refundNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_third, "field 'btnThird' and method 'onClick'");
    target.btnThird = Utils.castView(view, R.id.btn_third, "field 'btnThird'", TextView.class);
    btnThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onClick'");
    target.btnFirst = Utils.castView(view, R.id.btn_first, "field 'btnFirst'", TextView.class);
    btnFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutBottom gets no listener; showOrderDetail only changes its visibility.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundOrderDetailFragment target = this.target;
    // The target is cleared before any field, so a later call always reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatus = null;
    target.tvOrderClosetime = null;
    target.statusDesc = null;
    target.history = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.specs = null;
    target.goodsNum = null;
    target.reason = null;
    target.refundMoney = null;
    target.refundTime = null;
    target.refundNum = null;
    target.btnThird = null;
    target.btnFirst = null;
    target.layoutBottom = null;

    // Listeners are removed so the views no longer hold a path back to the fragment after unbind.
    historyView.setOnClickListener(null);
    historyView = null;
    btnThirdView.setOnClickListener(null);
    btnThirdView = null;
    btnFirstView.setOnClickListener(null);
    btnFirstView = null;
  }
}
