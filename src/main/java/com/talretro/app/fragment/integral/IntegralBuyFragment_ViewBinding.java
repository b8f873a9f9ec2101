/*
 * Connects IntegralBuyFragment's annotated view fields to views found under the given source view.
 * It routes taps on decrease, plus and buy to the fragment's onClick. The constructor looks up
 * every required view by id and throws if one is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind nulls every field and listener
 * and may run only once per binding.
 */
package com.talretro.app.fragment.integral;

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

public class IntegralBuyFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private IntegralBuyFragment target;

  /**
   * The three clickable views are kept only so that unbind can remove their click listeners.
   */
  private View decreaseView;

  private View plusView;

  private View buyView;

  public IntegralBuyFragment_ViewBinding(final IntegralBuyFragment target, View source) {
    this.target = target;

    View view;
    target.addressNull = Utils.findRequiredViewAsType(source, R.id.addressNull, "field 'addressNull'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiverName, "field 'receiverName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.needIntegral = Utils.findRequiredViewAsType(source, R.id.needIntegral, "field 'needIntegral'", TextView.class);
    target.iconNew = Utils.findRequiredViewAsType(source, R.id.iconNew, "field 'iconNew'", ImageView.class);
    // Clickable views are looked up once as plain views and then cast for the field, because the
    // same instance also receives the listener.
    view = Utils.findRequiredView(source, R.id.decrease, "field 'decrease' and method 'onClick'");
    target.decrease = Utils.castView(view, R.id.decrease, "field 'decrease'", ImageView.class);
    decreaseView = view;
    // Taps pass through a debouncing listener, so rapid repeat taps are not all delivered. They go
    // to the fragment's single onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'tvBuyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(view, R.id.plus, "field 'plus'", ImageView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.useIntegral = Utils.findRequiredViewAsType(source, R.id.useIntegral, "field 'useIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClick'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", StateButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralBuyFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressNull = null;
    target.receiverName = null;
    target.phoneNumber = null;
    target.detailAddress = null;
    target.layoutAddress = null;
    target.title = null;
    target.img = null;
    target.needIntegral = null;
    target.iconNew = null;
    target.decrease = null;
    target.tvBuyNum = null;
    target.plus = null;
    target.useIntegral = null;
    target.buy = null;
    target.bottomLayout = null;

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold through target.
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
