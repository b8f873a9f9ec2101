/*
 * Connects the image, name, room-code and attention-count views of a SearchContentAnchorHolder to
 * its item view, and clears them once on unbind. A second unbind throws because the stored target
 * is already null.
 */
package com.talretro.app.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchContentAnchorHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null to mark the binding as cleared.
   */
  private SearchContentAnchorHolder target;

  public SearchContentAnchorHolder_ViewBinding(SearchContentAnchorHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the source view or has a different view
    // type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.roomCode = Utils.findRequiredViewAsType(source, R.id.room_code, "field 'roomCode'", TextView.class);
    target.attentionNumber = Utils.findRequiredViewAsType(source, R.id.attention_number, "field 'attentionNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchContentAnchorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call fails the null check.
    this.target = null;

    target.image = null;
    target.name = null;
    target.roomCode = null;
    target.attentionNumber = null;
  }
}
