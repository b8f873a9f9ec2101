/*
 * Wires the fragment's annotated fields and its close click to views found in the inflated layout,
 * and undoes that in unbind. The constructor writes each view straight into the target's
 * package-visible fields. It throws an exception naming the field if a required id is missing or
 * the view has the wrong type. unbind may run only once: it clears the target reference first so
 * that a second call throws, then nulls every bound field and detaches the close listener.
 */
package com.talretro.app.fragment.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CurrentPopularityRankFragment_ViewBinding implements Unbinder {
  private CurrentPopularityRankFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor installed.
   */
  private View closeView;

  public CurrentPopularityRankFragment_ViewBinding(final CurrentPopularityRankFragment target,
      View source) {
    this.target = target;

    target.sdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'sdvHead'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCurrentRank = Utils.findRequiredViewAsType(source, R.id.tv_current_rank, "field 'tvCurrentRank'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrelim = Utils.findRequiredViewAsType(source, R.id.tv_prelim, "field 'tvPrelim'", TextView.class);
    target.tvSemi = Utils.findRequiredViewAsType(source, R.id.tv_semi, "field 'tvSemi'", TextView.class);
    target.tvSemifinal = Utils.findRequiredViewAsType(source, R.id.tv_semifinal, "field 'tvSemifinal'", TextView.class);
    target.tvFinal = Utils.findRequiredViewAsType(source, R.id.tv_final, "field 'tvFinal'", TextView.class);
    target.tvFinals = Utils.findRequiredViewAsType(source, R.id.tv_finals, "field 'tvFinals'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding one to
    // onViewClicked, which presses back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CurrentPopularityRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvHead = null;
    target.tvName = null;
    target.tvCurrentRank = null;
    target.tvNumber = null;
    target.tvTotal = null;
    target.tvPrelim = null;
    target.tvSemi = null;
    target.tvSemifinal = null;
    target.tvFinal = null;
    target.tvFinals = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
