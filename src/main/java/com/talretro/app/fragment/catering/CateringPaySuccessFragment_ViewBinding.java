/*
 * Looks up the four views CateringPaySuccessFragment declares with annotations and assigns them to
 * its fields, throwing if any is missing or has the wrong type. No click listeners are installed
 * here. unbind nulls the fields once and throws if called again.
 */
package com.talretro.app.fragment.catering;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class CateringPaySuccessFragment_ViewBinding implements Unbinder {
  private CateringPaySuccessFragment target;

  public CateringPaySuccessFragment_ViewBinding(CateringPaySuccessFragment target, View source) {
    this.target = target;

    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    target.backToMain = Utils.findRequiredViewAsType(source, R.id.backToMain, "field 'backToMain'", StateButton.class);
    target.guessLike = Utils.findRequiredViewAsType(source, R.id.guessLike, "field 'guessLike'", RecyclerView.class);
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CateringPaySuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the exception above.
    this.target = null;

    target.totalPrice = null;
    target.backToMain = null;
    target.guessLike = null;
    target.activityLogin = null;
  }
}
