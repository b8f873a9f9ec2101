/*
 * Binds the auth TextView of a LiveNoAuthFragment and routes its debounced clicks to the
 * fragment's onClick. unbind may be called once; it nulls the field and detaches the listener
 * through the saved viewAuth reference.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class LiveNoAuthFragment_ViewBinding implements Unbinder {
  private LiveNoAuthFragment target;

  private View viewAuth;

  public LiveNoAuthFragment_ViewBinding(final LiveNoAuthFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.auth, "field 'auth' and method 'onClick'");
    target.auth = Utils.castView(view, R.id.auth, "field 'auth'", TextView.class);
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveNoAuthFragment target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auth = null;

    viewAuth.setOnClickListener(null);
    viewAuth = null;
  }
}
