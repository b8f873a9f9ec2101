/*
 * Binds the video-player fragment's views on top of the bindings from
 * RoomInfoFragment_ViewBinding, whose constructor runs first. The constructor looks up each view
 * in source by id and stores typed references in the target fragment's fields. Clicks on eleven
 * views all go to the one target.onClick, so that method must tell them apart by view id. Each
 * clickable view is also kept in a private field so unbind can detach its listener; unbind
 * reverses all of this and then hands off to the superclass.
 */
package com.talretro.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.fragment.live.RoomInfoFragment_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoView;

public class PLMediaPlayerYangtzeRiverStarFragment_ViewBinding extends RoomInfoFragment_ViewBinding {
    /**
     * Fragment receiving the views; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private PLMediaPlayerYangtzeRiverStarFragment target;

    /**
     * Kept so unbind can remove the click listener even after the fragment's own btnStop field has
     * been cleared.
     */
    private View viewBtnStop;

    private View viewPlaying;

    private View viewSmallPlaying;

    private View viewRelativeLayout;

    private View viewShop;

    private View viewLike;

    private View viewLiveGift;

    /**
     * From here on the views are held only here: the fragment has no field for small_back, share,
     * comment or small_full_screen, so these references are the only way unbind reaches their
     * listeners.
     */
    private View viewSmallBack;

    private View viewShare;

    private View viewComment;

    private View viewSmallFullScreen;

    public PLMediaPlayerYangtzeRiverStarFragment_ViewBinding(final PLMediaPlayerYangtzeRiverStarFragment target, View source) {
        // The superclass binds the views it knows first, so those are in place before this
        // constructor fills the player-specific fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout without any of these views fails at bind time rather than later
        // through a null field.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", SimpleDraweeView.class);
        target.playLayout = Utils.findRequiredViewAsType(source, R.id.playLayout, "field 'playLayout'", RelativeLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoView, "field 'mVideoView'", PLVideoView.class);
        // Views that are both fields and click targets are looked up once with findRequiredView,
        // then castView checks the type; the description string only feeds the error message.
        view = Utils.findRequiredView(source, R.id.BtnStop, "field 'btnStop' and method 'onClick'");
        target.btnStop = Utils.castView(view, R.id.BtnStop, "field 'btnStop'", ImageView.class);
        viewBtnStop = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps reach target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.playing, "field 'playing' and method 'onClick'");
        target.playing = Utils.castView(view, R.id.playing, "field 'playing'", TextView.class);
        viewPlaying = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.small_playing, "field 'smallPlaying' and method 'onClick'");
        target.smallPlaying = Utils.castView(view, R.id.small_playing, "field 'smallPlaying'", TextView.class);
        viewSmallPlaying = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_layout, "field 'relative_layout' and method 'onClick'");
        target.relative_layout = Utils.castView(view, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
        viewRelativeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // seekBar and the two time labels are bound as fields only; no listener is set on them
        // here.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shop, "field 'shopIv' and method 'onClick'");
        target.shopIv = Utils.castView(view, R.id.shop, "field 'shopIv'", ImageView.class);
        viewShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
        target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
        viewLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_gift, "field 'liveGift' and method 'onClick'");
        target.liveGift = Utils.castView(view, R.id.live_gift, "field 'liveGift'", ImageView.class);
        viewLiveGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // reprotFunction is bound under the spelling the fragment declares and gets no click
        // listener in this binding.
        target.reprotFunction = Utils.findRequiredViewAsType(source, R.id.reportFunction, "field 'reprotFunction'", ImageView.class);
        // The next four views are wired for clicks without being stored on the fragment, which is
        // why the description names only the method.
        view = Utils.findRequiredView(source, R.id.small_back, "method 'onClick'");
        viewSmallBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment, "method 'onClick'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.small_full_screen, "method 'onClick'");
        viewSmallFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PLMediaPlayerYangtzeRiverStarFragment target = this.target;
        // Clearing this.target before anything else makes a repeated unbind throw here instead of
        // running the clean-up twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the view hierarchy so it no longer holds views that
        // are being torn down.
        target.cover = null;
        target.playLayout = null;
        target.bottomLayout = null;
        target.mVideoView = null;
        target.btnStop = null;
        target.playing = null;
        target.smallPlaying = null;
        target.relative_layout = null;
        target.seekBar = null;
        target.playTime = null;
        target.endTime = null;
        target.shopIv = null;
        target.like = null;
        target.liveGift = null;
        target.reprotFunction = null;

        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the fragment through target.
        viewBtnStop.setOnClickListener(null);
        viewBtnStop = null;
        viewPlaying.setOnClickListener(null);
        viewPlaying = null;
        viewSmallPlaying.setOnClickListener(null);
        viewSmallPlaying = null;
        viewRelativeLayout.setOnClickListener(null);
        viewRelativeLayout = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewLiveGift.setOnClickListener(null);
        viewLiveGift = null;
        viewSmallBack.setOnClickListener(null);
        viewSmallBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewSmallFullScreen.setOnClickListener(null);
        viewSmallFullScreen = null;
        // The superclass clears its own bindings last, reversing the order used in the
        // constructor.
        super.unbind();
    }
}
