/*
 * Builds an abstract room-information layer that subclasses place over a live-room screen. It
 * shows the anchor's name, avatar, visitor count and room code, plus advert banners and slots,
 * vote panels, a scrolling notice, and game and phone entry icons. Subclasses supply room data
 * through the abstract getters and call bindRoomData. The first call with a non-empty room code
 * starts the logo flip and requests adverts and, outside official rooms, vote counts. Every
 * network request is sent through LiveApi with this fragment as the callback, and onResult
 * dispatches each reply by its response type. One shared Handler runs the notice timers and the
 * seven-second logo flip, and a GestureDetector turns horizontal flings into showing or hiding the
 * side panels.
 */
package com.talretro.app.fragment.live;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.animation.open.AnimationBuilder;
import com.animation.open.Techniques;
import com.animator.core.AnimatorBase;
import com.animator.core.AnimatorListenerAdapter2;
import com.animator.core.AnimatorLoader;
import com.animator.core.RotateAnimatorSet;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.LiveGiftRecordInfoActivity;
import com.talretro.app.dialog.AdsDialog;
import com.talretro.app.dialog.ShareDialog;
import com.talretro.app.event.EnabledEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.PLMediaPlayerYangtzeRiverStarFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.widget.KeyboardHeightListener;
import com.talretro.app.widget.MarqueeView;
import com.dialog.sheet.base.listener.OnSheetItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.live.OpenLiveGame;
import com.work.api.open.model.client.live.OpenLiveMsgTemplet;
import com.work.api.open.model.live.CurrentLegTicketNumReq;
import com.work.api.open.model.live.CurrentLegTicketNumResp;
import com.work.api.open.model.live.FollowReq;
import com.work.api.open.model.live.FollowResp;
import com.work.api.open.model.live.LiveGameCountReq;
import com.work.api.open.model.live.LiveGameCountResp;
import com.work.api.open.model.live.ReportReq;
import com.work.api.open.model.live.ReportResp;
import com.work.api.open.model.live.SelectLiveEncryptionReq;
import com.work.api.open.model.live.SelectLiveEncryptionResp;
import com.work.api.open.model.live.SelectLiveMsgTempletReq;
import com.work.api.open.model.live.SelectLiveMsgTempletResp;
import com.work.api.open.model.live.UserAdvertReq;
import com.work.api.open.model.live.UserAdvertResp;
import com.work.util.DensityUtil;
import com.work.util.KeyboardUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.ui.ImageLoader2;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the gesture and touch listeners itself, so onInitView's content view forwards every
 * touch to the GestureDetector created in onInitValue.
 */
