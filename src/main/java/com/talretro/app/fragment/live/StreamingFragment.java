/*
 * Runs the anchor's side of a live room: it reads the live info, camera id and cover URL from the
 * fragment arguments, attaches a push streamer to the content view and joins chat. The streamer
 * reports back through onConnecting and onError. The first onConnecting sets liveStarted, which
 * isRoomEnabled returns, so the panels can only slide in once the push has connected. Closing
 * sends a single off-live request, and its response in onResult, whether it succeeds or fails,
 * leads to openLiveEndPage, which opens the end page and finishes the activity. The function
 * buttons open dialogs that are built on first use and reused afterwards.
 */
package com.talretro.app.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.talretro.app.R;
import com.talretro.app.dialog.BeautyDialog;
import com.talretro.app.dialog.SettingDialog;
import com.talretro.app.dialog.StreamingRecommendDialog;
import com.talretro.app.fragment.LiveEndFragment;
import com.talretro.app.base.BaseStreamView;
import com.talretro.app.media.QiniuStreamer;
import com.talretro.app.widget.live.SocketMode;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenParameter;
import com.work.api.open.model.live.OffLiveReq;
import com.work.api.open.model.live.OffLiveResp;
import com.work.api.open.model.live.OnLiveResp;
import com.pelrono.dialog.ActionSheetDialog;

public class StreamingFragment extends LiveFragment implements BaseStreamView.StreamCallback {

    /**
     * Created and attached in onInitValue only when the arguments carry live info; the lifecycle
     * and control methods below call it directly.
     */
    BaseStreamView streamer;
    OnLiveResp liveInfo;
    /**
     * Set by the first onConnecting and never reset, so the panel setup in onConnecting runs once.
     */
    boolean liveStarted;
    /**
     * Passed to streamer.attach; Bundle.getInt gives 0 when the argument is absent.
     */
    int cameraId;
    String coverUrl;

    @BindView(R.id.funcionLayout)
    LinearLayout funcionLayout;

    @BindView(R.id.chatFunction)
    ImageView chatFunction;
    @BindView(R.id.goodsFunction)
    ImageView goodsFunction;
    @BindView(R.id.beautyFunction)
    ImageView beautyFunction;
    @BindView(R.id.shareFunction)
    ImageView shareFunction;
    @BindView(R.id.closeFunction)
    ImageView closeFunction;
    BeautyDialog beautyDialog;
    StreamingRecommendDialog recommendDialog;
    SettingDialog settingDialog;
    /**
     * Carries the off-live response from onResult to openLiveEndPage, which clears it after every
     * call.
     */
    OffLiveResp offLiveResult;
    /**
     * Never cleared, so every exitRoom after the first does nothing.
     */
    boolean offLiveRequested;

    @Override
    protected int getInitialFollowCount() {

        return liveInfo.getFoucsCount();

    }

    @Override
    protected String getInitialOnlineCount() {
        // A new stream always starts with the online count text "0" rather than a server value.
        return "0";
    }

