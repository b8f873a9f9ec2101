/*
 * Binds UserSuggestionFragment's four view fields and routes the submit button's taps to its
 * onClick, following ButterKnife's binding pattern. unbind releases them once and throws if it is
 * called again.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.nicespinner.NiceSpinner;

public class UserSuggestionFragment_ViewBinding implements Unbinder {
  private UserSuggestionFragment target;

  /**
   * The submit button has no fragment field, so this reference is the only way unbind can detach
   * its listener.
   */
  private View viewSubmit;

  public UserSuggestionFragment_ViewBinding(final UserSuggestionFragment target, View source) {
    this.target = target;

    View view;
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.content_editText, "field 'contentEditText'", EditText.class);
    target.LinearLayout = Utils.findRequiredViewAsType(source, R.id.LinearLayout, "field 'LinearLayout'", LinearLayout.class);
    target.nsSelectType = Utils.findRequiredViewAsType(source, R.id.ns_select_type, "field 'nsSelectType'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.sb_submit, "method 'onClick'");
    viewSubmit = view;
    // Debounced so that rapid repeat taps on submit are filtered; each tap that gets through still
    // sends a request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantName = null;
    target.contentEditText = null;
    target.LinearLayout = null;
    target.nsSelectType = null;

    // Removing the listener drops the fragment reference it captured from the view.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
