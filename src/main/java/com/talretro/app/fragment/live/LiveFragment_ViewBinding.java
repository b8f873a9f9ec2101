/*
 * Extends the parent room-info binding with the live fragment's chat, gift and like views. The
 * constructor lets the parent bind its views first, then finds each view here by id and throws if
 * one is missing or has the wrong type. The two chat buttons also get debounced listeners that
 * call the shared onClick, which switches on the view id. unbind clears this class's fields and
 * listeners, then hands over to the parent's unbind, and throws if run twice.
 */
package com.talretro.app.fragment.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.FlowLikeView;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveFragment_ViewBinding extends RoomInfoFragment_ViewBinding {
  /**
   * This class's own reference to the fragment. unbind clears it, so a second call throws.
   */
  private LiveFragment target3;

  private View chatBackView;

  private View chatSendView;

  public LiveFragment_ViewBinding(final LiveFragment target3, View source) {
    // The parent binds first, so its fields are set before the chat views are looked up.
    super(target3, source);
    this.target3 = target3;

    target3.chatList = Utils.findRequiredViewAsType(source, R.id.chatList, "field 'chatList'", RecyclerView.class);
    target3.giftList = Utils.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", GiftLinearLayout.class);
    target3.gifGift = Utils.findRequiredViewAsType(source, R.id.gifGift, "field 'gifGift'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.chatBack, "field 'chatBack' and method 'onClick'");
    // The same found view fills the field and receives the listener, so castView only checks its
    // type without a second lookup.
    target3.chatBack = Utils.castView(view, R.id.chatBack, "field 'chatBack'", ImageView.class);
    chatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target3.onClick(v);
      }
    });
    target3.chatContent = Utils.findRequiredViewAsType(source, R.id.chatContent, "field 'chatContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chatSend, "field 'chatSend' and method 'onClick'");
    target3.chatSend = Utils.castView(view, R.id.chatSend, "field 'chatSend'", TextView.class);
    chatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target3.onClick(v);
      }
    });
    target3.chatLayout = Utils.findRequiredViewAsType(source, R.id.chatLayout, "field 'chatLayout'", LinearLayout.class);
    target3.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", FlowLikeView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.chatList = null;
    target3.giftList = null;
    target3.gifGift = null;
    target3.chatBack = null;
    target3.chatContent = null;
    target3.chatSend = null;
    target3.chatLayout = null;
    target3.likeView = null;

    chatBackView.setOnClickListener(null);
    chatBackView = null;
    chatSendView.setOnClickListener(null);
    chatSendView = null;

    // The parent's unbinding runs last, after this class's fields and listeners are already
    // cleared.
    super.unbind();
  }
}
