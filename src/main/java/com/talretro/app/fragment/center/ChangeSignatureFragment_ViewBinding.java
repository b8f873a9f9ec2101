/*
 * Binds ChangeSignatureFragment's signature EditText through ButterKnife and sets it to null on
 * unbind, which throws IllegalStateException if run a second time.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ChangeSignatureFragment_ViewBinding implements Unbinder {
  private ChangeSignatureFragment target;

  public ChangeSignatureFragment_ViewBinding(ChangeSignatureFragment target, View source) {
    this.target = target;

    target.rtSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'rtSignature'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeSignatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtSignature = null;
  }
}
