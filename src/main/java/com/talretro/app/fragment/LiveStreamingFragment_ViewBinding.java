/*
 * Wires a LiveStreamingFragment to its layout. The constructor looks up each view the fragment
 * uses by id inside a given root view and stores it in the matching fragment field. It also
 * attaches click listeners to eleven of those views, all forwarding to the fragment's single
 * onClick, and keeps those eleven in private fields so unbind can later detach their listeners.
 * unbind reverses the work: it nulls every fragment field it filled, then removes the listeners.
 * It may run only once per binding, since a second call throws.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.FlowLikeView;
import com.talretro.app.widget.MarqueeView;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 视频直播
 */

public class LiveStreamingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; non-null from construction until unbind, which sets it to null and
   * uses that null to reject a repeated call.
   */
  private LiveStreamingFragment target;

  /**
   * Each of these eleven fields holds a view that got a click listener, so unbind can still reach
   * it to clear the listener after it has nulled the fragment's own reference to the same view.
   */
  private View lookNumberView;
  private View liveStreamingSettingView;
  private View msgBackView;
  private View msgSendView;
  private View liveStreamingMessageView;
  private View liveStreamingGoodsView;
  private View liveStreamingBeautyView;
  private View liveStreamingShareView;
  private View liveStreamingCloseView;
  private View contributionView;
  private View liveStreamingChatView;

  /**
   * source is the root view searched for each id. Every lookup here is required, so a missing id
   * or a view of the wrong class makes the constructor throw with the quoted field name, and the
   * layout must therefore contain all of these ids.
   */
  public LiveStreamingFragment_ViewBinding(final LiveStreamingFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click-bound view, holding it as a plain View long enough to
    // cast it into the fragment field, save it and attach the listener.
    View view;
    target.videoHeadImage = Utils.findRequiredViewAsType(source, R.id.video_headImage, "field 'videoHeadImage'", SimpleDraweeView.class);
    // Click-bound views are fetched untyped and then cast, rather than fetched typed in one call,
    // because the untyped reference is what gets saved and given the listener; the description
    // names both the field and the method so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.lookNumber, "field 'lookNumber' and method 'onClick'");
    target.lookNumber = Utils.castView(view, R.id.lookNumber, "field 'lookNumber'", TextView.class);
    lookNumberView = view;
    // The debouncing listener ignores a click that arrives before the re-enable posted after the
    // previous debounced click, so a fast double tap normally reaches onClick once; the anonymous
    // class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same onClick with itself as v, so the fragment must tell the
        // buttons apart from v, for example by its id.
        target.onClick(v);
      }
    });
    // Views without a click handler are fetched and cast in one step and are not kept anywhere
    // else in this class, so unbind only has to null the fragment field.
    target.videoRoomNumber = Utils.findRequiredViewAsType(source, R.id.video_roomNumber, "field 'videoRoomNumber'", TextView.class);
    target.giftLinearLayout = Utils.findRequiredViewAsType(source, R.id.GiftLinearLayout, "field 'giftLinearLayout'", GiftLinearLayout.class);
    target.voidContent = Utils.findRequiredViewAsType(source, R.id.void_content, "field 'voidContent'", EditText.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", LinearLayout.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.giftGifImage = Utils.findRequiredViewAsType(source, R.id.gift_gif_image, "field 'giftGifImage'", SimpleDraweeView.class);
    // Same pattern as lookNumber: cast into the fragment field, saved for unbind, click forwarded
    // to onClick.
    view = Utils.findRequiredView(source, R.id.live_streaming_setting, "field 'liveStreamingSetting' and method 'onClick'");
    target.liveStreamingSetting = Utils.castView(view, R.id.live_streaming_setting, "field 'liveStreamingSetting'", ImageView.class);
    liveStreamingSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoAttentionNumber = Utils.findRequiredViewAsType(source, R.id.video_attentionNumber, "field 'videoAttentionNumber'", TextView.class);
    target.liveStreamingFunction = Utils.findRequiredViewAsType(source, R.id.live_streaming_function, "field 'liveStreamingFunction'", LinearLayout.class);
    target.liveInfoTop = Utils.findRequiredViewAsType(source, R.id.live_info_top, "field 'liveInfoTop'", RelativeLayout.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    target.liveTopLeft = Utils.findRequiredViewAsType(source, R.id.live_top_left, "field 'liveTopLeft'", RelativeLayout.class);
    target.liveTopRight = Utils.findRequiredViewAsType(source, R.id.live_top_right, "field 'liveTopRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.msg_back, "field 'msgBack' and method 'onClick'");
    target.msgBack = Utils.castView(view, R.id.msg_back, "field 'msgBack'", ImageView.class);
    msgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_send, "field 'msgSend' and method 'onClick'");
    target.msgSend = Utils.castView(view, R.id.msg_send, "field 'msgSend'", TextView.class);
    msgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveInfoLay = Utils.findRequiredViewAsType(source, R.id.live_info_lay, "field 'liveInfoLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_streaming_message, "field 'liveStreamingMessage' and method 'onClick'");
    target.liveStreamingMessage = Utils.castView(view, R.id.live_streaming_message, "field 'liveStreamingMessage'", ImageView.class);
    liveStreamingMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_streaming_goods, "field 'liveStreamingGoods' and method 'onClick'");
    target.liveStreamingGoods = Utils.castView(view, R.id.live_streaming_goods, "field 'liveStreamingGoods'", ImageView.class);
    liveStreamingGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_streaming_beauty, "field 'liveStreamingBeauty' and method 'onClick'");
    target.liveStreamingBeauty = Utils.castView(view, R.id.live_streaming_beauty, "field 'liveStreamingBeauty'", ImageView.class);
    liveStreamingBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_streaming_share, "field 'liveStreamingShare' and method 'onClick'");
    target.liveStreamingShare = Utils.castView(view, R.id.live_streaming_share, "field 'liveStreamingShare'", ImageView.class);
    liveStreamingShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_streaming_close, "field 'liveStreamingClose' and method 'onClick'");
    target.liveStreamingClose = Utils.castView(view, R.id.live_streaming_close, "field 'liveStreamingClose'", ImageView.class);
    liveStreamingCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contribution, "field 'contribution' and method 'onClick'");
    target.contribution = Utils.castView(view, R.id.contribution, "field 'contribution'", TextView.class);
    contributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name coinAmount differs from its id; the view is still found by R.id.amount, and
    // the quoted name is only used in error messages.
    target.coinAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'coinAmount'", TextView.class);
    // redpoint is the only field bound as an untyped View, so its layout element may be any View
    // subclass.
    target.redpoint = Utils.findRequiredView(source, R.id.redpoint, "field 'redpoint'");
    target.reportFunction = Utils.findRequiredViewAsType(source, R.id.reportFunction, "field 'reportFunction'", ImageView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", FlowLikeView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
    target.videoFollow = Utils.findRequiredViewAsType(source, R.id.video_follow, "field 'videoFollow'", ImageView.class);
    target.voidoPersont = Utils.findRequiredViewAsType(source, R.id.voido_persont, "field 'voidoPersont'", LinearLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_streaming_chat, "field 'liveStreamingChat' and method 'onClick'");
    target.liveStreamingChat = Utils.castView(view, R.id.live_streaming_chat, "field 'liveStreamingChat'", ImageView.class);
    liveStreamingChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last lookup; once the constructor returns, every fragment field above is non-null until
    // unbind.
    target.layoutLivestreaming = Utils.findRequiredViewAsType(source, R.id.layout_livestreaming, "field 'layoutLivestreaming'", RelativeLayout.class);
  }

  /**
   * Runs in a fixed order: the target is checked and cleared first, then the fragment fields are
   * nulled, then the listeners are removed through the saved views.
   */
  @Override
  public void unbind() {
    LiveStreamingFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so this binding no longer refers to the fragment and any later unbind is
    // rejected.
    this.target = null;

    // Nulls all 36 fields filled in the constructor, so the fragment keeps no references into a
    // view tree being discarded; fragment code that touches these fields after unbind sees null.
    target.videoHeadImage = null;
    target.lookNumber = null;
    target.videoRoomNumber = null;
    target.giftLinearLayout = null;
    target.voidContent = null;
    target.inputText = null;
    target.chatList = null;
    target.giftGifImage = null;
    target.liveStreamingSetting = null;
    target.videoAttentionNumber = null;
    target.liveStreamingFunction = null;
    target.liveInfoTop = null;
    target.anchorName = null;
    target.liveTopLeft = null;
    target.liveTopRight = null;
    target.msgBack = null;
    target.msgSend = null;
    target.liveInfoLay = null;
    target.liveStreamingMessage = null;
    target.liveStreamingGoods = null;
    target.liveStreamingBeauty = null;
    target.liveStreamingShare = null;
    target.liveStreamingClose = null;
    target.contribution = null;
    target.coinAmount = null;
    target.redpoint = null;
    target.reportFunction = null;
    target.likeView = null;
    target.info = null;
    target.videoFollow = null;
    target.voidoPersont = null;
    target.logo = null;
    target.notice = null;
    target.noticeLayout = null;
    target.liveStreamingChat = null;
    target.layoutLivestreaming = null;

    // Listeners are detached through the saved views because the fragment's fields were nulled
    // above. Removing them drops the anonymous listeners, each of which holds the fragment, and
    // nulling the saved field drops this binding's hold on the view.
    lookNumberView.setOnClickListener(null);
    lookNumberView = null;
    liveStreamingSettingView.setOnClickListener(null);
    liveStreamingSettingView = null;
    msgBackView.setOnClickListener(null);
    msgBackView = null;
    msgSendView.setOnClickListener(null);
    msgSendView = null;
    liveStreamingMessageView.setOnClickListener(null);
    liveStreamingMessageView = null;
    liveStreamingGoodsView.setOnClickListener(null);
    liveStreamingGoodsView = null;
    liveStreamingBeautyView.setOnClickListener(null);
    liveStreamingBeautyView = null;
    liveStreamingShareView.setOnClickListener(null);
    liveStreamingShareView = null;
    liveStreamingCloseView.setOnClickListener(null);
    liveStreamingCloseView = null;
    contributionView.setOnClickListener(null);
    contributionView = null;
    liveStreamingChatView.setOnClickListener(null);
    liveStreamingChatView = null;
  }
}
