/*
 * Attaches ReportFragment's two views and its submit click, and detaches them in unbind. The
 * submit listener is ButterKnife's DebouncingOnClickListener, which drops a click coming too soon
 * after another before calling onViewClicked.
 */
package com.talretro.app.fragment.homepage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View submitView;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // A missing view throws at bind time; the quoted text names the field or method in that error.
    target.rtReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'rtReportContent'", EditText.class);
    target.tvWordNumber = Utils.findRequiredViewAsType(source, R.id.tv_word_number, "field 'tvWordNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtReportContent = null;
    target.tvWordNumber = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
