/*
 * Connects the views of FindThePasswordFragment's layout to its fields and routes clicks on three
 * views to its onClick. The constructor looks up each view in source by id, casts it where a field
 * needs a specific type, and keeps the clickable views so that unbind can later detach their
 * listeners. unbind undoes all of this and may run only once.
 */
package com.talretro.app.fragment.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class FindThePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null means the bindings are gone.
   */
  private FindThePasswordFragment target;

  private View viewGetVerificationCode;

  private View viewSend;

  private View viewGoToLogin;

  public FindThePasswordFragment_ViewBinding(final FindThePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name in its message if the id is missing
    // from source or the view has the wrong type.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.againPassword = Utils.findRequiredViewAsType(source, R.id.again_password, "field 'againPassword'", EditText.class);
    // GetVerificationCode is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.GetVerificationCode, "field 'GetVerificationCode' and method 'onClick'");
    target.GetVerificationCode = Utils.castView(view, R.id.GetVerificationCode, "field 'GetVerificationCode'", StateButton.class);
    viewGetVerificationCode = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // send and go_to_login are only click targets, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_login, "method 'onClick'");
    viewGoToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindThePasswordFragment target = this.target;
    // A second call throws here instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.verificationCode = null;
    target.password = null;
    target.againPassword = null;
    target.GetVerificationCode = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewGoToLogin.setOnClickListener(null);
    viewGoToLogin = null;
  }
}
