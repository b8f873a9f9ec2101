/*
 * Looks up the holder's five bound views by id in the source view and assigns them to its fields;
 * unbind nulls each field and the target reference, and may run only once.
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

public class FavoriteGoodsHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only until the first unbind.
   */
  private FavoriteGoodsHolder target;

  public FavoriteGoodsHolder_ViewBinding(FavoriteGoodsHolder target, View source) {
    this.target = target;

    // Each lookup is required, so the layout must hold every id with a matching view type or
    // ButterKnife throws.
    target.itemFavoritesGoodsImg = Utils.findRequiredViewAsType(source, R.id.item_favorites_goods_img, "field 'itemFavoritesGoodsImg'", SimpleDraweeView.class);
    target.itemFavoritesGoodsName = Utils.findRequiredViewAsType(source, R.id.item_favorites_goods_name, "field 'itemFavoritesGoodsName'", TextView.class);
    target.itemFavoritesGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_favorites_goods_price, "field 'itemFavoritesGoodsPrice'", TextView.class);
    target.sbGoodsDel = Utils.findRequiredViewAsType(source, R.id.item_goods_del, "field 'sbGoodsDel'", StateButton.class);
    target.llGoodsContent = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'llGoodsContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteGoodsHolder target = this.target;
    // target is already null on a second unbind, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the holder's view references once the binding ends.
    target.itemFavoritesGoodsImg = null;
    target.itemFavoritesGoodsName = null;
    target.itemFavoritesGoodsPrice = null;
    target.sbGoodsDel = null;
    target.llGoodsContent = null;
  }
}
