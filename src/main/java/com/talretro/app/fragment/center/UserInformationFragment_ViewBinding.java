/*
 * Binds UserInformationFragment to its layout. The constructor looks up each view by id, assigns
 * it to the fragment's fields, and gives the nine row containers a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this: it clears the fragment's view fields and
 * detaches the listeners, and it may be called only once.
 */
package com.talretro.app.fragment.center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInformationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind finds null and throws.
   */
  private UserInformationFragment target;

  /**
   * Kept only so unbind can remove this listener; there is one such field per clickable row.
   */
  private View userHeadView;

  private View userNicknameView;

  private View userSexView;

  private View userStarView;

  private View userLocationView;

  private View userSignatureView;

  private View userLabelView;

  private View userQrcodeView;

  private View userSettingView;

  public UserInformationFragment_ViewBinding(final UserInformationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // is not of the given type.
    target.userInformationHeader = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'userInformationHeader'", SimpleDraweeView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.head_progress, "field 'progressBar'", ProgressBar.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.userStar = Utils.findRequiredViewAsType(source, R.id.user_star, "field 'userStar'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.userLabel = Utils.findRequiredViewAsType(source, R.id.user_label, "field 'userLabel'", TextView.class);
    target.rlHost = Utils.findRequiredViewAsType(source, R.id.rl_host, "field 'rlHost'", RelativeLayout.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    // Each row listener is a DebouncingOnClickListener, so a quick repeated tap does not fire
    // twice. The tapped View is passed through so that onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.rl_user_head, "method 'onViewClicked'");
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_nickname, "method 'onViewClicked'");
    userNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'onViewClicked'");
    userSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_star, "method 'onViewClicked'");
    userStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_location, "method 'onViewClicked'");
    userLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_signature, "method 'onViewClicked'");
    userSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_label, "method 'onViewClicked'");
    userLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_qrcode, "method 'onViewClicked'");
    userQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_setting, "method 'onViewClicked'");
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInformationFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so the fragment must not touch these views.
    target.userInformationHeader = null;
    target.progressBar = null;
    target.userNickname = null;
    target.userSex = null;
    target.userStar = null;
    target.userLocation = null;
    target.userSignature = null;
    target.userLabel = null;
    target.rlHost = null;
    target.rvLabel = null;

    // Listeners are removed before the references are dropped, so the row views stop calling into
    // the fragment.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    userNicknameView.setOnClickListener(null);
    userNicknameView = null;
    userSexView.setOnClickListener(null);
    userSexView = null;
    userStarView.setOnClickListener(null);
    userStarView = null;
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    userSignatureView.setOnClickListener(null);
    userSignatureView = null;
    userLabelView.setOnClickListener(null);
    userLabelView = null;
    userQrcodeView.setOnClickListener(null);
    userQrcodeView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
  }
}
