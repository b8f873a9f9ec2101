/*
 * Binds the holder's title TextView and GoodsViewGroup fields by id and nulls them on unbind,
 * which may run only once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.GoodsViewGroup;

public class CartSpecHolder_ViewBinding implements Unbinder {
  private CartSpecHolder target;

  public CartSpecHolder_ViewBinding(CartSpecHolder target, View source) {
    this.target = target;

    target.tvColorClassify = Utils.findRequiredViewAsType(source, R.id.tv_color_classify, "field 'tvColorClassify'", TextView.class);
    target.gvgSpec = Utils.findRequiredViewAsType(source, R.id.gvg_spec, "field 'gvgSpec'", GoodsViewGroup.class);
  }

  @Override
  public void unbind() {
    CartSpecHolder target = this.target;
    // target is cleared on the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColorClassify = null;
    target.gvgSpec = null;
  }
}
