/*
 * Wires the three views of a gift row into a LiveGifAdapter.ViewHolder and later clears them. The
 * constructor looks up each view by id in the row and casts it to the field's class, failing at
 * once if one is missing or of another type; unbind nulls the same three fields.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveGifAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveGifAdapter.ViewHolder target;

  public LiveGifAdapter$ViewHolder_ViewBinding(LiveGifAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemLiveGifImage = Utils.findRequiredViewAsType(source, R.id.item_live_gif_image, "field 'itemLiveGifImage'", SimpleDraweeView.class);
    target.itemLiveGifName = Utils.findRequiredViewAsType(source, R.id.item_live_gif_name, "field 'itemLiveGifName'", TextView.class);
    target.itemLiveGifMoney = Utils.findRequiredViewAsType(source, R.id.item_live_gif_money, "field 'itemLiveGifMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveGifAdapter.ViewHolder target = this.target;
    // A second unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLiveGifImage = null;
    target.itemLiveGifName = null;
    target.itemLiveGifMoney = null;
  }
}
