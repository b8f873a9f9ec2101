/*
 * Binds RefundDiliverDialog's title, close icon, list and commit button by id into the dialog's
 * fields. Clicks on the close icon and the commit button are routed to onClick() through
 * debouncing listeners. A missing or wrongly typed view makes the lookup throw with the field's
 * name.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class RefundDiliverDialog_ViewBinding implements Unbinder {
  private RefundDiliverDialog target;

  /**
   * These views are kept so unbind() can detach the two click listeners.
   */
  private View deleteView;
  private View commitView;

  public RefundDiliverDialog_ViewBinding(final RefundDiliverDialog target, View source) {
    this.target = target;

    target.popTitle = Utils.findRequiredViewAsType(source, R.id.pop_title, "field 'popTitle'", TextView.class);
    // The close icon is both a field and a click target, so one lookup serves both the cast field
    // and the listener.
    View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.reasonList = Utils.findRequiredViewAsType(source, R.id.reason_list, "field 'reasonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", StateButton.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RefundDiliverDialog target = this.target;
    // A second unbind() throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popTitle = null;
    target.ivDelete = null;
    target.reasonList = null;
    target.commit = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
