/*
 * Wires a LiveStartFragment to its inflated view tree. The constructor looks up each required view
 * by resource id and stores it in the fragment's fields. For eleven of those views it also
 * installs a click listener that forwards to the fragment's single onClick(View) handler. Those
 * clickable views are kept in private fields so that unbind() can later detach their listeners.
 * unbind() runs at most once after construction; it clears every fragment field and listener and
 * drops the fragment reference.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements Butterknife's Unbinder, so whoever holds this object can release all the bindings
 * through unbind().
 */
public class LiveStartFragment_ViewBinding implements Unbinder {
	/**
	 * The bound fragment; it becomes null after unbind, which is how a second unbind call is
	 * detected.
	 */
	private LiveStartFragment target;

	/**
	 * Views that had a click listener installed, kept only so unbind() can remove those listeners;
	 * views bound without a listener are not stored here.
	 */
	private View viewClose;
	private View viewChangeCamera;
	private View viewChannel;
	private View viewCover;
	private View viewChangeScreen;
	private View viewStartLive;
	private View viewBusiness;
	private View viewAgreement;
	private View viewSwitchlive;
	private View viewSwitchvideo;
	private View viewSwitchimage;

	/**
	 * source is the root view searched for every id, and target receives the results; if any id is
	 * missing from source or its view has another type, the Utils lookups throw with the quoted
	 * field description in the message, so the layout must contain all these ids with matching
	 * classes.
	 */
	public LiveStartFragment_ViewBinding(final LiveStartFragment target, View source) {
		this.target = target;

		// Scratch reference reused for each view that needs both a field and a listener.
		View view;
		// findRequiredViewAsType does the lookup and the cast in one step for views that need no
		// listener.
		target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
		target.tvLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'tvLocation'", TextView.class);
		// For clickable views the lookup and cast are split so the untyped View can be kept for
		// unbind and given a listener.
		view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
		target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
		viewClose = view;
		// DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a
		// double tap reaches onClick once; the fragment tells the views apart by v.getId().
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Same pattern as close: each clickable view gets its own listener instance, and all of
		// them call the same onClick.
		view = Utils.findRequiredView(source, R.id.changeCamera, "field 'changeCamera' and method 'onClick'");
		target.changeCamera = Utils.castView(view, R.id.changeCamera, "field 'changeCamera'", ImageView.class);
		viewChangeCamera = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.channel, "field 'channel' and method 'onClick'");
		target.channel = Utils.castView(view, R.id.channel, "field 'channel'", TextView.class);
		viewChannel = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
		// The cover field is a Fresco SimpleDraweeView, so the layout's cover element must be that
		// class for castView to succeed.
		target.cover = Utils.castView(view, R.id.cover, "field 'cover'", SimpleDraweeView.class);
		viewCover = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.coverDesc = Utils.findRequiredViewAsType(source, R.id.coverDesc, "field 'coverDesc'", TextView.class);
		target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
		target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", RecyclerView.class);
		// The five radio buttons and their group are bound without listeners, so selection
		// handling is left to the fragment.
		target.liveStartRbSina = Utils.findRequiredViewAsType(source, R.id.live_start_rb_sina, "field 'liveStartRbSina'", RadioButton.class);
		target.liveStartRbWeixin = Utils.findRequiredViewAsType(source, R.id.live_start_rb_weixin, "field 'liveStartRbWeixin'", RadioButton.class);
		target.liveStartRbFriend = Utils.findRequiredViewAsType(source, R.id.live_start_rb_friend, "field 'liveStartRbFriend'", RadioButton.class);
		target.liveStartRbQq = Utils.findRequiredViewAsType(source, R.id.live_start_rb_qq, "field 'liveStartRbQq'", RadioButton.class);
		target.liveStartRbKongjian = Utils.findRequiredViewAsType(source, R.id.live_start_rb_kongjian, "field 'liveStartRbKongjian'", RadioButton.class);
		target.liveStartRag = Utils.findRequiredViewAsType(source, R.id.live_start_rag, "field 'liveStartRag'", RadioGroup.class);
		view = Utils.findRequiredView(source, R.id.changeScreen, "field 'changeScreen' and method 'onClick'");
		target.changeScreen = Utils.castView(view, R.id.changeScreen, "field 'changeScreen'", LinearLayout.class);
		viewChangeScreen = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.startLive, "field 'startLive' and method 'onClick'");
		target.startLive = Utils.castView(view, R.id.startLive, "field 'startLive'", LinearLayout.class);
		viewStartLive = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.business, "field 'business' and method 'onClick'");
		target.business = Utils.castView(view, R.id.business, "field 'business'", TextView.class);
		viewBusiness = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The checkbox gets no listener here; only the agreement text routes clicks to onClick.
		target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", AppCompatCheckBox.class);
		view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
		target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
		viewAgreement = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.layoutLiveBegin = Utils.findRequiredViewAsType(source, R.id.layout_live_begin, "field 'layoutLiveBegin'", ScrollView.class);
		// Each of the three switch views forwards to onClick and is distinguished by its id.
		view = Utils.findRequiredView(source, R.id.switchlive, "field 'switchlive' and method 'onClick'");
		target.switchlive = Utils.castView(view, R.id.switchlive, "field 'switchlive'", TextView.class);
		viewSwitchlive = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.switchvideo, "field 'switchvideo' and method 'onClick'");
		target.switchvideo = Utils.castView(view, R.id.switchvideo, "field 'switchvideo'", TextView.class);
		viewSwitchvideo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.switchimage, "field 'switchimage' and method 'onClick'");
		target.switchimage = Utils.castView(view, R.id.switchimage, "field 'switchimage'", TextView.class);
		viewSwitchimage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.layoutSwitch = Utils.findRequiredViewAsType(source, R.id.layout_switch, "field 'layoutSwitch'", LinearLayout.class);
		// Once the constructor returns without throwing, every fragment field assigned above is
		// non-null.
		target.tvStartLive = Utils.findRequiredViewAsType(source, R.id.tvStartLive, "field 'tvStartLive'", TextView.class);
	}

	@Override
	public void unbind() {
		// The local copy lets the fragment's fields be cleared after this.target has been set to
		// null.
		LiveStartFragment target = this.target;
		// Guards against a double unbind: the first call nulls target, so a repeat call fails here
		// instead of reaching the already-cleared view fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fragment fields drops its references to views of the discarded layout;
		// fragment code that reads them after unbind sees null.
		target.surfaceView = null;
		target.tvLocation = null;
		target.close = null;
		target.changeCamera = null;
		target.channel = null;
		target.cover = null;
		target.coverDesc = null;
		target.editTitle = null;
		target.categoryList = null;
		target.liveStartRbSina = null;
		target.liveStartRbWeixin = null;
		target.liveStartRbFriend = null;
		target.liveStartRbQq = null;
		target.liveStartRbKongjian = null;
		target.liveStartRag = null;
		target.changeScreen = null;
		target.startLive = null;
		target.business = null;
		target.check = null;
		target.agreement = null;
		target.layoutLiveBegin = null;
		target.switchlive = null;
		target.switchvideo = null;
		target.switchimage = null;
		target.layoutSwitch = null;
		target.tvStartLive = null;

		// Removing each listener cuts the link from the view to its anonymous listener, which
		// captured target, and the view field is then nulled; the constructor sets every one of
		// these fields, so none is null on the first unbind.
		viewClose.setOnClickListener(null);
		viewClose = null;
		viewChangeCamera.setOnClickListener(null);
		viewChangeCamera = null;
		viewChannel.setOnClickListener(null);
		viewChannel = null;
		viewCover.setOnClickListener(null);
		viewCover = null;
		viewChangeScreen.setOnClickListener(null);
		viewChangeScreen = null;
		viewStartLive.setOnClickListener(null);
		viewStartLive = null;
		viewBusiness.setOnClickListener(null);
		viewBusiness = null;
		viewAgreement.setOnClickListener(null);
		viewAgreement = null;
		viewSwitchlive.setOnClickListener(null);
		viewSwitchlive = null;
		viewSwitchvideo.setOnClickListener(null);
		viewSwitchvideo = null;
		viewSwitchimage.setOnClickListener(null);
		viewSwitchimage = null;
	}
}
