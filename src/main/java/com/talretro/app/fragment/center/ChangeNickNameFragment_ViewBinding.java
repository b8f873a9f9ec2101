/*
 * Binds ChangeNickNameFragment's nickname EditText from the layout through ButterKnife and clears
 * it on unbind. unbind throws IllegalStateException if the bindings were already cleared.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class ChangeNickNameFragment_ViewBinding implements Unbinder {
  private ChangeNickNameFragment target;

  public ChangeNickNameFragment_ViewBinding(ChangeNickNameFragment target, View source) {
    this.target = target;

    target.rtNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'rtNickName'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeNickNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtNickName = null;
  }
}
