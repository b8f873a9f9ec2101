/*
 * Wires a LiveVideoFragment to its inflated layout. The constructor looks up each required view
 * under the given root and stores it in the matching fragment field. Thirteen of those views also
 * get a debounced click listener that forwards every click to the fragment's single onClick(View)
 * handler. Views that carry a listener are kept in this object's own fields as well, so unbind()
 * can detach those listeners later. unbind() may run only once: it nulls every fragment field the
 * constructor set, then clears each stored listener, so the layout no longer references the
 * fragment.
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

public class LiveVideoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set by the constructor and nulled at the start of unbind(),
     * which is how a repeated unbind() is detected.
     */
    private LiveVideoFragment target;
    /**
     * Each of these holds one view that received a click listener in the constructor, kept only so
     * unbind() can remove that listener. unbind() nulls the fragment fields before it reaches
     * these, so by then these are the only path left to those views.
     */
    private View viewLookNumber;
    private View viewContribution;
    private View viewVideoHeadImage;
    private View viewMsgBack;
    private View viewVideoFollow;
    private View viewMsgSend;
    private View viewRecommendGoods;
    private View viewPrivateChat;
    private View viewPublicChat;
    private View viewSendGift;
    private View viewShareLive;
    private View viewCloseLive;
    private View viewReportFunction;

    /**
     * Every lookup here is required: if source has no view with a given id, or the view is not of
     * the expected class, Butter Knife throws an IllegalStateException built from the description
     * string. Binding then stops part way, with the earlier fields already assigned.
     */
    public LiveVideoFragment_ViewBinding(final LiveVideoFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the onClick method, so a missing-view error
        // reports everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.video_headImage, "field 'videoHeadImage' and method 'onClick'");
        // castView reuses the view already found instead of searching again, and only checks it
        // against SimpleDraweeView.
        target.videoHeadImage = Utils.castView(view, R.id.video_headImage, "field 'videoHeadImage'", SimpleDraweeView.class);
        viewVideoHeadImage = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, that is, until its re-enable task runs on the main thread, which keeps
        // double taps from reaching the handler twice. Every listener here passes the raw view, so
        // onClick must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that only fill a field use findRequiredViewAsType, which does the lookup and the
        // type check in one call and attaches nothing.
        target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
        target.videoAttentionNumber = Utils.findRequiredViewAsType(source, R.id.video_attentionNumber, "field 'videoAttentionNumber'", TextView.class);
        // The same sequence repeats for each clickable view: find, cast into the fragment field,
        // remember in a binding field, then attach the listener. Each remembered field needs a
        // matching setOnClickListener(null) line in unbind(), or its listener outlives the
        // binding.
        view = Utils.findRequiredView(source, R.id.video_follow, "field 'videoFollow' and method 'onClick'");
        target.videoFollow = Utils.castView(view, R.id.video_follow, "field 'videoFollow'", ImageView.class);
        viewVideoFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.voidoPersont = Utils.findRequiredViewAsType(source, R.id.voido_persont, "field 'voidoPersont'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lookNumber, "field 'lookNumber' and method 'onClick'");
        target.lookNumber = Utils.castView(view, R.id.lookNumber, "field 'lookNumber'", TextView.class);
        viewLookNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contribution, "field 'contribution' and method 'onClick'");
        target.contribution = Utils.castView(view, R.id.contribution, "field 'contribution'", TextView.class);
        viewContribution = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.liveTopLeft = Utils.findRequiredViewAsType(source, R.id.live_top_left, "field 'liveTopLeft'", RelativeLayout.class);
        target.videoRoomNumber = Utils.findRequiredViewAsType(source, R.id.video_roomNumber, "field 'videoRoomNumber'", TextView.class);
        // The field name differs from the layout id (amount), and error messages quote the field
        // name, so search for R.id.amount when this lookup fails.
        target.coinAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'coinAmount'", TextView.class);
        target.liveTopRight = Utils.findRequiredViewAsType(source, R.id.live_top_right, "field 'liveTopRight'", LinearLayout.class);
        target.liveInfoTop = Utils.findRequiredViewAsType(source, R.id.live_info_top, "field 'liveInfoTop'", RelativeLayout.class);
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
        target.giftLinearLayout = Utils.findRequiredViewAsType(source, R.id.GiftLinearLayout, "field 'giftLinearLayout'", GiftLinearLayout.class);
        target.giftGifImage = Utils.findRequiredViewAsType(source, R.id.gift_gif_image, "field 'giftGifImage'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.msg_back, "field 'msgBack' and method 'onClick'");
        target.msgBack = Utils.castView(view, R.id.msg_back, "field 'msgBack'", ImageView.class);
        viewMsgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The message input is bound as an EditText with no listener of its own; only the msg_send
        // view below reacts to clicks.
        target.voidContent = Utils.findRequiredViewAsType(source, R.id.void_content, "field 'voidContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.msg_send, "field 'msgSend' and method 'onClick'");
        target.msgSend = Utils.castView(view, R.id.msg_send, "field 'msgSend'", TextView.class);
        viewMsgSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", LinearLayout.class);
        target.liveInfoLay = Utils.findRequiredViewAsType(source, R.id.live_info_lay, "field 'liveInfoLay'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.public_chat, "field 'publicChat' and method 'onClick'");
        target.publicChat = Utils.castView(view, R.id.public_chat, "field 'publicChat'", ImageView.class);
        viewPublicChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.recommend_goods, "field 'recommendGoods' and method 'onClick'");
        target.recommendGoods = Utils.castView(view, R.id.recommend_goods, "field 'recommendGoods'", ImageView.class);
        viewRecommendGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_chat, "field 'privateChat' and method 'onClick'");
        target.privateChat = Utils.castView(view, R.id.private_chat, "field 'privateChat'", ImageView.class);
        viewPrivateChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_gift, "field 'sendGift' and method 'onClick'");
        target.sendGift = Utils.castView(view, R.id.send_gift, "field 'sendGift'", ImageView.class);
        viewSendGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_live, "field 'shareLive' and method 'onClick'");
        target.shareLive = Utils.castView(view, R.id.share_live, "field 'shareLive'", ImageView.class);
        viewShareLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_live, "field 'closeLive' and method 'onClick'");
        target.closeLive = Utils.castView(view, R.id.close_live, "field 'closeLive'", ImageView.class);
        viewCloseLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutFunction = Utils.findRequiredViewAsType(source, R.id.layout_function, "field 'layoutFunction'", RelativeLayout.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", SimpleDraweeView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.productLayout = Utils.findRequiredViewAsType(source, R.id.productLayout, "field 'productLayout'", LinearLayout.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", SimpleDraweeView.class);
        target.alertMessage = Utils.findRequiredViewAsType(source, R.id.alert_message, "field 'alertMessage'", TextView.class);
        // redpoint is assigned as a plain View with no type check, so any widget class under that
        // id binds successfully.
        target.redpoint = Utils.findRequiredView(source, R.id.redpoint, "field 'redpoint'");
        target.layoutOutter = Utils.findRequiredViewAsType(source, R.id.layout_outter, "field 'layoutOutter'", RelativeLayout.class);
        target.blurredView = Utils.findRequiredViewAsType(source, R.id.blurredView, "field 'blurredView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.reportFunction, "field 'reportFunction' and method 'onClick'");
        target.reportFunction = Utils.castView(view, R.id.reportFunction, "field 'reportFunction'", ImageView.class);
        viewReportFunction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.likeView = Utils.findRequiredViewAsType(source, R.id.likeView, "field 'likeView'", FlowLikeView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", RelativeLayout.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    /**
     * Reads target into a local and nulls the field before any other work, so a second call throws
     * IllegalStateException at once instead of running the cleanup again.
     */
    @Override
    public void unbind() {
        LiveVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field that the constructor assigned. Any later use of these fields
        // in the fragment then fails with a NullPointerException instead of reaching a view from
        // the released layout.
        target.videoHeadImage = null;
        target.anchorName = null;
        target.videoAttentionNumber = null;
        target.videoFollow = null;
        target.voidoPersont = null;
        target.lookNumber = null;
        target.contribution = null;
        target.liveTopLeft = null;
        target.videoRoomNumber = null;
        target.coinAmount = null;
        target.liveTopRight = null;
        target.liveInfoTop = null;
        target.chatList = null;
        target.giftLinearLayout = null;
        target.giftGifImage = null;
        target.msgBack = null;
        target.voidContent = null;
        target.msgSend = null;
        target.inputText = null;
        target.liveInfoLay = null;
        target.publicChat = null;
        target.recommendGoods = null;
        target.privateChat = null;
        target.sendGift = null;
        target.shareLive = null;
        target.closeLive = null;
        target.layoutFunction = null;
        target.goodsImg = null;
        target.goodsName = null;
        target.goodsPrice = null;
        target.productLayout = null;
        target.cover = null;
        target.alertMessage = null;
        target.redpoint = null;
        target.layoutOutter = null;
        target.blurredView = null;
        target.reportFunction = null;
        target.likeView = null;
        target.layoutVideo = null;
        target.info = null;
        target.logo = null;
        target.notice = null;
        target.noticeLayout = null;
        target.layoutBottom = null;

        // Each anonymous listener captured the final target parameter, so removing it breaks the
        // reference from the view back to the fragment. The stored field is then nulled, so this
        // binding holds nothing either.
        viewVideoHeadImage.setOnClickListener(null);
        viewVideoHeadImage = null;
        viewVideoFollow.setOnClickListener(null);
        viewVideoFollow = null;
        viewLookNumber.setOnClickListener(null);
        viewLookNumber = null;
        viewContribution.setOnClickListener(null);
        viewContribution = null;
        viewMsgBack.setOnClickListener(null);
        viewMsgBack = null;
        viewMsgSend.setOnClickListener(null);
        viewMsgSend = null;
        viewPublicChat.setOnClickListener(null);
        viewPublicChat = null;
        viewRecommendGoods.setOnClickListener(null);
        viewRecommendGoods = null;
        viewPrivateChat.setOnClickListener(null);
        viewPrivateChat = null;
        viewSendGift.setOnClickListener(null);
        viewSendGift = null;
        viewShareLive.setOnClickListener(null);
        viewShareLive = null;
        viewCloseLive.setOnClickListener(null);
        viewCloseLive = null;
        viewReportFunction.setOnClickListener(null);
        viewReportFunction = null;
    }
}