public abstract class RoomInfoFragment extends BaseFragment implements GestureDetector.OnGestureListener,
        View.OnTouchListener {
    @BindView(R.id.anchorInfo)
    LinearLayout anchorInfo;
    @BindView(R.id.backFunction)
    ImageView backFunction;
    @BindView(R.id.beforeVotes)
    LinearLayout beforeVotes;
    @BindView(R.id.btnAreaAds)
    LinearLayout btnAreaAds;
    @BindView(R.id.btnFocus)
    ImageView btnFocus;
    @BindView(R.id.btnRoomAds)
    LinearLayout btnRoomAds;
    @BindView(R.id.contestantList)
    LinearLayout contestantList;
    @BindView(R.id.contribution)
    TextView contribution;
    @BindView(R.id.currentLegTicket)
    LinearLayout currentLegTicket;
    @BindView(R.id.currentVotes)
    LinearLayout currentVotes;
    @BindView(R.id.gameCount)
    TextView gameCount;
    @BindView(R.id.gameIcon)
    SimpleDraweeView gameIcon;
    @BindView(R.id.gameLayout)
    LinearLayout gameLayout;
    @BindView(R.id.headImg)
    SimpleDraweeView headImg;
    @BindView(R.id.imgAreaAds)
    SimpleDraweeView imgAreaAds;
    @BindView(R.id.imgRightAds)
    SimpleDraweeView imgRightAds;
    @BindView(R.id.imgRoomAds)
    SimpleDraweeView imgRoomAds;
    @BindView(R.id.ivBlurred)
    ImageView ivBlurred;
    @BindView(R.id.ivCover)
    SimpleDraweeView ivCover;
    @BindView(R.id.leftAds)
    RelativeLayout leftAds;
    @BindView(R.id.coverView)
    RelativeLayout coverView;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.nameAndFocus)
    LinearLayout nameAndFocus;
    @BindView(R.id.notice)
    MarqueeView notice;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    @BindView(R.id.officialInfo)
    LinearLayout officialInfo;
    @BindView(R.id.phoneIcon)
    SimpleDraweeView phoneIcon;
    @BindView(R.id.rankingList)
    LinearLayout rankingList;
    @BindView(R.id.reportFunction)
    ImageView reportFunction;
    @BindView(R.id.rightAds1)
    LinearLayout rightAds1;
    @BindView(R.id.rightAds2)
    LinearLayout rightAds2;
    @BindView(R.id.rightAds3)
    LinearLayout rightAds3;
    @BindView(R.id.rightAds4)
    LinearLayout rightAds4;
    @BindView(R.id.rightRoomInfo)
    RelativeLayout rightRoomInfo;
    @BindView(R.id.roomCodeAndVisitor)
    LinearLayout roomCodeAndVisitor;
    @BindView(R.id.totalAds)
    LinearLayout totalAds;
    @BindView(R.id.totalVotes)
    LinearLayout totalVotes;
    @BindView(R.id.tvAlert)
    TextView tvAlert;
    @BindView(R.id.tvAnchorName)
    TextView tvAnchorName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvAreaAds)
    TextView tvAreaAds;
    @BindView(R.id.tvBeforeVotes)
    TextView tvBeforeVotes;
    @BindView(R.id.tvCurrentState)
    TextView tvCurrentState;
    @BindView(R.id.tvCurrentVotes)
    TextView tvCurrentVotes;
    @BindView(R.id.tvFocusNum)
    TextView tvFocusNum;
    @BindView(R.id.tvRightAds1)
    TextView tvRightAds1;
    @BindView(R.id.tvRightAds2)
    TextView tvRightAds2;
    @BindView(R.id.tvRightAds3)
    TextView tvRightAds3;
    @BindView(R.id.tvRightAds4)
    TextView tvRightAds4;
    @BindView(R.id.tvRoomAds)
    TextView tvRoomAds;
    @BindView(R.id.tvRoomCode)
    TextView tvRoomCode;
    @BindView(R.id.tvTotalAds)
    MarqueeView tvTotalAds;
    @BindView(R.id.tvTotalVotes)
    TextView tvTotalVotes;
    @BindView(R.id.tvVisitorNum)
    TextView tvVisitorNum;
    @BindView(R.id.leftRoomInfo)
    RelativeLayout leftRoomInfo;
    /**
     * Created with the looper of the thread that constructs the fragment; it runs the notice hide,
     * the notice refresh and the repeating logo flip.
     */
    Handler handler = new Handler();
    /**
     * Holds the most recent successful vote-count reply; updateLegTicket renders it as soon as it
     * is stored.
     */
    CurrentLegTicketNumResp legTicketResp;
    /**
     * Caches the cover's drawing cache, so the blur is computed once; while capture keeps
     * returning null, each showCoverBlur call tries again.
     */
    Bitmap coverBitmap;
    /**
     * Set from the game entry on every game-count reply, then extended with userId and activityId
     * when the encryption reply arrives; while it is still empty, updateGameInfo also loads the
     * game icon.
     */
    String gameUrl;
    String phoneUrl;
    /**
     * Stays true until bindRoomData first runs with a non-empty room code, so the animators,
     * camera distances, logo loop and first requests are set up exactly once.
     */
    boolean initPending = true;
    RotateAnimatorSet rotateOutAnim;
    RotateAnimatorSet rotateInAnim;
    /**
     * Becomes true after the logo has rotated out and the info panel has rotated in, and false
     * after the reverse swap.
     */
    boolean logoShowing;
    ActionSheetDialog reportOptions;
    private OpenLiveMsgTemplet msgTemplate;
    private String noticeContent;
    /**
     * When true, the next onResume requests the game count and clears the flag; opening the game
     * page sets it again, so the count is refreshed on return.
     */
    boolean gameCountPending = true;
    private String totalAdsTitle;
    /**
     * A non-empty picture URL is the condition for showing the top banner in showRoomInfo,
     * slideInPanels and onStart.
     */
    private String totalAdsPicUrl;
    /**
     * The base address that openAdPage extends for right-slot clicks without a picture and for
     * room-ad clicks without a picture.
     */
    private String totalAdsJumpUrl;
    private AdsDialog adsDialog;
    /**
     * Labels for the report sheet; the index the sheet reports selects the label that reportRoom
     * sends.
     */
    private static final String[] adTypeNames = {"广告欺诈", "淫秽色情", "反动政治", "吸烟酗酒", "骚扰谩骂", "其它内容"};
    private GestureDetector gestureDetector;
    /**
     * Starts false, but onInitView calls slideOutPanels, so panels begin hidden until a left
     * fling; the keyboard callback only moves panels while this is false.
     */
    private boolean panelsHidden;
    private ShareDialog shareDialog;
    private long lastClickTime;

    /**
     * The right slots behave by tag: a slot whose tag holds a picture URL toggles that picture,
     * and one without a tag opens the ad page at positions 1 to 4.
     */
    @OnClick({R.id.totalAds, R.id.btnFocus, R.id.anchorInfo, R.id.btnAreaAds, R.id.btnRoomAds, R.id.contribution, R.id.logo, R.id.rightAds1, R.id.rightAds2, R.id.rightAds3, R.id.rightAds4, R.id.imgRightAds, R.id.currentLegTicket, R.id.reportFunction, R.id.contestantList, R.id.rankingList, R.id.backFunction})
    @Override
    public void onClick(View v) {
        // Ignore clicks that follow the previous one within a second
        long now = System.currentTimeMillis();
        // lastClickTime starts at zero, so the first click always passes; a rejected click does
        // not update the stored time.
        if (now - lastClickTime < 1000) {
            return;
        } else {
            lastClickTime = now;
        }
        switch (v.getId()) {
            case R.id.backFunction:
                activity.finish();
                break;
            case R.id.reportFunction:
                showReportOptions();
                break;
            case R.id.logo:
                openCurrentPopularityRank();
                break;
            case R.id.contribution:
                openGiftRecord();
                break;
            case R.id.anchorInfo:
                // Opens the profile only for a logged-in viewer who is not the anchor of this
                // room.
                if (!(getUser() == null) && !getAnchorUserId().equals(getUser().getUserId()))
                    openAnchorProfile();
                break;
            case R.id.btnFocus:
                followAnchor();
                break;
            case R.id.currentLegTicket:
                openCurrentPopularityRank();
                break;
            case R.id.contestantList:
                openContestantList();
                break;
            case R.id.rankingList:
                openPopularityRank();
                break;
            case R.id.totalAds:
                showTotalAdsDialog();
                break;
            case R.id.btnAreaAds:
                toggleAreaAds();
                break;
            case R.id.btnRoomAds:
                toggleRoomAds();
                break;
            case R.id.rightAds1:
                if (rightAds1.getTag() != null) {
                    toggleRightAd(v);
                } else {
                    openAdPage(totalAdsJumpUrl, 1);
                }
                break;
            case R.id.rightAds2:
                if (rightAds2.getTag() != null) {
                    toggleRightAd(v);
                } else {
                    openAdPage(totalAdsJumpUrl, 2);
                }
                break;
            case R.id.rightAds3:
                if (rightAds3.getTag() != null) {
                    toggleRightAd(v);
                } else {
                    openAdPage(totalAdsJumpUrl, 3);
                }
                break;
            case R.id.rightAds4:
                if (rightAds4.getTag() != null) {
                    toggleRightAd(v);
                } else {
                    openAdPage(totalAdsJumpUrl, 4);
                }
                break;
            case R.id.imgRightAds:
                hideRightAds();
                break;
        }
    }


    /**
     * Builds the sheet on first use and reuses it; a selection goes through reportListener to
     * reportRoom.
     */
    private void showReportOptions() {
        if (reportOptions == null) {
            reportOptions = new ActionSheetDialog();
            reportOptions.setItems(adTypeNames);
        }
        activity.showActionSheet(reportOptions, reportListener);
    }


    /**
     * Requests fresh vote numbers, then opens the rank page for this anchor. onPageNavigated fires
     * only in non-official rooms, for a logged-in viewer who is not the anchor.
     */
    private void openCurrentPopularityRank() {
        requestLegTicket();
        Bundle args = new Bundle();
        args.putString("userId", getAnchorUserId());
        openPage(CurrentPopularityRankFragment.class, args);
        if (!isOfficialRoom() && !(getUser() == null) && !getAnchorUserId().equals(getUser().getUserId())) {
            onPageNavigated();
        }
    }

    /**
     * Visibility changes to GONE only when the 300 ms slide ends, so callers that test for VISIBLE
     * still see the image during the slide; the field is checked again in the callback because it
     * runs later.
     */
    private void hideRightAds() {
        AnimationBuilder.with(Techniques.SlideOutRight).duration(300).withListener(
                new AnimationBuilder.AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (imgRightAds != null) {
                            imgRightAds.setVisibility(View.GONE);
                        }
                    }
                }).playOn(imgRightAds);
    }

    /**
     * Closes the right and room images first, so only the area image slides in. The picture URL
     * comes from the tag that updateAdverts set on tvAreaAds; without that tag the click does
     * nothing beyond closing the others.
     */
    private void toggleAreaAds() {
        if (imgRightAds.getVisibility() == View.VISIBLE) {
            hideRightAds();
        }
        if (imgRoomAds.getVisibility() == View.VISIBLE) {
            hideRoomAds();
        }
        if (tvAreaAds.getTag() != null) {
            if (imgAreaAds.getVisibility() == View.GONE) {
                imgAreaAds.setVisibility(View.VISIBLE);
                AnimationBuilder.with(Techniques.SlideInLeft).duration(300).playOn(imgAreaAds);
                ImageLoader2.getInstance().load(imgAreaAds, (String) tvAreaAds.getTag(), false, R.drawable.zhanweitu_half);
            } else {
                hideAreaAds();
            }
        }
    }

    private void hideAreaAds() {
        AnimationBuilder.with(Techniques.SlideOutLeft).duration(300).withListener(
                new AnimationBuilder.AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (imgAreaAds != null) {
                            imgAreaAds.setVisibility(View.GONE);
                        }
                    }
                }
        ).playOn(imgAreaAds);
    }

    /**
     * Same exclusive toggle as the area ads, but when no room picture has been tagged the click
     * opens the ad page with position 5.
     */
    private void toggleRoomAds() {
        if (imgAreaAds.getVisibility() == View.VISIBLE) {
            hideAreaAds();
        }
        if (imgRightAds.getVisibility() == View.VISIBLE) {
            hideRightAds();
        }
        if (tvRoomAds.getTag() != null) {
            if (imgRoomAds.getVisibility() == View.GONE) {
                imgRoomAds.setVisibility(View.VISIBLE);
                AnimationBuilder.with(Techniques.SlideInLeft).duration(300).playOn(imgRoomAds);
                ImageLoader2.getInstance().load(imgRoomAds, (String) tvRoomAds.getTag(), false, R.drawable.zhanweitu_half);
            } else {
                hideRoomAds();
            }
        } else {
            openAdPage(totalAdsJumpUrl, 5);
        }
    }

    private void hideRoomAds() {
        AnimationBuilder.with(Techniques.SlideOutLeft).duration(300).withListener(
                new AnimationBuilder.AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (imgRoomAds != null) {
                            imgRoomAds.setVisibility(View.GONE);
                        }
                    }
                }
        ).playOn(imgRoomAds);
    }

    /**
     * Appends the reply's ids with the separator the URL needs; for example, "game?a=1" with
     * userId 7 and activityId 3 becomes "game?a=1&userId=7&activityId=3", and "game" becomes
     * "game?userId=7&activityId=3". An empty URL returns an empty string.
     */
    private String buildEncryptedUrl(String url, SelectLiveEncryptionResp resp) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(url);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
            builder.append("userId=").append(resp.getUserId()).append("&").append("activityId=").append(resp.getActivityId());
        }
        return builder.toString();
    }


    /**
     * imgRight is the clicked slot, whose tag is the picture URL. Both views are brought to the
     * front, the image first and then the slot, so the slot stays above the image it opens.
     */
    private void toggleRightAd(View imgRight) {
        if (imgAreaAds.getVisibility() == View.VISIBLE) {
            hideAreaAds();
        }
        if (imgRoomAds.getVisibility() == View.VISIBLE) {
            hideRoomAds();
        }
        if (imgRightAds.getVisibility() == View.VISIBLE) {
            hideRightAds();
        } else {
            imgRightAds.bringToFront();
            imgRight.bringToFront();
            imgRightAds.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().load(imgRightAds, (String) imgRight.getTag(), false, R.drawable.zhanweitu_half);
            AnimationBuilder.with(Techniques.SlideInRight).duration(300).playOn(imgRightAds);
        }
    }


    /**
     * Reveals the vote panel and fills in the total, current-round and previous-round counts from
     * the reply.
     */
    private void updateLegTicket(CurrentLegTicketNumResp resp) {
        currentLegTicket.setVisibility(View.VISIBLE);
        tvTotalVotes.setText(resp.getTotalVotes() + "");
        tvCurrentVotes.setText(resp.getCurrentTotalVotes() + "");
        // Sign codes 4 to 8 each get a one-character round label; any other code shows the same
        // label as code 4.
        switch (resp.getSign()) {
            case 4:
                tvCurrentState.setText("初");
                break;
            case 5:
                tvCurrentState.setText("复");
                break;
            case 6:
                tvCurrentState.setText("半");
                break;
            case 7:
                tvCurrentState.setText("决");
                break;
            case 8:
                tvCurrentState.setText("总");
                break;
            default:
                tvCurrentState.setText("初");
                break;
        }
        tvBeforeVotes.setText(resp.getBeforeTotalVotes() + "");
    }


    /**
     * Handles the game and phone entries independently, and a null entry leaves its view as it
     * was. An entry is shown only when isDisplay is 1, sized by converting its width and height
     * from dp to pixels.
     */
    private void updateGameInfo(LiveGameCountResp resp) {
        if (resp != null) {
            OpenLiveGame game = resp.getLiveGame();
            if (game != null) {
                if (game.getIsDisplay() == 1) {
                    gameLayout.setVisibility(View.VISIBLE);
                    gameIcon.getLayoutParams().width = DensityUtil.dpToPx(getContext(), game.getWidth());
                    gameIcon.getLayoutParams().height = DensityUtil.dpToPx(getContext(), game.getHeight());
                    // gameUrl is empty only before the first displayed game entry, so the icon is
                    // loaded once while the count and URL are refreshed on every reply.
                    if (TextUtils.isEmpty(gameUrl)) {
                        ImageLoader2.getInstance().load(gameIcon, game.getImgUrl(), true, null);
                    }
                    gameCount.setText(game.getCount() + "");
                    gameUrl = game.getUrl();
                    gameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks the count as stale, so onResume asks for it again when the
                            // user comes back from the game page.
                            gameCountPending = true;
                            Bundle args = new Bundle();
                            args.putString("url", gameUrl);
                            openPage(WebViewFragment.class, args);
                        }
                    });
                    // The reply is handled in onResult, which appends the ids to gameUrl; a tap
                    // before it arrives opens the plain URL.
                    if (getUser() != null) {
                        SelectLiveEncryptionReq encrReq = new SelectLiveEncryptionReq();
                        encrReq.setUserId(getUser().getUserId());
                        LiveApi.getInstance().sendSelectLiveEncryption(encrReq, this);
                    }
                } else {
                    gameLayout.setVisibility(View.GONE);
                }
            }
            // Unlike the game icon, the phone icon is reloaded on every reply, and its click reads
            // phoneUrl at tap time.
            OpenLiveGame phone = resp.getLiveTimeIphone();
            if (phone != null) {
                if (phone.getIsDisplay() == 1) {
                    phoneUrl = phone.getUrl();
                    phoneIcon.setVisibility(View.VISIBLE);
                    phoneIcon.getLayoutParams().width = DensityUtil.dpToPx(getContext(), phone.getWidth());
                    phoneIcon.getLayoutParams().height = DensityUtil.dpToPx(getContext(), phone.getHeight());
                    ImageLoader2.getInstance().load(phoneIcon, phone.getImgUrl(), true, null);
                    phoneIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle args = new Bundle();
                            args.putString("url", phoneUrl);
                            openPage(WebViewFragment.class, args);
                        }
                    });

                } else {
                    phoneIcon.setVisibility(View.GONE);
                }
            }
        }
    }


    private void updateAdverts(UserAdvertResp resp) {
        // Replies can arrive after the view is gone, so nothing is touched once the fragment is
        // destroyed or the views are unbound.
        if (destroyed || totalAds == null) return;
        OpenAdvert totalAdvert = resp.getTotleAdvert();
        if (totalAdvert != null) {
            totalAdsTitle = totalAdvert.getTitle();
            totalAdsPicUrl = totalAdvert.getPicurl();
            // The banner is shown only when there is a picture, which is stored as the tag
            // AdsDialog reads; the jump URL is kept either way.
            if (!TextUtils.isEmpty(totalAdsPicUrl)) {
                tvTotalAds.setText(totalAdvert.getTitle());
                totalAds.setVisibility(View.VISIBLE);
                totalAds.setTag(totalAdsPicUrl);
            } else {
                totalAds.setVisibility(View.GONE);
            }
            totalAdsJumpUrl = totalAdvert.getJumpUrl();
        }
        // Resets the room-ad label before the list is read, so a reply without an area-5 entry
        // shows the default label.
        tvRoomAds.setText("给TA冠名");
        OpenAdvert areaAdvert = resp.getAreaAdvert();
        if (areaAdvert != null) {
            if (!TextUtils.isEmpty(areaAdvert.getTitle())) {
                tvAreaAds.setText(areaAdvert.getTitle());
            } else {
                tvAreaAds.setText(areaAdvert.getAreaName());
            }
            tvArea.setText(areaAdvert.getShortName());
            tvAreaAds.setTag(areaAdvert.getPicurl());
        }
        List<OpenAdvert> listAdverts = resp.getListAdvert();
        if (listAdverts != null) {
            // adArea picks the target: 1 to 4 are the right slots and 5 is the room ad, and other
            // values are ignored. Empty company names get a default label, and a tag is set only
            // for a non-empty picture, so an untagged slot opens the ad page instead.
            for (OpenAdvert rightAd : listAdverts) {
                int adArea = rightAd.getAdArea();
                String picurl = rightAd.getPicurl();
                String title = rightAd.getComName();
                switch (adArea) {
                    case 1:
                        if (TextUtils.isEmpty(title)) {
                            title = "广\n告\n招\n商";
                        }
                        tvRightAds1.setText(title);
                        if (!TextUtils.isEmpty(picurl)) {
                            rightAds1.setTag(picurl);
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(title)) {
                            title = "广\n告\n招\n商";
                        }
                        tvRightAds2.setText(title);
                        if (!TextUtils.isEmpty(picurl)) {
                            rightAds2.setTag(picurl);
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(title)) {
                            title = "广\n告\n招\n商";
                        }
                        tvRightAds3.setText(title);
                        if (!TextUtils.isEmpty(picurl)) {
                            rightAds3.setTag(picurl);
                        }
                        break;
                    case 4:
                        if (TextUtils.isEmpty(title)) {
                            title = "广\n告\n招\n商";
                        }
                        tvRightAds4.setText(title);
                        if (!TextUtils.isEmpty(picurl)) {
                            rightAds4.setTag(picurl);
                        }
                        break;
                    case 5:
                        if (TextUtils.isEmpty(title)) {
                            title = "给TA冠名";
                        }
                        // Line breaks are removed, so a title written for the vertical right slots
                        // fits on the one-line room-ad label.
                        title = title.replace("\n", "");
                        tvRoomAds.setText(title);
                        if (!TextUtils.isEmpty(picurl)) {
                            tvRoomAds.setTag(picurl);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sends report type 1, with the room id as the reference and the anchor as target, and the
     * chosen label URL-encoded as both description and reason. Any exception while building or
     * sending is caught and nothing more happens; a successful reply shows a toast in onResult.
     */
    private void reportRoom(String des) {
        try {
            ReportReq req = new ReportReq();
            req.setToken(getToken3());
            req.setReportType(1);
            req.setRefId(getRoomId());
            req.setDescription(URLEncoder.encode(des, "utf-8"));
            req.setReportReason(URLEncoder.encode(des, "utf-8"));
            req.setTargetUserId(getAnchorUserId());
            LiveApi.getInstance().sendReport(req, this);
        } catch (Exception e) {
        }
    }


    /**
     * Adds the room code and slot position to the URL; for example, "ad" with room code 123 and
     * position 2 becomes "ad?usercode=123&position=2", and "ad?x=1" becomes
     * "ad?x=1&usercode=123&position=2". An empty URL opens nothing.
     */
    private void openAdPage(String url, int type) {
        if (!TextUtils.isEmpty(url)) {
            StringBuffer buffer = new StringBuffer(url);
            if (!url.contains("?")) {
                buffer.append("?usercode=");
            } else {
                buffer.append("&usercode=");
            }
            buffer.append(getRoomCode());
            buffer.append("&position=").append(type);
            Bundle args = new Bundle();
            args.putString("url", buffer.toString());
            openPage(WebViewFragment.class, args);
            onPageNavigated();
        }
    }

    /**
     * Needs a known anchor id and a true result from promptLogin; it starts the gift record screen
     * with request code 0 and joinType 1.
     */
    private void openGiftRecord() {
        if (!TextUtils.isEmpty(getAnchorUserId()) && promptLogin(BaseActivity.LoginTips.launch)) {
            Intent intent = new Intent(activity, LiveGiftRecordInfoActivity.class);
            intent.putExtra("userId", getAnchorUserId());
            intent.putExtra("joinType", 1);
            startActivityForResult(intent, 0);
            onPageNavigated();
        }
    }


    /**
     * Opens the anchor's home page under the same anchor-id and promptLogin conditions as the gift
     * record.
     */
    private void openAnchorProfile() {
        if (!TextUtils.isEmpty(getAnchorUserId()) && promptLogin(BaseActivity.LoginTips.launch)) {
            AppHelper.openUserHome(getContext(), getAnchorUserId());
            onPageNavigated();
        }
    }

    /**
     * Shows the latest template's text in the marquee for one minute, then schedules the next
     * template request after its minit minutes. It runs after both successful and failed requests,
     * so polling continues, and after a failure the last stored template is shown again. For
     * example, minit 5 gives a delay of 5 × 60 × 1000 = 300000 ms.
     */
    private void scheduleNotice() {
        if (destroyed) return;
        int minit = 0;
        if (msgTemplate != null) {
            noticeContent = msgTemplate.getContent();
            if (!TextUtils.isEmpty(noticeContent)) {
                noticeLayout.setVisibility(View.VISIBLE);
                notice.setText(noticeContent);
                notice.startScrolling();
                minit = msgTemplate.getMinit();
                // Remove the marquee after one minute
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) return;
                        notice.stopScrolling();
                        noticeLayout.setVisibility(View.GONE);
                    }
                }, 60 * 1000);
            }
        } else {
            notice.stopScrolling();
            noticeLayout.setVisibility(View.GONE);
        }

        // A template with no interval, or no usable template, falls back to ten minutes (600000
        // ms).
        if (minit == 0) {
            minit = 10;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                requestMsgTemplate();
            }
        }, minit * 60 * 1000);
    }

    /**
     * Asks for message templates of category 4; the reply or failure reaches scheduleNotice
     * through onResult.
     */
    private void requestMsgTemplate() {
        SelectLiveMsgTempletReq req = new SelectLiveMsgTempletReq();
        req.setBigClass(4);
        LiveApi.getInstance().sendSelectLiveMsgTemplet(req, this);
    }


    /**
     * Requests the anchor's adverts; updateAdverts renders the reply.
     */
    private void requestUserAdvert() {
        UserAdvertReq req = new UserAdvertReq();
        req.setToken(getToken3());
        req.setUserId(getAnchorUserId());
        LiveApi.getInstance().sendUserAdvert(req, this);
    }


    /**
     * Subclasses supply the room's data through these getters; bindRoomData and the click handlers
     * read them each time, so they must return current values.
     */
    protected abstract String getAnchorUserId();

    protected abstract String getRoomId();

    protected abstract boolean isRoomEnabled();

    protected abstract String getAnchorName();

    protected abstract String getAnchorAvatarUrl();

    protected abstract String getVisitorCount();

    protected abstract String getRoomCode();

    protected abstract int getFollowCount();

    protected abstract void exitRoom();

    /**
     * Shows a progress indicator that onResult or onPause dismisses; a successful reply hides the
     * follow button.
     */
    private void followAnchor() {
        showProgressLoading();
        FollowReq req = new FollowReq();
        req.setUserId(getAnchorUserId());
        req.setToken(getToken3());
        LiveApi.getInstance().sendFollow(req, this);
    }

    /**
     * The reply is stored in legTicketResp and rendered by updateLegTicket.
     */
    private void requestLegTicket() {
        CurrentLegTicketNumReq req = new CurrentLegTicketNumReq();
        req.setToken(getToken3());
        req.setUserId(getAnchorUserId());
        LiveApi.getInstance().sendCurrentLegTicketNum(req, this);
    }

    /**
     * Delivered on the main thread by EventBus; the event's enabled value becomes the follow
     * state, where true hides the follow button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EnabledEvent event) {
        setFocusState(event.getEnabled());
    }

    protected abstract boolean isOfficialRoom();

    /**
     * Does nothing once destroyed; the banner is hidden together with both side panels.
     */
    public void hideRoomInfo() {
        if (!destroyed) {
            leftRoomInfo.setVisibility(View.GONE);
            rightRoomInfo.setVisibility(View.GONE);
            totalAds.setVisibility(View.GONE);
        }
    }

    /**
     * Restores both side panels, but the banner only if an advert picture URL has been received.
     */
    public void showRoomInfo() {
        if (!destroyed) {
            leftRoomInfo.setVisibility(View.VISIBLE);
            rightRoomInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(totalAdsPicUrl)) {
                totalAds.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setFocusState(boolean focused) {
        if (destroyed) return;
        if (focused) {
            btnFocus.setVisibility(View.GONE);
        } else {
            btnFocus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stretches the cover to the full screen height after starting the load with a full-screen
     * placeholder.
     */
    protected void loadCover(String coverUrl) {
        ImageLoader2.getInstance().load(ivCover, coverUrl, false, R.drawable.zhanweitu_full);
        ivCover.getLayoutParams().height = ScreenUtil.getScreenHeight(getContext());
    }

    /**
     * Empty here. It is called after the fragment opens another page or screen, so subclasses can
     * override it.
     */
    public void onPageNavigated() {

    }

    /**
     * Blurs the cover with radius 20 from its drawing cache, then shows the blurred layer and the
     * alert text. If the cache is null, for example before layout, no blur is set and the next
     * call retries.
     */
    protected void showCoverBlur() {
        if (!destroyed) {
            if (coverBitmap == null) {
                ivCover.setDrawingCacheEnabled(true);
                ivCover.buildDrawingCache(true);
                coverBitmap = ivCover.getDrawingCache();
                if (coverBitmap != null) {
                    Bitmap blurBitmap = net.qiujuer.genius.blur.StackBlur.blurNatively(coverBitmap, 20, true);
                    ivBlurred.setImageBitmap(blurBitmap);
                }
            }
            tvAlert.setVisibility(View.VISIBLE);
            ivBlurred.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the blur and the alert, then fades the cover out over 500 ms.
     */
    protected void hideCoverBlur() {
        if (!destroyed) {
            tvAlert.setVisibility(View.GONE);
            ivBlurred.setVisibility(View.GONE);
            AnimationBuilder.with(Techniques.FadeOut).duration(500).playOn(ivCover);
        }
    }

    protected void hideReportButton() {
        reportFunction.setVisibility(View.GONE);
    }

    /**
     * Swaps the logo with the info panel, which is the official panel in official rooms and the
     * vote panel otherwise, by playing the rotate-out and rotate-in animators on opposite views.
     * It needs initAnimators to have run first, because both animator fields are null until then.
     */
    public void toggleLogoAnimation() {
        if (destroyed) return;
        if (!logoShowing) {
            rotateOutAnim.playOn(logo);
            if (isOfficialRoom()) {
                rotateInAnim.playOn(officialInfo);
            } else {
                rotateInAnim.playOn(currentLegTicket);
            }
            rotateOutAnim.start();
            rotateInAnim.start();
            logoShowing = true;
        } else {
            if (isOfficialRoom()) {
                rotateOutAnim.playOn(officialInfo);
            } else {
                rotateOutAnim.playOn(currentLegTicket);
            }
            rotateInAnim.playOn(logo);
            rotateOutAnim.start();
            rotateInAnim.start();
            logoShowing = false;
        }

        // Re-posts itself every 7 seconds; each run returns early once the fragment is destroyed,
        // which ends the loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleLogoAnimation();
            }
        }, 7000);
    }

    /**
     * Shows only the panel that this room type flips with the logo, then loads the two rotate
     * animators from XML. Their listeners only call super.
     */
    private void initAnimators() {
        if (isOfficialRoom()) {
            officialInfo.setVisibility(View.VISIBLE);
            currentLegTicket.setVisibility(View.GONE);
        } else {
            currentLegTicket.setVisibility(View.VISIBLE);
            officialInfo.setVisibility(View.GONE);
        }
        rotateOutAnim = (RotateAnimatorSet) AnimatorLoader.loadAnimator(getContext(), R.anim.rotate_out);
        rotateInAnim = (RotateAnimatorSet) AnimatorLoader.loadAnimator(getContext(), R.anim.rotate_in);
        rotateOutAnim.addListener(new AnimatorListenerAdapter2() {

            @Override
            public void onAnimationStart(AnimatorBase animation) {
                super.onAnimationStart(animation);
            }

        });
        rotateInAnim.addListener(new AnimatorListenerAdapter2() {

            @Override
            public void onAnimationEnd(AnimatorBase animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    /**
     * Scales a base distance of 16000 by screen density, for example 16000 × 3 = 48000 at density
     * 3. It is applied to the logo and to the panel flipped with it, so the rotation keeps its
     * perspective at any density.
     */
    private void setCameraDistances() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        logo.setCameraDistance(scale);
        if (isOfficialRoom()) {
            officialInfo.setCameraDistance(scale);
        } else {
            currentLegTicket.setCameraDistance(scale);
        }
    }


    /**
     * Opens the overall ranking; onPageNavigated uses the same room and viewer conditions as
     * openCurrentPopularityRank.
     */
    private void openPopularityRank() {
        openPage(PopularityRankFragment.class);
        if (!isOfficialRoom() && !(getUser() == null) && !getAnchorUserId().equals(getUser().getUserId())) {
            onPageNavigated();
        }
    }

    /**
     * Opens the contestant list under the same navigation conditions as the ranking pages.
     */
    private void openContestantList() {
        openPage(ListOfPlayerFragment.class);
        if (!isOfficialRoom() && !(getUser() == null) && !getAnchorUserId().equals(getUser().getUserId())) {
            onPageNavigated();
        }
    }

    /**
     * Restarts each marquee only if its container is currently visible, then slides all four
     * panels back in; the back button is hidden while panels are shown.
     */
    public void slideInPanels() {
        backFunction.setVisibility(View.GONE);
        panelsHidden = false;
        tvTotalAds.setText(totalAdsTitle);
        if (!TextUtils.isEmpty(totalAdsPicUrl) && totalAds.getVisibility() == View.VISIBLE) {
            tvTotalAds.startScrolling();
        }
        if (!TextUtils.isEmpty(noticeContent) && noticeLayout.getVisibility() == View.VISIBLE) {
            notice.startScrolling();
        }
        AnimationBuilder.with(Techniques.SlideInLeft).duration(300).playOn(leftRoomInfo);
        AnimationBuilder.with(Techniques.SlideInRight).duration(300).playOn(rightRoomInfo);
        AnimationBuilder.with(Techniques.SlideInDown).duration(300).playOn(totalAds);
        AnimationBuilder.with(Techniques.SlideInDown).duration(300).playOn(noticeLayout);
    }

    /**
     * Marks the panels hidden at once, but stops each marquee only when its slide-up ends.
     */
    public void slideOutPanels() {
        panelsHidden = true;
        AnimationBuilder.with(Techniques.SlideOutLeft).duration(300).playOn(leftRoomInfo);
        AnimationBuilder.with(Techniques.SlideOutRight).duration(300).playOn(rightRoomInfo);
        AnimationBuilder.with(Techniques.SlideOutUp).duration(300).withListener(
                new AnimationBuilder.AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (tvTotalAds != null) {
                            tvTotalAds.stopScrolling();
                        }
                    }
                }).playOn(totalAds);
        AnimationBuilder.with(Techniques.SlideOutUp).duration(300).withListener(
                new AnimationBuilder.AnimationEndCallback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (notice != null) {
                            notice.stopScrolling();
                        }
                    }
                }).playOn(noticeLayout);
    }

    /**
     * Lets subclasses overwrite the count shown next to the game icon.
     */
    public void setGameCount(int count) {
        gameCount.setText(count + "");
    }

    /**
     * The dialog is built once from the banner tag at that moment, so a later tag change does not
     * reach an existing dialog.
     */
    private void showTotalAdsDialog() {
        if (totalAds.getTag() != null) {
            if (adsDialog == null) {
                adsDialog = new AdsDialog(this, (String) totalAds.getTag());
            }
            adsDialog.show();
        }
    }

    /**
     * Built once, only after a room id is known; the given subclass shares with live type 5 and
     * all others with 4.
     */
    public void showShareDialog() {
        if (shareDialog == null && !TextUtils.isEmpty(getRoomId())) {
            shareDialog = new ShareDialog((BaseActivity) activity, ShareDialog.ShareType.LIVE_ROOM);
            shareDialog.setItemId(getAnchorUserId());
            shareDialog.setLiveRoom(getRoomId());
            if (this instanceof PLMediaPlayerYangtzeRiverStarFragment) {
                shareDialog.setLiveType(5);
            } else {
                shareDialog.setLiveType(4);
            }
        }
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    /**
     * Returns early until the room code is known, so subclasses can call it repeatedly as data
     * arrives; every call refreshes the name, follower count, avatar, visitors and room code.
     */
    public void bindRoomData() {
        if (TextUtils.isEmpty(getRoomCode())) {
            return;
        }
        if (destroyed) return;
        leftRoomInfo.setVisibility(View.VISIBLE);
        rightRoomInfo.setVisibility(View.VISIBLE);
        tvAnchorName.setText(getAnchorName());
        tvFocusNum.setText("粉丝:" + getFollowCount());
        ImageLoader2.getInstance().load(headImg, getAnchorAvatarUrl(), true);
        if (TextUtils.isEmpty(getVisitorCount())) {
            tvVisitorNum.setVisibility(View.GONE);
        } else {
            String text = getVisitorCount() + "人";
            try {
                // Show counts above ten thousand in units of 万
                float unit = Integer.parseInt(getVisitorCount()) / 10000f;
                // For example, "25000" gives 2.5 and shows "2.5万人"; exactly "10000" gives 1.0,
                // which is not above 1, and stays "10000人"; a non-numeric count throws and the raw
                // text is kept.
                if (unit > 1) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    text = decimalFormat.format(unit) + "万人";
                }
            } catch (Exception e) {
            }
            tvVisitorNum.setText(text);
        }
        if (TextUtils.isEmpty(getRoomCode())) {
            tvRoomCode.setVisibility(View.GONE);
        } else {
            tvRoomCode.setText("ID:" + getRoomCode());
        }
        // One-time setup: the animators must exist before toggleLogoAnimation, and vote counts are
        // requested only for non-official rooms.
        if (initPending) {
            initAnimators();
            setCameraDistances();
            toggleLogoAnimation();
            initPending = false;
            requestUserAdvert();
            if (!isOfficialRoom()) {
                requestLegTicket();
            }
        }
    }

    /**
     * Returning true makes the detector keep tracking the gesture, which onFling needs; every
     * touch-down also hides the soft keyboard.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        KeyboardUtil.hideSoftInput(activity);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A horizontal travel over 50 px with any horizontal speed counts: a leftward fling shows
        // hidden panels and a rightward fling hides shown ones.
        if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) { // left slide
            if (panelsHidden) {
                slideInPanels();
            }
        } else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0) { // right slide
            if (!panelsHidden) {
                slideOutPanels();
            }
        }
        // Returning false leaves the fling available to other handling.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Any tap closes whichever advert images are open.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (imgAreaAds.getVisibility() == View.VISIBLE) {
            hideAreaAds();
        }
        if (imgRightAds.getVisibility() == View.VISIBLE) {
            hideRightAds();
        }
        if (imgRoomAds.getVisibility() == View.VISIBLE) {
            hideRoomAds();
        }
        return false;
    }

    /**
     * Returns the detector's result, so the onDown true keeps the touch stream coming to this
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the banner marquee that onStop stopped, but only if a banner picture exists and
        // the banner is visible.
        if (!TextUtils.isEmpty(totalAdsPicUrl) && totalAds.getVisibility() == View.VISIBLE) {
            tvTotalAds.startScrolling();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        tvTotalAds.stopScrolling();
    }

    /**
     * Keyboard heights over 100 px slide the panels out and back without changing panelsHidden, so
     * they return when the keyboard closes; nothing moves while the panels are hidden by a fling.
     */
    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setupWindow();
        new KeyboardHeightListener(activity).setCallback(
                new KeyboardHeightListener.KeyboardHeightCallback() {
                    @Override
                    public void onKeyboardHeightChanged(boolean visible, int keyboardHeight) {
                        if (!panelsHidden) {
                            if (visible && keyboardHeight > 100) {
                                AnimationBuilder.with(Techniques.SlideOutLeft).duration(300).playOn(leftRoomInfo);
                                AnimationBuilder.with(Techniques.SlideOutRight).duration(300).playOn(rightRoomInfo);
                                AnimationBuilder.with(Techniques.SlideOutUp).duration(300).playOn(totalAds);
                            } else {
                                AnimationBuilder.with(Techniques.SlideInLeft).duration(300).playOn(leftRoomInfo);
                                AnimationBuilder.with(Techniques.SlideInRight).duration(300).playOn(rightRoomInfo);
                                AnimationBuilder.with(Techniques.SlideInDown).duration(300).playOn(totalAds);
                            }
                        }
                    }
                });

        gestureDetector = new GestureDetector(this);
        mContentView.setOnTouchListener(this);
        // Template polling starts here for every subclass except that one, and scheduleNotice
        // keeps it going afterwards.
        if (!(this instanceof PLMediaPlayerYangtzeRiverStarFragment)) {
            requestMsgTemplate();
        }
    }


    @Override
    public void onInitView() {
        View roominfo = LayoutInflater.from(getContext()).inflate(R.layout.fragment_roominfo, null);
        // Insert the room info layer below the topmost child views
        int position = ((ViewGroup) mContentView).getChildCount() -1;
        // For example, with 3 existing children the layer goes in at index 2 for that subclass and
        // at index 1 for others; with a single child, others get -1, which addView treats as
        // appending.
        if (!(this instanceof PLMediaPlayerYangtzeRiverStarFragment)) {
            position = position - 1;
        }
        ((ViewGroup) mContentView).addView(roominfo,position);
        // super.onInitView runs only after the layer is attached, so the views inside
        // fragment_roominfo exist when the base class sets up its views; the panels then start
        // hidden and off-screen.
        super.onInitView();
        hideRoomInfo();
        slideOutPanels();
        getRoot().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle args = getArguments();
        if (args != null) {
            loadCover(args.getString("coverUrl"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Streaming screens never request the game count; the others request it once per pending
        // flag.
        if (!(this instanceof StreamingFragment)) {
            if (gameCountPending) {
                requestGameCount();
                gameCountPending = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any progress indicator that is still shown, such as one left by an unfinished
        // follow request.
        dismissProgress();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // The progress indicator is dismissed for every reply, whether or not a follow request was
        // sent.
        dismissProgress();
        if (!response.isSuccess()) {
            // A failed template request still reschedules the notice, so polling survives errors;
            // other failures are dropped.
            if (response instanceof SelectLiveMsgTempletResp) {
                scheduleNotice();
            }
            return;
        }
        if (response instanceof UserAdvertResp) {
            updateAdverts((UserAdvertResp) response);
            return;
        }
        if (response instanceof CurrentLegTicketNumResp) {
            legTicketResp = (CurrentLegTicketNumResp) response;
            updateLegTicket(legTicketResp);
            return;
        }
        if (response instanceof FollowResp) {
            setFocusState(true);
            return;
        }
        if (response instanceof ReportResp) {
            ToastUtil.showText(getContext(), "举报成功");
            return;
        }
        if (response instanceof SelectLiveMsgTempletResp) {
            List<OpenLiveMsgTemplet> msgs = ((SelectLiveMsgTempletResp) response).getLiveMsgTemplete();
            if (msgs != null && msgs.size() > 0) {
                // Only the first template is used; an empty list keeps the previous one.
                msgTemplate = msgs.get(0);
            }

            scheduleNotice();
            return;
        }
        if (response instanceof LiveGameCountResp) {
            updateGameInfo((LiveGameCountResp) response);
            return;
        }
        if (response instanceof SelectLiveEncryptionResp) {
            SelectLiveEncryptionResp encryptionResp = (SelectLiveEncryptionResp) response;
            // Rewrites gameUrl in place, so a tap after this reply opens the URL with the ids
            // added.
            gameUrl = buildEncryptedUrl(gameUrl, encryptionResp);
        }

    }

    /**
     * Sent with no parameters; updateGameInfo renders the reply.
     */
    private void requestGameCount() {
        LiveGameCountReq req = new LiveGameCountReq();
        LiveApi.getInstance().sendLiveGameCount(req, this);
    }


    /**
     * which is the sheet row index, which lines up with adTypeNames because the sheet was built
     * from that array.
     */
    private OnSheetItemClickListener reportListener = new OnSheetItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
            reportRoom(adTypeNames[which]);
        }
    };

}
