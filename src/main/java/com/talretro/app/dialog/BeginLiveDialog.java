/*
 * Bottom sheet for choosing how to start a live broadcast. When logged in, tapping one of the two
 * live buttons records the live type and asks the presenter to check authorization. When not
 * logged in, it opens the login screen. The LiveAnchorStatusCallback methods each open a different
 * page through the fragment. While the dialog is shown it listens on EventBus for a User event and
 * replays the last tapped button, so a login finished elsewhere carries on with the choice.
 */
package com.talretro.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.callback.LiveAnchorStatusCallback;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveAuthFaildFragment;
import com.talretro.app.fragment.LiveAuthingFragment;
import com.talretro.app.fragment.LiveNoAuthFragment;
import com.talretro.app.fragment.LiveStartFragment;
import com.talretro.app.presenter.LiveBeginPresenter;
import com.work.api.open.model.live.LiveAnchorStatusResp;
import com.pelrono.db.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeginLiveDialog extends BottomBaseDialog<BeginLiveDialog> implements LiveAnchorStatusCallback {
    private static final String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    BaseFragment fragment;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.personal)
    TextView personal;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.close)
    ImageView close;
    LiveBeginPresenter presenter;
    private View clickedView;
    /**
     * Set to 2 or 1 just before checkAuth, and read when onAnchorStatus builds its bundle.
     */
    int liveType;

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_beginlive, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNoAuth() {
        fragment.openPage(LiveNoAuthFragment.class);
    }

    @Override
    public void onAnchorStatus(LiveAnchorStatusResp resp) {
        // Passes the response's cover URL and the chosen liveType on to the start page.
        Bundle bundle = new Bundle();
        bundle.putString("coverUrl", resp.getCoverUrl());
        bundle.putInt("liveType", liveType);
        fragment.openPage(LiveStartFragment.class, bundle);
    }

    @Override
    public void onError(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        fragment.openPage(LiveAuthFaildFragment.class, bundle);
    }

    @Override
    public void onFinish() {
        fragment.open(new LiveAuthingFragment());
    }

    @Override
    public void dismiss() {
        // Unregisters after dismissing so a closed dialog stops receiving User events; show
        // registers it again.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUiBeforShow() {

    }

    public void goToLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        fragment.startActivity(intent);
    }

    @OnClick({R.id.close, R.id.business, R.id.personal, R.id.video})
    public void onClick(View view) {
        // Remembered on every click, close and video included, so that a later User event can
        // replay it.
        clickedView = view;
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.business:
                // When logged in, the dialog is dismissed right after checkAuth and so stops
                // replaying clicks; when not logged in it stays open and registered, waiting for
                // the User event.
                if (fragment.checkLogin()) {
                    liveType = 2;
                    presenter.checkAuth();
                    dismiss();
                } else {
                    goToLogin();
                }
                break;
            case R.id.personal:
                if (fragment.checkLogin()) {
                    liveType = 1;
                    presenter.checkAuth();
                    dismiss();
                } else {
                    goToLogin();
                }
                break;
            case R.id.video:
                break;
        }
    }

    protected BeginLiveDialog() {
        super(null);
    }

    // Repeats the last click once the user has logged in
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(User user) {
        // Delivered on the main thread, as onClick touches views and opens pages.
        onClick(clickedView);
    }

    @Override
    public void show() {
        // Registration follows super.show() and pairs with the unregister in dismiss.
        super.show();
        EventBus.getDefault().register(this);
    }
}
