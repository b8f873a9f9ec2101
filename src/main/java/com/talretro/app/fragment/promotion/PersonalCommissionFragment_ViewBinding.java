/*
 * Connects PersonalCommissionFragment to its inflated layout: the constructor looks up the list
 * and total views by id and routes taps on the back view to the fragment's onClick, and unbind
 * undoes both.
 */
package com.talretro.app.fragment.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class PersonalCommissionFragment_ViewBinding implements Unbinder {
  private PersonalCommissionFragment target;

  private View backView;

  public PersonalCommissionFragment_ViewBinding(final PersonalCommissionFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing or the view is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a repeat tap that comes before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCommissionFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.allPrice = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
