/*
 * Connects nine views of the profile layout to the fields of an OtherInformationFragment, each
 * looked up by id in the source hierarchy and cast to the field's type. unbind clears the fields
 * again. No click listeners are attached here, so unbind only has to null the fields and may run
 * once.
 */
package com.talretro.app.fragment.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OtherInformationFragment_ViewBinding implements Unbinder {
  private OtherInformationFragment target;

  public OtherInformationFragment_ViewBinding(OtherInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch fails during binding.
    target.userInformationHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userInformationHeader'", SimpleDraweeView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.userStar = Utils.findRequiredViewAsType(source, R.id.user_star, "field 'userStar'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.userLabel = Utils.findRequiredViewAsType(source, R.id.user_label, "field 'userLabel'", TextView.class);
    target.rlHost = Utils.findRequiredViewAsType(source, R.id.rl_host, "field 'rlHost'", RelativeLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherInformationFragment target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of this hierarchy.
    target.userInformationHeader = null;
    target.userNickname = null;
    target.userSex = null;
    target.userStar = null;
    target.userLocation = null;
    target.userSignature = null;
    target.userLabel = null;
    target.rlHost = null;
    target.rvLabel = null;
  }
}
