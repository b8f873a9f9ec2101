/*
 * Attaches the tv_name TextView to a SearchProductConditionsHolder and clears it in unbind. Each
 * binding can be unbound only once.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talretro.app.R;

public class SearchProductConditionsHolder_ViewBinding implements Unbinder {
  private SearchProductConditionsHolder target;

  public SearchProductConditionsHolder_ViewBinding(SearchProductConditionsHolder target,
      View source) {
    this.target = target;

    // The required lookup throws if tv_name is missing or is not a TextView.
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchProductConditionsHolder target = this.target;
    // target is nulled first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
