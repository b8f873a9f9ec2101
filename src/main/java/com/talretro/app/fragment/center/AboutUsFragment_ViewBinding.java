/*
 * Connects AboutUsFragment's annotated fields to views in the inflated layout through
 * ButterKnife's helpers, and routes taps on the contact button to its onClick. The constructor
 * does the lookups and sets the listener. unbind reverses both and may run only once.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  private View sbContactView;

  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.aboutUsContent = Utils.findRequiredViewAsType(source, R.id.about_us_content, "field 'aboutUsContent'", TextView.class);
    // The same view is assigned to sbContact and also kept in sbContactView, so unbind can later
    // detach its click listener.
    view = Utils.findRequiredView(source, R.id.sb_contact, "field 'sbContact' and method 'onClick'");
    target.sbContact = Utils.castView(view, R.id.sb_contact, "field 'sbContact'", StateButton.class);
    sbContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.aboutUsContent = null;
    target.sbContact = null;

    sbContactView.setOnClickListener(null);
    sbContactView = null;
  }
}
