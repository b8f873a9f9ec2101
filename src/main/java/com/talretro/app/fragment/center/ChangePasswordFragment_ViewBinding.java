/*
 * Attaches ChangePasswordFragment's three password fields and wires the change button's clicks,
 * debounced by ButterKnife's DebouncingOnClickListener, to onClick(View). The button has no field
 * in the fragment, so the binding keeps its own reference to it for unbind.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View changePwdView;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etOriginalPwd = Utils.findRequiredViewAsType(source, R.id.et_original_pwd, "field 'etOriginalPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etEnsurePwd = Utils.findRequiredViewAsType(source, R.id.et_ensure_pwd, "field 'etEnsurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sb_change_pwd, "method 'onClick'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the fragment can switch on its id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOriginalPwd = null;
    target.etNewPwd = null;
    target.etEnsurePwd = null;

    // The listener is removed before the reference is dropped, so the button stops calling into a
    // fragment whose fields are now null.
    changePwdView.setOnClickListener(null);
    changePwdView = null;
  }
}
