/*
 * Binds four views from the inflated layout and routes clicks on the back and confirm views to
 * onViewClicked. The two clickable views are kept in fields so unbind can detach their listeners.
 */
package com.talretro.app.fragment.cjzx;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPlayerFragment_ViewBinding implements Unbinder {
  private AddPlayerFragment target;

  private View backView;

  private View ensureView;

  public AddPlayerFragment_ViewBinding(final AddPlayerFragment target, View source) {
    this.target = target;

    View view;
    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'sdvHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.rvMyPhoto = Utils.findRequiredViewAsType(source, R.id.rv_my_photo, "field 'rvMyPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_ensure, "method 'onViewClicked'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddPlayerFragment target = this.target;
    // Only one unbind is allowed, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvHead = null;
    target.tvName = null;
    target.tvNumber = null;
    target.rvMyPhoto = null;

    // Removing the listeners stops them from keeping a reference to the fragment after unbind.
    backView.setOnClickListener(null);
    backView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
