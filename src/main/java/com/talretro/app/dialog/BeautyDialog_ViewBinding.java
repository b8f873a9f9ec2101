/*
 * Finds BeautyDialog's slider, four radio buttons and radio group by id and assigns them to its
 * fields, and unbind nulls them. No listeners are set here, because BeautyDialog attaches its own
 * in onCreateView.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class BeautyDialog_ViewBinding implements Unbinder {
  private BeautyDialog target;

  public BeautyDialog_ViewBinding(BeautyDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the declared type, so the
    // layout must contain all six views.
    target.beautySeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_seekBar, "field 'beautySeekBar'", SeekBar.class);
    target.nenfu = Utils.findRequiredViewAsType(source, R.id.nenfu, "field 'nenfu'", RadioButton.class);
    target.meibai = Utils.findRequiredViewAsType(source, R.id.meibai, "field 'meibai'", RadioButton.class);
    target.shoulian = Utils.findRequiredViewAsType(source, R.id.shoulian, "field 'shoulian'", RadioButton.class);
    target.dayan = Utils.findRequiredViewAsType(source, R.id.dayan, "field 'dayan'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    BeautyDialog target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beautySeekBar = null;
    target.nenfu = null;
    target.meibai = null;
    target.shoulian = null;
    target.dayan = null;
    target.radioGroup = null;
  }
}
