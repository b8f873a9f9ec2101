/*
 * Looks up CouponDetailGoodsHolder's image, name and price views by ID and type and assigns them
 * to the holder's fields; unbind clears all three and throws IllegalStateException if called
 * again.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CouponDetailGoodsHolder_ViewBinding implements Unbinder {
  private CouponDetailGoodsHolder target;

  public CouponDetailGoodsHolder_ViewBinding(CouponDetailGoodsHolder target, View source) {
    this.target = target;

    // The image view must be a SimpleDraweeView, since the holder passes it to ImageLoader2.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponDetailGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
  }
}
