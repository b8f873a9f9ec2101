/*
 * Connects ThreePartyRegisterFragment's layout views to its fields and sends clicks on the code
 * button and the commit button to its onClick. Both clickable views are kept so that unbind can
 * remove their listeners. unbind may run only once.
 */
package com.talretro.app.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;

public class ThreePartyRegisterFragment_ViewBinding implements Unbinder {
  private ThreePartyRegisterFragment target;

  private View viewRegisterCode;

  private View viewBindingCommit;

  public ThreePartyRegisterFragment_ViewBinding(final ThreePartyRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    // The code button is found once as a View, cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.three_party_register_code, "field 'threePartyRegisterCode' and method 'onClick'");
    target.threePartyRegisterCode = Utils.castView(view, R.id.three_party_register_code, "field 'threePartyRegisterCode'", StateButton.class);
    viewRegisterCode = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing id, or a view that is not a ClearEditText, fails here with the quoted field name
    // in the message.
    target.registerBindingPhone = Utils.findRequiredViewAsType(source, R.id.register_binding_phone, "field 'registerBindingPhone'", ClearEditText.class);
    target.registerBindingCode = Utils.findRequiredViewAsType(source, R.id.register_binding_code, "field 'registerBindingCode'", ClearEditText.class);
    // register_binding_commit is only a click target, so it sets no field.
    view = Utils.findRequiredView(source, R.id.register_binding_commit, "method 'onClick'");
    viewBindingCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThreePartyRegisterFragment target = this.target;
    // Guards against a second unbind, which would otherwise run on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threePartyRegisterCode = null;
    target.registerBindingPhone = null;
    target.registerBindingCode = null;

    // Clearing the listeners stops the views from calling into the fragment after unbind.
    viewRegisterCode.setOnClickListener(null);
    viewRegisterCode = null;
    viewBindingCommit.setOnClickListener(null);
    viewBindingCommit = null;
  }
}
