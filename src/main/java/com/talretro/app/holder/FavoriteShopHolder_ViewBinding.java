/*
 * Connects a FavoriteShopHolder to the six views of its row and later detaches them. The
 * constructor looks up each view by id in source and stores it on the holder's fields, and unbind
 * clears those same fields and may run only once for each binding.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class FavoriteShopHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
   */
  private FavoriteShopHolder target;

  public FavoriteShopHolder_ViewBinding(FavoriteShopHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or holds a view of
    // another type, so a layout missing any of these ids cannot be bound.
    target.itemFavoritesShopImg = Utils.findRequiredViewAsType(source, R.id.item_favorites_shop_img, "field 'itemFavoritesShopImg'", SimpleDraweeView.class);
    target.itemFavoritesShopName = Utils.findRequiredViewAsType(source, R.id.item_favorites_shop_name, "field 'itemFavoritesShopName'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.tv_focus_number, "field 'tvFocusNumber'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llShopContent = Utils.findRequiredViewAsType(source, R.id.ll_shop_content, "field 'llShopContent'", LinearLayout.class);
    target.sbShopDel = Utils.findRequiredViewAsType(source, R.id.item_shop_del, "field 'sbShopDel'", StateButton.class);
  }

  @Override
  public void unbind() {
    FavoriteShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFavoritesShopImg = null;
    target.itemFavoritesShopName = null;
    target.tvFocusNumber = null;
    target.tvScore = null;
    target.llShopContent = null;
    target.sbShopDel = null;
  }
}
