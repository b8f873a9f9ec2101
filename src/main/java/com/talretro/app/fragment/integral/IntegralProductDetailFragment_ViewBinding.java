/*
 * Connects an IntegralProductDetailFragment to its inflated layout. Each of the eight fields is
 * set from the view with the matching id, which must exist and have the declared type. Clicks on
 * the buy button reach the fragment's onClick through a debouncing listener. unbind reverses this
 * by nulling every field and removing the listener.
 */
package com.talretro.app.fragment.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class IntegralProductDetailFragment_ViewBinding implements Unbinder {
  private IntegralProductDetailFragment target;

  private View clickView;

  public IntegralProductDetailFragment_ViewBinding(final IntegralProductDetailFragment target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.needIntegral = Utils.findRequiredViewAsType(source, R.id.needIntegral, "field 'needIntegral'", TextView.class);
    target.iconNew = Utils.findRequiredViewAsType(source, R.id.iconNew, "field 'iconNew'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    View view;
    // The buy view is looked up once and kept in clickView, because it is both a field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onClick'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", StateButton.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralProductDetailFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.needIntegral = null;
    target.iconNew = null;
    target.time = null;
    target.remark = null;
    target.source = null;
    target.buy = null;

    // The listener is removed through clickView because the fragment's buy field was nulled just
    // above.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
