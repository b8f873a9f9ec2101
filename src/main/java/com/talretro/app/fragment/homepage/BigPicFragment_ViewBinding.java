/*
 * Connects BigPicFragment's annotated fields to views found in the given root and routes clicks on
 * iv_set and iv_back to onViewClicked through debouncing listeners. unbind releases those
 * references and may run only once per binding.
 */
package com.talretro.app.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.HackyViewPager;

public class BigPicFragment_ViewBinding implements Unbinder {
  private BigPicFragment target;

  private View ivSetView;

  private View ivBackView;

  public BigPicFragment_ViewBinding(final BigPicFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from source, and the strings name the field
    // or method in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BigPicFragment target = this.target;
    // A second unbind call fails here because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivSet = null;
    target.tvIndex = null;

    // Listeners are removed so the kept views no longer reach the fragment through their click
    // callbacks.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
