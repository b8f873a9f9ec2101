/*
 * Binds CateringSuccessFragment's fields to views in its inflated layout and wires the backToMain
 * button to the fragment's onClick through a debouncing listener. All lookups are required, so a
 * missing id throws during construction. unbind may run once: it nulls every field, detaches the
 * listener and clears the target, throwing IllegalStateException on a second call.
 */
package com.talretro.app.fragment.catering;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class CateringSuccessFragment_ViewBinding implements Unbinder {
  private CateringSuccessFragment target;

  /**
   * Only backToMain gets a listener, so it is the only view this binder keeps for later cleanup.
   */
  private View backToMainView;

  public CateringSuccessFragment_ViewBinding(final CateringSuccessFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backToMain, "field 'backToMain' and method 'onClick'");
    target.backToMain = Utils.castView(view, R.id.backToMain, "field 'backToMain'", StateButton.class);
    backToMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tvPeopleCount, "field 'tvPeopleCount'", TextView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // The layout id selectMeals feeds the field named recyclerView; because the names differ,
    // renaming either side must keep this pairing.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.selectMeals, "field 'recyclerView'", RecyclerView.class);
    target.selectMealsLayout = Utils.findRequiredViewAsType(source, R.id.selectMealsLayout, "field 'selectMealsLayout'", LinearLayout.class);
    target.tvMealNo = Utils.findRequiredViewAsType(source, R.id.tvMealNo, "field 'tvMealNo'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
  }

  @Override
  public void unbind() {
    CateringSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above fires on any later call.
    this.target = null;

    target.backToMain = null;
    target.tvTime = null;
    target.tvPeopleCount = null;
    target.tvContactName = null;
    target.tvPhone = null;
    target.tvRemark = null;
    target.recyclerView = null;
    target.selectMealsLayout = null;
    target.tvMealNo = null;
    target.tvStoreName = null;

    // Removing the listener drops the anonymous class that captures the fragment, so the view no
    // longer references it.
    backToMainView.setOnClickListener(null);
    backToMainView = null;
  }
}
