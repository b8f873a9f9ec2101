/*
 * Wires the six views of an upload-cover grid cell into an UploadImgViewHolder: image, progress
 * bar, delete button, outer cell, add panel and image panel. Each lookup fails at once if the id
 * is absent or the view is not of the named class, and unbind nulls the same six fields.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UploadCoverAdapter$UploadImgViewHolder_ViewBinding implements Unbinder {
  private UploadCoverAdapter.UploadImgViewHolder target;

  public UploadCoverAdapter$UploadImgViewHolder_ViewBinding(
      UploadCoverAdapter.UploadImgViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
    // The holder casts coverItem's layout params to grid layout params, so this view must be the
    // cell's root inside the grid.
    target.coverItem = Utils.findRequiredViewAsType(source, R.id.cover_item, "field 'coverItem'", RelativeLayout.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    target.layoutImg = Utils.findRequiredViewAsType(source, R.id.layout_img, "field 'layoutImg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadCoverAdapter.UploadImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind reach the exception above.
    this.target = null;

    target.img = null;
    target.progress = null;
    target.imgDel = null;
    target.coverItem = null;
    target.layoutAdd = null;
    target.layoutImg = null;
  }
}
