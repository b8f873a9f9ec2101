/*
 * Wires a PLMediaPlayerFragment to the views in its layout and later releases those links. The
 * constructor looks up every view by resource id under a source root, stores it in a matching
 * fragment field, and attaches a debouncing click listener to eleven of them. Each of those
 * listeners forwards to the single target method onClick2. The views that carry listeners are also
 * kept in this binder's own fields, so unbind can detach the listeners after clearing the
 * fragment's fields. The required call order is construction once, then unbind at most once.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.MarqueeView;
import com.talretro.app.widget.live.gift.GiftLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * Holds the bound fragment and the clickable views, so that a later unbind call can undo exactly
 * what the constructor set up.
 */
public class PLMediaPlayerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs. unbind also uses it as the marker that
     * bindings are still live, which is why a second unbind call fails.
     */
    private PLMediaPlayerFragment target;

    /**
     * Each of these eleven fields keeps the exact View that received a click listener. Without
     * them, unbind would have to look the views up again to call setOnClickListener(null).
     */
    private View viewSmallBack;
    private View viewInfo;
    private View viewShare;
    private View viewComment;
    private View viewSmallFullScreen;
    private View viewRelativeLayout;
    private View viewDraweeView;
    private View viewImageView;
    private View viewShopIv;
    private View viewLike;
    private View viewReportFunction;

    /**
     * Every lookup is required, so a layout under source that lacks any of these ids, or has one
     * of a different class, fails here with an exception. In that case the fragment is left with
     * only the fields assigned before the failing line. The target parameter is final because the
     * anonymous listeners below capture it directly rather than reading this.target.
     */
    public PLMediaPlayerFragment_ViewBinding(final PLMediaPlayerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup and the type cast. The quoted description is
        // used only in the error message if the id is missing or the view has the wrong class.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", SimpleDraweeView.class);
        // Views that need both a field and a click handler are first fetched as plain View, so
        // that the same instance can be cast for the field and also remembered for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.small_back, "field 'smallBack' and method 'onClick2'");
        // castView checks the view against TextView and reports the wrong class using the
        // description, rather than failing with a bare ClassCastException later.
        target.smallBack = Utils.castView(view, R.id.small_back, "field 'smallBack'", TextView.class);
        viewSmallBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and calls doClick
        // only for the first. Because the debounce state is shared across all such listeners,
        // rapid taps on two different bound views also collapse into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same onClick2 with the clicked
                // view. Telling the buttons apart is therefore up to onClick2, based on the view
                // it receives.
                target.onClick2(v);
            }
        });
        target.plMenu = Utils.findRequiredViewAsType(source, R.id.pl_menu, "field 'plMenu'", TextView.class);
        target.smallTop = Utils.findRequiredViewAsType(source, R.id.small_top, "field 'smallTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onClick2'");
        target.info = Utils.castView(view, R.id.info, "field 'info'", LinearLayout.class);
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        // From here, plain fields are bound in layout order. Each line throws if its id is absent,
        // so the order only affects which missing view is reported first.
        target.voidoPersont = Utils.findRequiredViewAsType(source, R.id.voido_persont, "field 'voidoPersont'", LinearLayout.class);
        target.liveTopLeft = Utils.findRequiredViewAsType(source, R.id.live_top_left, "field 'liveTopLeft'", RelativeLayout.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.liveTopRight = Utils.findRequiredViewAsType(source, R.id.live_top_right, "field 'liveTopRight'", LinearLayout.class);
        target.liveInfoTop = Utils.findRequiredViewAsType(source, R.id.live_info_top, "field 'liveInfoTop'", RelativeLayout.class);
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
        // The field name matches its class name GiftLinearLayout. The declared type resolves to
        // the imported widget class, not to the field.
        target.GiftLinearLayout = Utils.findRequiredViewAsType(source, R.id.GiftLinearLayout, "field 'GiftLinearLayout'", GiftLinearLayout.class);
        target.giftGifImage = Utils.findRequiredViewAsType(source, R.id.gift_gif_image, "field 'giftGifImage'", SimpleDraweeView.class);
        target.msgBack = Utils.findRequiredViewAsType(source, R.id.msg_back, "field 'msgBack'", ImageView.class);
        target.voidContent = Utils.findRequiredViewAsType(source, R.id.void_content, "field 'voidContent'", EditText.class);
        target.msgSend = Utils.findRequiredViewAsType(source, R.id.msg_send, "field 'msgSend'", TextView.class);
        target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", LinearLayout.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeView.class);
        target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick2'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick2'");
        target.comment = Utils.castView(view, R.id.comment, "field 'comment'", ImageView.class);
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        target.liveGift = Utils.findRequiredViewAsType(source, R.id.live_gift, "field 'liveGift'", ImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.small_full_screen, "field 'smallFullScreen' and method 'onClick2'");
        target.smallFullScreen = Utils.castView(view, R.id.small_full_screen, "field 'smallFullScreen'", TextView.class);
        viewSmallFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        target.smallLayout = Utils.findRequiredViewAsType(source, R.id.small_layout, "field 'smallLayout'", RelativeLayout.class);
        target.bAddress = Utils.findRequiredViewAsType(source, R.id.b_address, "field 'bAddress'", TextView.class);
        target.bAttentionNum = Utils.findRequiredViewAsType(source, R.id.b_attention_num, "field 'bAttentionNum'", TextView.class);
        target.bTitle = Utils.findRequiredViewAsType(source, R.id.b_title, "field 'bTitle'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        // centerLine is fetched with findRequiredView and no type check, so any View subclass with
        // this id is accepted.
        target.centerLine = Utils.findRequiredView(source, R.id.center_line, "field 'centerLine'");
        target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", TextView.class);
        target.allCommentLayout = Utils.findRequiredViewAsType(source, R.id.all_comment_layout, "field 'allCommentLayout'", LinearLayout.class);
        target.thumbsUp = Utils.findRequiredViewAsType(source, R.id.thumbs_up, "field 'thumbsUp'", TextView.class);
        target.shear = Utils.findRequiredViewAsType(source, R.id.shear, "field 'shear'", ImageView.class);
        target.sendComment = Utils.findRequiredViewAsType(source, R.id.send_comment, "field 'sendComment'", TextView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", EditText.class);
        target.bottomRelative = Utils.findRequiredViewAsType(source, R.id.bottom_relative, "field 'bottomRelative'", RelativeLayout.class);
        // As with centerLine, line is bound as a plain View with no class check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.recyclerViewRelative = Utils.findRequiredViewAsType(source, R.id.recyclerView_relative, "field 'recyclerViewRelative'", RelativeLayout.class);
        // The field name differs from the id here, so an error message for this lookup mentions
        // mVideoView while the layout uses the id PLVideoView.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoView, "field 'mVideoView'", PLVideoView.class);
        target.btnStop = Utils.findRequiredViewAsType(source, R.id.BtnStop, "field 'btnStop'", ImageView.class);
        target.playing = Utils.findRequiredViewAsType(source, R.id.playing, "field 'playing'", TextView.class);
        target.smallPlaying = Utils.findRequiredViewAsType(source, R.id.small_playing, "field 'smallPlaying'", TextView.class);
        // The field keeps the underscore name relative_layout. The description string repeats it,
        // so error messages use that spelling.
        view = Utils.findRequiredView(source, R.id.relative_layout, "field 'relative_layout' and method 'onClick2'");
        target.relative_layout = Utils.castView(view, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
        viewRelativeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        // The id video_headImage is bound to the field draweeView. Error messages name the field,
        // so search the layout for the id when debugging a failure here.
        view = Utils.findRequiredView(source, R.id.video_headImage, "field 'draweeView' and method 'onClick2'");
        target.draweeView = Utils.castView(view, R.id.video_headImage, "field 'draweeView'", SimpleDraweeView.class);
        viewDraweeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
        target.videoAttentionNumber = Utils.findRequiredViewAsType(source, R.id.video_attentionNumber, "field 'videoAttentionNumber'", TextView.class);
        target.videoRoomNumber = Utils.findRequiredViewAsType(source, R.id.video_roomNumber, "field 'videoRoomNumber'", TextView.class);
        target.lookNumber = Utils.findRequiredViewAsType(source, R.id.lookNumber, "field 'lookNumber'", TextView.class);
        // The id video_follow is bound to the field imageView, and clicks on it reach onClick2
        // like every other listener.
        view = Utils.findRequiredView(source, R.id.video_follow, "field 'imageView' and method 'onClick2'");
        target.imageView = Utils.castView(view, R.id.video_follow, "field 'imageView'", ImageView.class);
        viewImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        target.contribution = Utils.findRequiredViewAsType(source, R.id.contribution, "field 'contribution'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        // The id shop feeds the field shopIv. Its listener view is stored in viewShopIv, following
        // the field name rather than the id.
        view = Utils.findRequiredView(source, R.id.shop, "field 'shopIv' and method 'onClick2'");
        target.shopIv = Utils.castView(view, R.id.shop, "field 'shopIv'", ImageView.class);
        viewShopIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick2'");
        target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
        // reportFunction is the last of the eleven clickable views. Any new clickable view must
        // follow the same four steps: find, cast, store in a view field, set the listener. It also
        // needs a matching release in unbind.
        view = Utils.findRequiredView(source, R.id.reportFunction, "field 'reportFunction' and method 'onClick2'");
        target.reportFunction = Utils.castView(view, R.id.reportFunction, "field 'reportFunction'", ImageView.class);
        viewReportFunction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick2(v);
            }
        });
    }

    /**
     * Clears every fragment field set by the constructor and then detaches the eleven click
     * listeners. This stops the views from holding listener objects that reference the fragment.
     */
    @Override
    public void unbind() {
        // Copying to a local lets the method keep using the fragment after the field is nulled on
        // the following lines.
        PLMediaPlayerFragment target = this.target;
        // A second call finds this.target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the clearing work means that if any later step throws, the
        // binder still reports itself as cleared.
        this.target = null;

        // Every view field assigned in the constructor is reset to null here. Code in the fragment
        // that runs after unbind must therefore null-check these fields before use.
        target.cover = null;
        target.smallBack = null;
        target.plMenu = null;
        target.smallTop = null;
        target.info = null;
        target.voidoPersont = null;
        target.liveTopLeft = null;
        target.amount = null;
        target.liveTopRight = null;
        target.liveInfoTop = null;
        target.chatList = null;
        target.GiftLinearLayout = null;
        target.giftGifImage = null;
        target.msgBack = null;
        target.voidContent = null;
        target.msgSend = null;
        target.inputText = null;
        target.notice = null;
        target.noticeLayout = null;
        target.share = null;
        target.comment = null;
        target.liveGift = null;
        target.bottomLayout = null;
        target.smallFullScreen = null;
        target.smallLayout = null;
        target.bAddress = null;
        target.bAttentionNum = null;
        target.bTitle = null;
        target.topLayout = null;
        target.centerLine = null;
        target.allComment = null;
        target.allCommentLayout = null;
        target.thumbsUp = null;
        target.shear = null;
        target.sendComment = null;
        target.menuLayout = null;
        target.contentText = null;
        target.bottomRelative = null;
        target.line = null;
        target.recyclerViewRelative = null;
        target.mVideoView = null;
        target.btnStop = null;
        target.playing = null;
        target.smallPlaying = null;
        target.relative_layout = null;
        target.draweeView = null;
        target.anchorName = null;
        target.videoAttentionNumber = null;
        target.videoRoomNumber = null;
        target.lookNumber = null;
        target.imageView = null;
        target.contribution = null;
        target.seekBar = null;
        target.playTime = null;
        target.endTime = null;
        target.shopIv = null;
        target.logo = null;
        target.like = null;
        target.reportFunction = null;

        // Detaching listeners matters because each anonymous listener captured the fragment. If
        // left attached, a click after unbind would call onClick2 on a fragment whose view fields
        // are all null.
        viewSmallBack.setOnClickListener(null);
        // Clearing the stored view releases this binder's own reference to the view once its
        // listener is gone.
        viewSmallBack = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewSmallFullScreen.setOnClickListener(null);
        viewSmallFullScreen = null;
        viewRelativeLayout.setOnClickListener(null);
        viewRelativeLayout = null;
        viewDraweeView.setOnClickListener(null);
        viewDraweeView = null;
        viewImageView.setOnClickListener(null);
        viewImageView = null;
        viewShopIv.setOnClickListener(null);
        viewShopIv = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        // The last detach mirrors the last listener set in the constructor. Each stored view is
        // cleared directly after its listener is removed.
        viewReportFunction.setOnClickListener(null);
        viewReportFunction = null;
    }
}
