/*
 * Resolves every view that LiveAuthFragment binds with @BindView from the inflated layout,
 * checking and casting each one by id. Clicks on commit and agreement are sent to the fragment's
 * onClick through a debouncing listener. unbind nulls all those fields and detaches both
 * listeners, and may run only once.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;

public class LiveAuthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private LiveAuthFragment target;

  /**
   * commitView and agreementView are held separately because unbind must remove their listeners
   * after the fragment fields are already null.
   */
  private View commitView;

  private View agreementView;

  public LiveAuthFragment_ViewBinding(final LiveAuthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable has run on the main thread. A rapid double tap on commit therefore reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step. It fails with the field name if the view
    // is absent or has the wrong type.
    target.liveAuthenticationCheck = Utils.findRequiredViewAsType(source, R.id.live_authentication_check, "field 'liveAuthenticationCheck'", CheckBox.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.liveAuthenticationName = Utils.findRequiredViewAsType(source, R.id.live_authentication_name, "field 'liveAuthenticationName'", ClearEditText.class);
    target.liveCardNum = Utils.findRequiredViewAsType(source, R.id.live_card_num, "field 'liveCardNum'", ClearEditText.class);
    target.livePhoneNum = Utils.findRequiredViewAsType(source, R.id.live_phone_num, "field 'livePhoneNum'", ClearEditText.class);
    target.liveQqNum = Utils.findRequiredViewAsType(source, R.id.live_qq_num, "field 'liveQqNum'", ClearEditText.class);
    target.liveWechat = Utils.findRequiredViewAsType(source, R.id.live_wechat, "field 'liveWechat'", ClearEditText.class);
    target.liveAlipayNum = Utils.findRequiredViewAsType(source, R.id.live_alipay_num, "field 'liveAlipayNum'", ClearEditText.class);
    target.liveAlipayName = Utils.findRequiredViewAsType(source, R.id.live_alipay_name, "field 'liveAlipayName'", ClearEditText.class);
    target.liveEmail = Utils.findRequiredViewAsType(source, R.id.live_email, "field 'liveEmail'", ClearEditText.class);
    target.uploadImg = Utils.findRequiredViewAsType(source, R.id.uploadImg, "field 'uploadImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveAuthFragment target = this.target;
    // A second unbind throws instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment holding views from a destroyed layout.
    target.commit = null;
    target.liveAuthenticationCheck = null;
    target.layoutBottom = null;
    target.liveAuthenticationName = null;
    target.liveCardNum = null;
    target.livePhoneNum = null;
    target.liveQqNum = null;
    target.liveWechat = null;
    target.liveAlipayNum = null;
    target.liveAlipayName = null;
    target.liveEmail = null;
    target.uploadImg = null;
    target.agreement = null;

    // Removing the listeners drops their captured reference to the fragment.
    commitView.setOnClickListener(null);
    commitView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
