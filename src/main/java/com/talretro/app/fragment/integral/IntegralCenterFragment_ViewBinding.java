/*
 * Wires an IntegralCenterFragment to its layout. The back image and the header layout are looked
 * up in the source view and stored in the fragment's fields. Clicks on the back view go through a
 * debouncing listener to the fragment's onClick. unbind clears both fields and removes the
 * listener.
 */
package com.talretro.app.fragment.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class IntegralCenterFragment_ViewBinding implements Unbinder {
  private IntegralCenterFragment target;

  private View clickView;

  public IntegralCenterFragment_ViewBinding(final IntegralCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralCenterFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
