/*
 * Binds the recommended-products layout's count text, pull-to-refresh list and panel container
 * onto the matching fields of a StreamingRecommendDialog. No click listeners are set here. unbind
 * clears the three fields and may run once only, because a second call finds the target already
 * cleared and throws.
 */
package com.talretro.app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.prinevo.refresh.PullToRefreshRecyclerView;

public class StreamingRecommendDialog_ViewBinding implements Unbinder {
  private StreamingRecommendDialog target;

  public StreamingRecommendDialog_ViewBinding(StreamingRecommendDialog target, View view) {
    this.target = target;

    target.goodsCount = Utils.findRequiredViewAsType(view, R.id.goodsCount, "field 'goodsCount'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(view, R.id.goods_list, "field 'goodsList'", PullToRefreshRecyclerView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(view, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StreamingRecommendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so any later unbind stops at the guard
    // above.
    this.target = null;

    target.goodsCount = null;
    target.goodsList = null;
    target.layoutRecommend = null;
  }
}
