/*
 * Connects the name label and the GoodsViewGroup of a SpecGroupsHolder to its item view, and
 * clears both on a single unbind.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.GoodsViewGroup;

public class SpecGroupsHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null after unbind.
   */
  private SpecGroupsHolder target;

  public SpecGroupsHolder_ViewBinding(SpecGroupsHolder target, View source) {
    this.target = target;

    target.tvColorClassify = Utils.findRequiredViewAsType(source, R.id.tv_color_classify, "field 'tvColorClassify'", TextView.class);
    // Throws, naming the field, if gvg_spec is missing or is not a GoodsViewGroup.
    target.gvgSpec = Utils.findRequiredViewAsType(source, R.id.gvg_spec, "field 'gvgSpec'", GoodsViewGroup.class);
  }

  @Override
  public void unbind() {
    SpecGroupsHolder target = this.target;
    // A second unbind throws here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColorClassify = null;
    target.gvgSpec = null;
  }
}
