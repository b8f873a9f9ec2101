/*
 * Wires the five views of a gift item into the fields of VoteGifAdapter.ViewHolder, and unbind
 * releases them. The constructor binds at once, so every id must exist in the item layout with the
 * matching view type. A second unbind throws IllegalStateException.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VoteGifAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteGifAdapter.ViewHolder holder;

  public VoteGifAdapter$ViewHolder_ViewBinding(VoteGifAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Utils.findRequiredViewAsType fails at bind time, using the given field description in its
    // error, when the id is absent or the view has another type.
    holder.itemLiveGifImage = Utils.findRequiredViewAsType(source, R.id.item_live_gif_image, "field 'itemLiveGifImage'", SimpleDraweeView.class);
    holder.itemLiveGifName = Utils.findRequiredViewAsType(source, R.id.item_live_gif_name, "field 'itemLiveGifName'", TextView.class);
    holder.itemLiveGifMoney = Utils.findRequiredViewAsType(source, R.id.item_live_gif_money, "field 'itemLiveGifMoney'", TextView.class);
    holder.giftItem = Utils.findRequiredViewAsType(source, R.id.giftItem, "field 'giftItem'", RelativeLayout.class);
    holder.topDesc = Utils.findRequiredViewAsType(source, R.id.topDesc, "field 'topDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the binder's own reference has been dropped.
    VoteGifAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binder's own reference is cleared first, so any later unbind finds it null and throws.
    this.holder = null;

    holder.itemLiveGifImage = null;
    holder.itemLiveGifName = null;
    holder.itemLiveGifMoney = null;
    holder.giftItem = null;
    holder.topDesc = null;
  }
}
