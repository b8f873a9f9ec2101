/*
 * Wires six views of the account screen into a MyAccountFragment: three name TextViews and three
 * StateButtons, one pair each for QQ, WeChat and Sina. Every one of them sends its clicks to the
 * fragment's single onClick(View) through a DebouncingOnClickListener. The constructor looks up
 * each view by id in the source hierarchy and assigns the typed field on the target. It also keeps
 * the raw View in a private field so that unbind can later detach its listener. unbind may run
 * only once, and it leaves the fragment's six view fields null.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;

public class MyAccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private MyAccountFragment target;

  /**
   * The raw view is kept only so unbind can remove its click listener; the five fields below
   * follow the same pattern.
   */
  private View qqNameView;

  private View qqBindingView;

  private View weChatNameView;

  private View weChatBindingView;

  private View sinaNameView;

  private View sinaBindingView;

  public MyAccountFragment_ViewBinding(final MyAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so a missing view fails here at binding time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.qq_name, "field 'qqName' and method 'onClick'");
    target.qqName = Utils.castView(view, R.id.qq_name, "field 'qqName'", TextView.class);
    qqNameView = view;
    // All six listeners call the same onClick, so the fragment must tell the sources apart by the
    // id of v; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_binding, "field 'qqBinding' and method 'onClick'");
    target.qqBinding = Utils.castView(view, R.id.qq_binding, "field 'qqBinding'", StateButton.class);
    qqBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_name, "field 'weChatName' and method 'onClick'");
    target.weChatName = Utils.castView(view, R.id.weChat_name, "field 'weChatName'", TextView.class);
    weChatNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChat_binding, "field 'weChatBinding' and method 'onClick'");
    target.weChatBinding = Utils.castView(view, R.id.weChat_binding, "field 'weChatBinding'", StateButton.class);
    weChatBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_name, "field 'sinaName' and method 'onClick'");
    target.sinaName = Utils.castView(view, R.id.sina_name, "field 'sinaName'", TextView.class);
    sinaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_binding, "field 'sinaBinding' and method 'onClick'");
    target.sinaBinding = Utils.castView(view, R.id.sina_binding, "field 'sinaBinding'", StateButton.class);
    sinaBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountFragment target = this.target;
    // A second call throws at once rather than going on, because the private view fields below are
    // already null after the first call and setOnClickListener on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of this hierarchy.
    target.qqName = null;
    target.qqBinding = null;
    target.weChatName = null;
    target.weChatBinding = null;
    target.sinaName = null;
    target.sinaBinding = null;

    // Each listener holds the fragment through the captured target, so the listener is removed
    // before the view reference is dropped.
    qqNameView.setOnClickListener(null);
    qqNameView = null;
    qqBindingView.setOnClickListener(null);
    qqBindingView = null;
    weChatNameView.setOnClickListener(null);
    weChatNameView = null;
    weChatBindingView.setOnClickListener(null);
    weChatBindingView = null;
    sinaNameView.setOnClickListener(null);
    sinaNameView = null;
    sinaBindingView.setOnClickListener(null);
    sinaBindingView = null;
  }
}