    @Override
    protected void onWarningMessage(SocketMode mode) {
        super.onWarningMessage(mode);
        // A null mode or a destroyed fragment shows nothing; an empty message leaves the dialog
        // with just its title.
        if (mode != null && !destroyed) {
            final ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setTitle("警告");
            String message = mode.getMessage();
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            showDialog(dialog)
                    .btnText(new String[]{"我知道了"})
                    .btnNum(1)
                    .btnTextColor(new int[]{getResources().getColor(R.color.colorPrimary_02)})
                    .setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The single button only dismisses the dialog.
                            dismissDialog();
                        }
                    }});
        }

    }

    /**
     * The anchor side ignores player, product and income messages.
     */
    @Override
    protected void onPlayerMessage(SocketMode mode) {

    }

    @Override
    protected void onProductMessage(SocketMode mode) {

    }

    @Override
    protected void onIncomeChanged(String s) {

    }

    public void setAudioEnabled(boolean enabled) {
        // Muting is the inverse of the enabled flag.
        streamer.setMuted(!enabled);
    }

    public void setFlashEnabled(boolean enabled) {
        streamer.setTorch(enabled);
    }


    @Override
    public void slideOutPanels() {
        super.slideOutPanels();
        // The function bar is hidden together with the base panels.
        funcionLayout.setVisibility(View.GONE);
    }

    @Override
    public void slideInPanels() {
        // Calls made before the stream connects are ignored, so the panels and function bar stay
        // hidden until onConnecting.
        if (isRoomEnabled()) {
            super.slideInPanels();
            funcionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isRoomEnabled() {
        return liveStarted;
    }

    @Override
    protected void exitRoom() {
        // Repeated close taps send one request. The progress loading stays up until onResult moves
        // on to openLiveEndPage.
        if (!offLiveRequested) {
            offLiveRequested = true;
            showProgressLoading();
            OffLiveReq requestWork = new OffLiveReq();
            requestWork.setToken(getToken3());
            LiveApi.getInstance().sendOffLive(requestWork, this);
        }
    }

    @Override
    protected String getAnchorUserId() {
        return getUser().getUserId();
    }

    @Override
    protected String getRoomId() {
        return liveInfo.getConversationID();
    }

    @Override
    protected String getAnchorName() {
        return getUser().getNickName();
    }

    @Override
    protected String getAnchorAvatarUrl() {
        return getUser().getPhoto();
    }

    @Override
    @OnClick({
            R.id.chatFunction, R.id.goodsFunction, R.id.beautyFunction,
            R.id.musicFunction, R.id.settingFunction, R.id.shareFunction, R.id.closeFunction
    })
    public void onClick(View view) {
        // The music button is bound but does nothing here.
        switch (view.getId()) {
            case R.id.chatFunction:
                showChatInput(funcionLayout);
                break;
            case R.id.goodsFunction:
                showRecommendDialog();
                break;
            case R.id.beautyFunction:
                showBeautyDialog();
                break;
            case R.id.musicFunction:
                break;
            case R.id.settingFunction:
                showSettingDialog();
                break;
            case R.id.shareFunction:
                showShareDialog();
                break;
            case R.id.closeFunction:
                exitRoom();
                break;
            default:
                // Ids not handled here go to the base class.
                super.onClick(view);
                break;

        }
    }

    private void showRecommendDialog() {
        if (recommendDialog == null) {
            // The room id is read once, when the dialog is first built; the cached dialog keeps
            // it.
            recommendDialog = new StreamingRecommendDialog(this, liveInfo.getConversationID());
        }
        recommendDialog.show();
    }

    private void showBeautyDialog() {
        if (beautyDialog == null) {
            beautyDialog = new BeautyDialog(this);
            beautyDialog.setListener(new BeautyDialog.BeautyListener() {
                @Override
                public void onBeautyChanged(int showRate, int clearRate) {
                    // The two slider values reach the streamer as a two-element array in the order
                    // showRate, clearRate.
                    streamer.setBeauty(new int[]{showRate, clearRate});
                }
            });
        }
        beautyDialog.show();
    }

    private void showSettingDialog() {
        if (settingDialog == null) {
            settingDialog = new SettingDialog(this);
        }
        settingDialog.show();
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_streaming;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The streamer is stopped again here even if openLiveEndPage already stopped it.
        streamer.stop();

    }

    @Override
    public void onInitValue() {
        hideReportButton();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The live info is cast from the "liveinfo" argument; without it, no streamer is
            // created and no chat is joined.
            liveInfo = (OnLiveResp) bundle.get("liveinfo");
            cameraId = bundle.getInt("cameraId");
            coverUrl = bundle.getString("coverUrl");
        }
        if (liveInfo != null) {
            btnFocus.setVisibility(View.GONE);
            bindRoomData();
            streamer = new QiniuStreamer();
            // The streamer pushes to the Qiniu push URL from the live response and draws into
            // mContentView.
            streamer.attach(getContext(), mContentView, liveInfo.getQiniuParameter().getPushStream(), cameraId);
            streamer.setListener(this);
            OpenParameter chatParameter = liveInfo.getChatParameter();
            // The chat connection is skipped when the response carries no chat parameter.
            if (chatParameter != null) {
                connectChat(chatParameter.getServerId());
            }
        }
        // super.onInitValue runs only after the fields above are filled in.
        super.onInitValue();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The touch coordinates are truncated to whole pixels for the focus call.
        int x = (int) e.getX();
        int y = (int) e.getY();
        streamer.focusAt(x, y);
    }

    @Override
    public void onPause() {
        super.onPause();
        streamer.pause();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // On success the server's result is kept. A failed off-live call still builds an empty
        // OffLiveResp, so openLiveEndPage opens the end page either way.
        if (response.isSuccess()) {
            if (response instanceof OffLiveResp) {
                offLiveResult = (OffLiveResp) response;
                openLiveEndPage();
            }
        } else {
            if (response instanceof OffLiveResp) {
                offLiveResult = new OffLiveResp();
                openLiveEndPage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        streamer.resume();
        activity.onStreamResumed();
    }

    @Override
    protected String getRoomCode() {
        return liveInfo.getUserCode();
    }

    @Override
    protected boolean isOfficialRoom() {
        // Returns false when there is no live info; a gov flag of 1 marks an official room.
        return liveInfo != null ? liveInfo.getGovFlag() == 1 : false;
    }

    @Override
    protected void openLiveEndPage() {
        // Without a stored off-live result, or once destroyed, the activity just finishes with no
        // end page.
        if (offLiveResult != null && !destroyed) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("endinfo", offLiveResult);
            bundle.putString("coverUrl", coverUrl);
            bundle.putString("from", "activity");
            // The end page gets the server's result, the cover URL and the "activity" origin
            // before the streamer stops and the activity finishes.
            openPage(LiveEndFragment.class, bundle);
            streamer.stop();
            activity.finish();
        } else {
            activity.finish();
        }
        // Clearing the result means a repeated call takes the plain finish branch.
        offLiveResult = null;
    }

    @Override
    public void onConnecting() {
        if (!liveStarted) {
            showRoomInfo();
            // liveStarted must be true before slideInPanels, which checks it through
            // isRoomEnabled.
            liveStarted = true;
            slideInPanels();
        }
        // Every connect, reconnects included, removes the progress shown by onError and the cover
        // blur.
        dismissProgress();
        hideCoverBlur();

    }

    @Override
    public void onError() {
        if (!destroyed) {
            // The loading indicator stays until the next onConnecting dismisses it.
            showProgressLoading();
        }
    }

    // switches the chat list between its two display modes
    public void toggleChatDisplay() {
        // Any room type other than 1000 switches to 1000, and 1000 switches to 0; the adapter is
        // then redrawn in full.
        if (chatAdapter.getRoomType() == 1000) {
            chatAdapter.setRoomType(0);
        } else {
            chatAdapter.setRoomType(1000);
        }
        chatAdapter.notifyDataSetChanged();
    }

    public void switchCamera() {
        streamer.switchCamera();
    }
}
