/*
 * Wires the four views of an upload slot item into the fields of
 * UploadImgAdapter.UploadImgViewHolder, and unbind releases them. The constructor binds at once,
 * so every id must exist in the layout with the matching view type. A second unbind throws
 * IllegalStateException.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UploadImgAdapter$UploadImgViewHolder_ViewBinding implements Unbinder {
  private UploadImgAdapter.UploadImgViewHolder holder;

  public UploadImgAdapter$UploadImgViewHolder_ViewBinding(UploadImgAdapter.UploadImgViewHolder holder, View source) {
    this.holder = holder;

    // Utils.findRequiredViewAsType fails at bind time, using the given field description in its
    // error, when the id is absent or the view has another type.
    holder.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    holder.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    holder.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    holder.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the binder's own reference has been dropped.
    UploadImgAdapter.UploadImgViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binder's own reference is cleared first, so any later unbind finds it null and throws.
    this.holder = null;

    holder.img = null;
    holder.progress = null;
    holder.imgDel = null;
    holder.desc = null;
  }
}
