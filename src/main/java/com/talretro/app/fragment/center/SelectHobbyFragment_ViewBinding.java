/*
 * Binds the selection counter TextView and the FlowLayout of a SelectHobbyFragment, and sends
 * clicks on the add icon to onViewClicked through a debouncing listener. The add icon's View is
 * kept only so that unbind can remove that listener. unbind may run once and throws if called
 * again.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.FlowLayout;

public class SelectHobbyFragment_ViewBinding implements Unbinder {
  private SelectHobbyFragment target;

  private View addSignatureView;

  public SelectHobbyFragment_ViewBinding(final SelectHobbyFragment target, View source) {
    this.target = target;

    View view;
    target.tvHasBeSelected = Utils.findRequiredViewAsType(source, R.id.tv_has_be_selected, "field 'tvHasBeSelected'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", FlowLayout.class);
    // The add icon has no field on the fragment; the lookup only needs the view to exist so a
    // click listener can be set on it.
    view = Utils.findRequiredView(source, R.id.iv_add_signature, "method 'onViewClicked'");
    addSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectHobbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasBeSelected = null;
    target.idFlowlayout = null;

    // The listener holds the fragment through the captured target, so it is removed before the
    // view reference is dropped.
    addSignatureView.setOnClickListener(null);
    addSignatureView = null;
  }
}
