/*
 * Binds the setting dialog's flip, clear and subtitle views to StreamingSettingDialog fields and
 * sends clicks on those three plus flash and mute to its single onClick method. Each clickable
 * view is kept in a field of its own so that unbind can remove its listener. unbind clears the
 * target's three view fields and then all five listeners. It may run once only: a second call
 * finds the target already null and throws.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class StreamingSettingDialog_ViewBinding implements Unbinder {
  private StreamingSettingDialog target;

  private View flipView;
  private View clearView;
  private View subtitleView;
  private View flashView;
  private View muteView;

  public StreamingSettingDialog_ViewBinding(final StreamingSettingDialog target, View view) {
    this.target = target;

    // The view is fetched untyped because it serves as both the flip field and a click source.
    // castView then checks that it is a TextView.
    View flipView = Utils.findRequiredView(view, R.id.flip, "field 'flip' and method 'onClick'");
    target.flip = Utils.castView(flipView, R.id.flip, "field 'flip'", TextView.class);
    this.flipView = flipView;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a double tap does not toggle twice.
    flipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View clearView = Utils.findRequiredView(view, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(clearView, R.id.clear, "field 'clear'", TextView.class);
    this.clearView = clearView;
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View subtitleView = Utils.findRequiredView(view, R.id.subtitle, "field 'subtitle' and method 'onClick'");
    target.subtitle = Utils.castView(subtitleView, R.id.subtitle, "field 'subtitle'", TextView.class);
    this.subtitleView = subtitleView;
    subtitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // flash has no field on the dialog. Only its click handler is bound, so this binding is the
    // only holder of the view.
    View flashView = Utils.findRequiredView(view, R.id.flash, "method 'onClick'");
    this.flashView = flashView;
    flashView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like flash, mute is bound for clicks only, and StreamingSettingDialog.onClick tells the two
    // apart by view id.
    View muteView = Utils.findRequiredView(view, R.id.mute, "method 'onClick'");
    this.muteView = muteView;
    muteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StreamingSettingDialog target = this.target;
    // target is null only after an earlier unbind, so this throw marks a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flip = null;
    target.clear = null;
    target.subtitle = null;

    // Listeners are removed from all five views, including flash and mute, whose fields were never
    // set on the target.
    flipView.setOnClickListener(null);
    flipView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    subtitleView.setOnClickListener(null);
    subtitleView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    muteView.setOnClickListener(null);
    muteView = null;
  }
}
