/*
 * Binds the spec-group dialog's views to fields of a SpecGroupDialog and sends clicks on the
 * commit, decrease and plus views to its single onClick method. The constructor looks up each
 * required view by id and checks its type. It keeps the three clickable views so that unbind can
 * detach their listeners. unbind clears the target's fields and then those listeners, and it works
 * once only: a second call finds the target already null and throws.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class SpecGroupDialog_ViewBinding implements Unbinder {
  private SpecGroupDialog target;

  /**
   * These view fields exist only so that unbind can remove the click listeners attached in the
   * constructor.
   */
  private View commitView;
  private View decreaseView;
  private View plusView;

  public SpecGroupDialog_ViewBinding(final SpecGroupDialog target, View view) {
    this.target = target;

    target.specGroupRecycler = Utils.findRequiredViewAsType(view, R.id.specGroupRecycler, "field 'specGroupRecycler'", RecyclerView.class);
    // The view is fetched as a plain View first because it serves both as the commit field and as
    // a click source. castView then checks that it is a StateButton.
    View commitView = Utils.findRequiredView(view, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(commitView, R.id.commit, "field 'commit'", StateButton.class);
    this.commitView = commitView;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap reaches onClick once.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this one handler, so SpecGroupDialog.onClick must tell
        // them apart by the view it receives.
        target.onClick(v);
      }
    });
    View decreaseView = Utils.findRequiredView(view, R.id.decrease, "field 'decrease' and method 'onClick'");
    target.decrease = Utils.castView(decreaseView, R.id.decrease, "field 'decrease'", ImageView.class);
    this.decreaseView = decreaseView;
    decreaseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBuyNum = Utils.findRequiredViewAsType(view, R.id.tvBuyNum, "field 'tvBuyNum'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStockNumber = Utils.findRequiredViewAsType(view, R.id.tv_stock_number, "field 'tvStockNumber'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(view, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    View plusView = Utils.findRequiredView(view, R.id.plus, "field 'plus' and method 'onClick'");
    target.plus = Utils.castView(plusView, R.id.plus, "field 'plus'", ImageView.class);
    this.plusView = plusView;
    plusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecGroupDialog target = this.target;
    // target is null only after an earlier unbind, so this throw marks a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a nested or repeated unbind fails
    // at the guard instead of clearing the fields twice.
    this.target = null;

    target.specGroupRecycler = null;
    target.commit = null;
    target.decrease = null;
    target.tvBuyNum = null;
    target.tvPrice = null;
    target.tvStockNumber = null;
    target.tvSpec = null;
    target.plus = null;

    // Removing the listeners drops the anonymous classes that hold the final target, so the dialog
    // is no longer reachable through the views.
    commitView.setOnClickListener(null);
    commitView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
