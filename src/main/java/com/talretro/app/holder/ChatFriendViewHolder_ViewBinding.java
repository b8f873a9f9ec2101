/*
 * Fills ChatFriendViewHolder's five view fields from the row layout by ID and type, and nulls them
 * again in unbind. No click wiring is made here; the holder sets its own listeners on
 * itemFriendDel and itemFriendContent in setData. unbind may run only once; a second call throws
 * IllegalStateException.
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

public class ChatFriendViewHolder_ViewBinding implements Unbinder {
  private ChatFriendViewHolder target;

  public ChatFriendViewHolder_ViewBinding(ChatFriendViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the expected class, with the
    // quoted field name in the error.
    target.itemFriendHeader = Utils.findRequiredViewAsType(source, R.id.item_friend_header, "field 'itemFriendHeader'", SimpleDraweeView.class);
    target.itemFriendName = Utils.findRequiredViewAsType(source, R.id.item_friend_name, "field 'itemFriendName'", TextView.class);
    target.itemFriendDesc = Utils.findRequiredViewAsType(source, R.id.item_friend_desc, "field 'itemFriendDesc'", TextView.class);
    target.itemFriendDel = Utils.findRequiredViewAsType(source, R.id.item_friend_del, "field 'itemFriendDel'", StateButton.class);
    target.itemFriendContent = Utils.findRequiredViewAsType(source, R.id.item_friend_content, "field 'itemFriendContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatFriendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFriendHeader = null;
    target.itemFriendName = null;
    target.itemFriendDesc = null;
    target.itemFriendDel = null;
    target.itemFriendContent = null;
  }
}
