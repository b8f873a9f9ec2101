/*
 * Connects CateringCenterFragment's annotated fields to views in its layout and routes taps on the
 * back and order views to its onClick. The constructor looks up each required view and fails if
 * one is missing or has the wrong type. It keeps the two clickable views so unbind can detach
 * their listeners. unbind clears every field and listener and may run only once.
 */
package com.talretro.app.fragment.catering;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;

public class CateringCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private CateringCenterFragment target;

  private View backView;
  private View cateringOrderView;

  public CateringCenterFragment_ViewBinding(final CateringCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling target.onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ImageView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", ClearEditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cateringOrder, "field 'cateringOrder' and method 'onClick'");
    target.cateringOrder = Utils.castView(view, R.id.cateringOrder, "field 'cateringOrder'", TextView.class);
    cateringOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CateringCenterFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.message = null;
    target.code = null;
    target.searchContent = null;
    target.content = null;
    target.cateringOrder = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the fragment.
    backView.setOnClickListener(null);
    backView = null;
    cateringOrderView.setOnClickListener(null);
    cateringOrderView = null;
  }
}
