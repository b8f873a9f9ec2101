/*
 * Drives the comment and like panel under a playback video, bound to one of two player fragment
 * types; `playerFragment` or `yangtzeFragment` is chosen by a null check wherever fragment
 * services are needed. Comments are loaded page by page through LiveApi. Comments, replies and
 * deletes are sent through the same save call, and a like goes through StoreProductApi. Every
 * response comes back to `onResult`, which updates the list, the counters and the input box.
 * `minimize` and `restoreFromSmall` switch which overlay views are visible and animate the video
 * size: a background `Timer` posts progress messages to a `Handler`, and the `Handler` applies the
 * layout changes.
 */
package com.talretro.app.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.library.recycler.base.BaseRecyclerAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.SearchTypeAdapter;
import com.talretro.app.fragment.center.CommentAdapter;
import com.talretro.app.fragment.home.SelectCallback;
import com.talretro.app.fragment.homepage.ReportFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.popup.OptionItem;
import com.talretro.app.widget.DividerItemDecoration;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.milelia.controll.PopupDirection;
import com.milelia.controll.PopupController;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.prinevo.refresh.listener.ILoadingLayout;
import com.work.api.open.LiveApi;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SavePraiseReq;
import com.work.api.open.model.SavePraiseResp;
import com.work.api.open.model.client.live.OpenEvaluate;
import com.work.api.open.model.live.GetEvaluateReq;
import com.work.api.open.model.live.GetEvaluateResp;
import com.work.api.open.model.live.PlayBackIndexResp;
import com.work.api.open.model.live.SaveEvaluateReq;
import com.work.api.open.model.live.SaveEvaluateResp;
import com.work.util.DensityUtil;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommentPanel implements View.OnClickListener, ResponseListener, PullToRefreshBase.OnRefreshListener {
    private CommentAdapter adapter;
    private TextView allCommentView;
    private TextView sendView;
    private EditText contentEdit;
    private TextView addressView;
    private TextView attentionView;
    private TextView titleView;
    private TextView menuView;
    private PopupController popupMenu;
    private View bgInclude;
    private View bottomInclude;
    private View smallPlayingView;
    private View smallFullScreenView;
    private View smallTopView;
    private View rootView;
    private View videoContainer;
    private View videoView;
    private ImageView shareIcon;
    private TextView thumbsUpView;

    /**
     * The comment being answered. While set, the send button posts a reply to it instead of a
     * top-level comment. It is cleared when input mode ends or a save succeeds.
     */
    private OpenEvaluate replyTarget;
    /**
     * One-based page of the comment list. It is reset to 1 by pull-down and `reload`, raised by
     * pull-up, and lowered again when a later page fails to load.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Last keyboard state seen by `setInputMode`, so the views only change when the state flips.
     */
    private boolean inputMode = false;
    private PullToRefreshRecyclerView refreshView;
    private PLMediaPlayerFragment playerFragment;
    private String conversationId;
    private PlayBackIndexResp playBackInfo;
    private PLMediaPlayerYangtzeRiverStarFragment yangtzeFragment;

    private final int spacing = 24;
    /**
     * Guards `minimize` and `restoreFromSmall` so each transition runs once, even on repeated
     * calls.
     */
    public boolean isMinimized = false;
    /**
     * The animation advances in 41 ms steps until the step total passes 200 ms, so it sends five
     * messages with elapsed values 41, 82, 123, 164 and 205.
     */
    private int timerInterval = 41;
    private int timerTotal = 200;
    private int timerElapsed = 0;
    /**
     * Volatile because the timer thread reads it in its loop condition while the calling thread
     * replaces it.
     */
    private volatile Timer progressTimer;
    private Handler progressHandler;

    public CommentPanel(BaseFragment fragment, String conversationId, PlayBackIndexResp info, View root, View videoContainer, View videoView) {
        // Only one of the two fragment fields is set. Any other fragment type is cast to the
        // second type.
        if (fragment instanceof PLMediaPlayerFragment) playerFragment = (PLMediaPlayerFragment) fragment;
        else yangtzeFragment = (PLMediaPlayerYangtzeRiverStarFragment) fragment;
        this.conversationId = conversationId;
        playBackInfo = info;
        rootView = root;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        View bottom = root.findViewById(R.id.bottom_include_layout);
        ViewGroup.LayoutParams p = bottom.getLayoutParams();
        if (p == null) {
            // The bottom panel is 70% of the screen height, with MATCH_PARENT width. This
            // matches the 0.7 share used when the video is resized.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((ScreenUtil.getScreenHeight(getActivityContext()) * 0.7)));
        } else {
            p.height = (int) ((ScreenUtil.getScreenHeight(getActivityContext()) * 0.7));
        }
        bottom.setLayoutParams(p);
        // `initView` runs last because it needs the fragment, `playBackInfo` and `rootView` fields
        // set above.
        initView();
    }

    /**
     * Buckets elapsed minutes into minutes, hours, days, 30-day months and 12-month years with
     * integer division; zero or negative values give the "just now" text. For example, 1500
     * minutes is 25 hours, which is at least 24, so it yields 1500/60/24 = 1 day.
     */
    public static String formatReplyTime(int minutes) {
        if (minutes <= 0) return "刚刚回复TA";
        if (minutes < 60) return minutes + "分钟以前回复TA";
        if (minutes / 60 < 24) return minutes / 60 + "小时以前回复TA";
        if (minutes / 60 / 24 < 30) return minutes / 60 / 24 + "天以前回复TA";
        if (minutes / 60 / 24 / 30 < 12) return minutes / 60 / 24 / 30 + "月以前回复TA";
        return minutes / 60 / 24 / 30 / 12 + "年以前回复TA";
    }

    private void updateVideoLayout(long max, long progress) {
        // Fraction of the shrink animation done. The last timer step gives 205/200 = 1.025, which
        // is capped to 1 below.
        float fraction = ((progress * 1.0f) / (max * 1.0f));
        // The height removed from the video is the 0.7 screen share taken by the bottom panel,
        // scaled by progress. With H = 2000 and progress 82/200, the fraction is 0.41, so 574 px
        // is removed and the height becomes 1426.
        double height = ScreenUtil.getScreenHeight(getActivityContext()) * 0.7 * (fraction >= 1 ? 1 : fraction);
        height = ScreenUtil.getScreenHeight(getActivityContext()) - height;
        ViewGroup.LayoutParams p = videoContainer.getLayoutParams();
        if (p != null) {
            p.height = (int) height;
        } else {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        }
        videoContainer.setLayoutParams(p);
        // The width is scaled by the screen's width-to-height ratio, so the video keeps the
        // screen's aspect as it shrinks.
        double width = ((ScreenUtil.getScreenWidth(getActivityContext()) * 1.0f) / (ScreenUtil.getScreenHeight(getActivityContext()) * 1.0f));
        width = width * p.height;
        p = videoView.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams((int) width, (int) height);
        } else {
            p.width = (int) width;
            p.height = (int) height;
        }
        videoView.setLayoutParams(p);
    }

    // Posts the animation progress to the handler every timerInterval ms until timerTotal is reached.
    private void startProgressTimer(final Handler h) {
        // Restarting first cancels the previous timer and drops that handler's queued messages, so
        // two animations never resize the video at once.
        timerElapsed = 0;
        if (progressTimer != null) progressTimer.cancel();
        if (progressHandler != null) progressHandler.removeCallbacksAndMessages(null);
        progressHandler = h;
        final Timer timer = new Timer();
        progressTimer = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                int elapsed = 0;
                // The identity check stops this loop early once a newer call has replaced
                // `progressTimer`, even though `cancel` does not interrupt a task that is already
                // running.
                while (elapsed < timerTotal && progressTimer == timer) {
                    elapsed += timerInterval;
                    Message message = new Message();
                    Bundle data = new Bundle();
                    // "time" carries the total and "times" carries the elapsed step; the handlers
                    // pass them to the layout methods as max and progress.
                    data.putInt("time", timerTotal);
                    data.putInt("times", elapsed);
                    message.setData(data);
                    h.sendMessage(message);
                    try {
                        Thread.sleep(timerInterval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 0);
    }

    public static void showSoftKeyboard(EditText editText, Context mContext) {
        if (editText != null && mContext != null) {
            // Focus must be taken before `showSoftInput`, or the input method has no target. Null
            // arguments make this a no-op.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager im = (InputMethodManager)
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(editText, 0);
        }
    }

    private void sendReply(final OpenEvaluate evaluate, final String content) {
        // `promptLogin` returning false ends the call with no request sent.
        if (!(playerFragment == null ? yangtzeFragment.promptLogin(BaseActivity.LoginTips.dialog) : playerFragment.promptLogin(BaseActivity.LoginTips.dialog))) {
            return;
        }
        SaveEvaluateReq req = new SaveEvaluateReq();
        // The conversation comes from the target comment, not from the panel. The parent is the
        // target's id and the referenced user is its author.
        req.setConversationId(evaluate.getConversationId());
        req.setRefUserId(evaluate.getUserId());
        req.setParentId(evaluate.getId());
        req.setRemark(AppHelper.maskPhoneNumber(content));
        req.setToken(playerFragment == null ? yangtzeFragment.getToken3() : playerFragment.getToken3());
        LiveApi.getInstance().sendSaveEvaluate(req, this);
    }

    /**
     * `true` sends deleted flag 1 and `false` sends 2. The adapter's delete callback is the only
     * caller and always passes `true`.
     */
    private void deleteComment(String id, Boolean isDeleted) {
        SaveEvaluateReq req = new SaveEvaluateReq();
        req.setToken(playerFragment == null ? yangtzeFragment.getToken3() : playerFragment.getToken3());
        req.setId(id);
        if (isDeleted) {
            req.setIsDeleted(1);
        } else {
            req.setIsDeleted(2);
        }
        // The result arrives in `onResult` as a `SaveEvaluateResp`, which clears the input and
        // reloads the list.
        LiveApi.getInstance().sendSaveEvaluate(req, this);
        if (playerFragment == null) yangtzeFragment.showProgressLoading();
        else playerFragment.showProgressLoading();
    }

    /**
     * A top-level comment is sent with empty parent and referenced user ids by the send button.
     */
    private void sendComment(String conversationId, String parentId, String refUserId, String remark) {
        if (!(playerFragment == null ? yangtzeFragment.promptLogin(BaseActivity.LoginTips.dialog) : playerFragment.promptLogin(BaseActivity.LoginTips.dialog))) {
            return;
        }
        SaveEvaluateReq req = new SaveEvaluateReq();
        req.setToken(playerFragment == null ? yangtzeFragment.getToken3() : playerFragment.getToken3());
        req.setConversationId(conversationId);
        req.setParentId(parentId);
        req.setRefUserId(refUserId);
        req.setRemark(AppHelper.maskPhoneNumber(remark));
        LiveApi.getInstance().sendSaveEvaluate(req, this);
        if (playerFragment == null) yangtzeFragment.showProgressLoading();
        else playerFragment.showProgressLoading();

    }

    private void setInputMode(boolean inputMode) {
        // The global layout listener calls this on every layout pass, so the check keeps repeated
        // calls from redoing the work.
        if (this.inputMode != inputMode) {
            this.inputMode = inputMode;
            if (inputMode) {
                shareIcon.setVisibility(View.GONE);
                thumbsUpView.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
                // The hint names the reply target, which is set before the keyboard opens when the
                // adapter's reply callback fires.
                if (replyTarget == null) {
                    contentEdit.setHint("评论");
                } else {
                    contentEdit.setHint("回复" + replyTarget.getNickName() + ":");
                }
            } else {
                shareIcon.setVisibility(View.VISIBLE);
                thumbsUpView.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                // Closing the keyboard discards a pending reply target, so the next send becomes a
                // top-level comment.
                replyTarget = null;
                contentEdit.setHint("");
            }
        }
    }

    /**
     * Grows the video back from 30% to the full screen height: 0.3*H + 0.7*H*fraction. Once the
     * fraction reaches 1, both dimensions become MATCH_PARENT.
     */
    private void updateSmallLayout(long max, long times) {
        // With H = 2000 at elapsed 82, the height is 1400 × 0.41 + 600 = 1174 px. At 205 the
        // fraction 1.025 switches both sizes to MATCH_PARENT.
        float fraction = ((times * 1.0f) / (max * 1.0f));
        double height = ScreenUtil.getScreenHeight(getActivityContext()) * 0.7 * fraction + ScreenUtil.getScreenHeight(getActivityContext()) * 0.3;
        if (fraction >= 1) height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams p = videoContainer.getLayoutParams();
        if (p != null) {
            p.height = (int) height;
        } else {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        }
        videoContainer.setLayoutParams(p);
        double width = ((ScreenUtil.getScreenWidth(getActivityContext()) * 1.0f) / (ScreenUtil.getScreenHeight(getActivityContext()) * 1.0f));
        // This uses p.height, which is already MATCH_PARENT (-1) at the last step. The override
        // below replaces that result.
        width = width * p.height;
        if (fraction >= 1) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        p = videoView.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams((int) width, (int) height);
        } else {
            p.width = (int) width;
            p.height = (int) height;
        }
        videoView.setLayoutParams(p);
    }


    /**
     * Requests the page in `pageNum` at 20 items. `onResult` clears the list first when the page
     * is 1.
     */
    private void loadComments() {
        GetEvaluateReq req = new GetEvaluateReq();
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setConversationId(conversationId);
        LiveApi.getInstance().sendGetEvaluate(req, this);
    }

    /**
     * Checks login first, then sends the like request. The result increments the local counters in
     * `onResult`.
     */
    private void praiseVideo() {
        if (!(playerFragment == null ? yangtzeFragment.promptLogin(BaseActivity.LoginTips.dialog) : playerFragment.promptLogin(BaseActivity.LoginTips.dialog))) {
            return;
        }
        SavePraiseReq req = new SavePraiseReq();
        req.setConversationId(conversationId);
        req.setToken(playerFragment == null ? yangtzeFragment.getToken3() : playerFragment.getToken3());
        StoreProductApi.getInstance().savePraise(req, this);
    }

    public void initView() {
        RelativeLayout whiteUi = rootView.findViewById(R.id.recyclerView_relative);
        // The pull-to-refresh list is created by the fragment and filled into the white container.
        // Its pull events call back into this panel.
        refreshView = playerFragment == null ? yangtzeFragment.newRecyclerView() : playerFragment.newRecyclerView();
        refreshView.setOnRefreshListener(this);
        whiteUi.addView(refreshView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setBackgroundResource(R.color.white);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivityContext(), LinearLayoutManager.VERTICAL, 6, this.getActivityContext().getResources().getColor(R.color.transparent)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // Adapter callbacks pass an action code in `changes[0]`: 0 sets the reply target and opens
        // the keyboard, and 1 deletes that comment.
        adapter = new CommentAdapter(null, playerFragment == null ? yangtzeFragment : playerFragment);
        adapter.setListener(new SelectCallback() {
            @Override
            public void onSelect(Object data, int position, Object... changes) {
                int type = (int) changes[0];
                switch (type) {
                    case 0: {
                        replyTarget = (OpenEvaluate) data;
                        // Opening the keyboard triggers the layout listener, which enters input
                        // mode and shows the reply hint.
                        showSoftKeyboard(contentEdit, getActivityContext());
                    }
                    break;
                    case 1: {
                        OpenEvaluate e = (OpenEvaluate) data;
                        deleteComment(e.getId(), true);
                    }
                    break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        if (playerFragment == null) yangtzeFragment.setEmptyLayout(R.layout.empty_data);
        else playerFragment.setEmptyLayout(R.layout.empty_data);
        contentEdit = rootView.findViewById(R.id.content_text);
        shareIcon = rootView.findViewById(R.id.shear);
        thumbsUpView = rootView.findViewById(R.id.thumbs_up);
        sendView = rootView.findViewById(R.id.send_comment);
        allCommentView = rootView.findViewById(R.id.all_comment);
        addressView = rootView.findViewById(R.id.b_address);
        attentionView = rootView.findViewById(R.id.b_attention_num);
        titleView = rootView.findViewById(R.id.b_title);
        menuView = rootView.findViewById(R.id.pl_menu);
        bgInclude = rootView.findViewById(R.id.bg_include);
        bottomInclude = rootView.findViewById(R.id.bottom_include);
        smallPlayingView = rootView.findViewById(R.id.small_playing);
        smallFullScreenView = rootView.findViewById(R.id.small_full_screen);
        smallTopView = rootView.findViewById(R.id.small_top);
        menuView.setOnClickListener(this);
        // `playBackInfo` must be non-null here; the address, online count and title come from it.
        addressView.setText(playBackInfo.getAreaFullName());
        attentionView.setText(playBackInfo.getOnlineCount() + "");
        titleView.setText(playBackInfo.getTitle());
        contentEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The soft keyboard counts as shown when it hides more than 200px of the window.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 200) {
                    setInputMode(true);
                } else {
                    setInputMode(false);
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only while the box has text, so an empty comment
                // cannot be sent from the button.
                if (s.toString().length() > 0) {
                    sendView.setEnabled(true);
                } else {
                    sendView.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The like count shown is `playBackInfo.getDz()`, and it is refreshed again in `minimize`
        // and after a successful like.
        thumbsUpView.setText(playBackInfo.getDz() + "");
        thumbsUpView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    @Override
    public void onPullStateChanged(float scrollValue, ILoadingLayout.State state) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 makes `onResult` replace the list instead of appending to it.
        pageNum = 1;
        loadComments();
    }

    public Context getActivityContext() {
        // Returns null while the bound fragment is not attached, since this is the fragment's own
        // `getContext`.
        return playerFragment == null ? yangtzeFragment.getContext() : playerFragment.getContext();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page is appended in `onResult`; a failed load lowers `pageNum` back.
        pageNum++;
        loadComments();
    }

    public void restoreFromSmall() {
        if (isMinimized) {
            isMinimized = false;
            // The keyboard is hidden first, so its layout change ends input mode before the video
            // grows back.
            AppHelper.hideKeyboard(contentEdit, getActivityContext());
            // A null `bgInclude` means the layout has no such view, and the second fragment type
            // hides or shows its own room info instead.
            if (bgInclude != null) bgInclude.setVisibility(View.VISIBLE);
            else yangtzeFragment.showRoomInfo();
            bottomInclude.setVisibility(View.VISIBLE);
            smallPlayingView.setVisibility(View.GONE);
            smallFullScreenView.setVisibility(View.GONE);
            smallTopView.setVisibility(View.GONE);
            // The no-argument `Handler` binds to the looper of the creating thread, so
            // `updateSmallLayout` runs there and not on the timer thread.
            startProgressTimer(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    updateSmallLayout(data.getInt("time"), data.getInt("times"));
                }
            });
        }
    }

    public void minimize() {
        if (!isMinimized) {
            isMinimized = true;
            if (bgInclude != null) bgInclude.setVisibility(View.GONE);
            else yangtzeFragment.hideRoomInfo();
            bottomInclude.setVisibility(View.GONE);
            smallPlayingView.setVisibility(View.VISIBLE);
            smallFullScreenView.setVisibility(View.VISIBLE);
            smallTopView.setVisibility(View.VISIBLE);
            // The shrink animation sends each step to `updateVideoLayout` on the thread that
            // created this `Handler`.
            startProgressTimer(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Bundle data = msg.getData();
                    updateVideoLayout(data.getInt("time"), data.getInt("times"));
                }
            });
            // Triggering a pull refresh loads page 1 of the comments each time the panel opens.
            refreshView.doPullRefreshing(true, 0);
            thumbsUpView.setText(playBackInfo.getDz() + "");
        }
    }

    public void reload() {
        pageNum = 1;
        loadComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment: {
                // A set reply target turns the text into a reply; otherwise it becomes a top-level
                // comment.
                if (replyTarget == null)
                    sendComment(conversationId, "", "", contentEdit.getText().toString());
                else
                    sendReply(replyTarget, contentEdit.getText().toString());
                // Hiding the keyboard also ends input mode through the layout listener. The
                // request is already built by then.
                AppHelper.hideKeyboard(contentEdit, getActivityContext());
            }
            break;
            case R.id.pl_menu: {
                // The popup menu is built on the first tap and reused afterwards; each tap shows
                // it below the menu view.
                if (popupMenu == null) {
                    popupMenu = new PopupController(getActivityContext(), R.layout.popup_search_type_selection);
                    RecyclerView recyclerView;
                    recyclerView = (RecyclerView) popupMenu.getContentView().findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
                    List<OptionItem> listData = new ArrayList<>();
                    listData.add(new OptionItem("分享", R.mipmap.pinglun_icon_fenxiang01));
                    listData.add(new OptionItem("举报", R.mipmap.pinglun_icon_jubao));
                    SearchTypeAdapter adapter = new SearchTypeAdapter(listData);

                    adapter.setTextColorRes(R.color.text_black);
                    recyclerView.setAdapter(adapter);
                    popupMenu.setBackgroundColor(ContextCompat.getColor(getActivityContext(), R.color.white));
                    popupMenu.setBackgroundAlpha(220);
                    popupMenu.setCornerRadius(DensityUtil.dip2px(getActivityContext(), 5f));
                    popupMenu.setBorderWidth(DensityUtil.dip2px(getActivityContext(), 0f));
                    popupMenu.setContentPadding(DensityUtil.dip2px(getActivityContext(), 10f));
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                            OptionItem optionItem = (OptionItem) adapter.getItem(position);
                            // Options are matched by their title text, so these strings must match
                            // the `OptionItem` titles added above.
                            if ("分享".equals(optionItem.getTitle())) {
                                if (playerFragment == null) yangtzeFragment.showShareDialog();
                                else {
                                    if (playerFragment.shareDialog != null) playerFragment.shareDialog.show();
                                }
                            } else if ("举报".equals(optionItem.getTitle())) {
                                Bundle b = new Bundle();
                                // The report page receives the video owner's user id under
                                // "targetId".
                                b.putString("targetId", playBackInfo.getUserId());
                                if (playerFragment == null) yangtzeFragment.openPage(ReportFragment.class, b);
                                else playerFragment.openPage(ReportFragment.class, b);
                            }
                            popupMenu.dismiss();
                        }
                    });
                    popupMenu.showAtAnchor(menuView, PopupDirection.Down, true, DensityUtil.dip2px(getActivityContext(), -38f), 0);
                } else popupMenu.showAtAnchor(menuView, PopupDirection.Down, true, DensityUtil.dip2px(getActivityContext(), -38f), 0);
            }
            break;
            case R.id.thumbs_up:
                // A positive `isPraise` means the user has already liked the video, so a toast is
                // shown and no request is sent.
                if (playBackInfo.getIsPraise() > 0) ToastUtil.showText(getActivityContext(), "您已经点过赞了！");
                else praiseVideo();
                break;
            case R.id.shear: {
                if (playerFragment == null) yangtzeFragment.showShareDialog();
                else {
                    if (playerFragment.shareDialog != null) playerFragment.shareDialog.show();
                }
            }
            break;
        }
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        // Both refresh directions are completed and the progress dialog dismissed for every
        // response, including failures, so the list never stays in its loading state.
        refreshView.onPullUpRefreshComplete();
        refreshView.onPullDownRefreshComplete();
        if (playerFragment == null) yangtzeFragment.dismissProgress();
        else playerFragment.dismissProgress();
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GetEvaluateResp) {
                // Only page 1 clears the list; later pages append to it.
                if (pageNum == 1) adapter.clearData();
                GetEvaluateResp resp = (GetEvaluateResp) responseWork;
                // The header shows the server's total count, not the number of rows loaded so far.
                allCommentView.setText("( " + resp.getTotal() + " )");

                List<OpenEvaluate> reverse = new ArrayList<>();
                // Each page is appended in reverse server order. For example, a page of [a, b, c]
                // is added as [c, b, a].
                for (int i = resp.getEvaluates().size() - 1; i >= 0; i--) {
                    reverse.add(resp.getEvaluates().get(i));
                }
                adapter.addData(reverse);
            } else if (responseWork instanceof SaveEvaluateResp) {
                // After a save, the input is cleared and the reply target is dropped before the
                // refresh view is triggered.
                contentEdit.setText("");
                replyTarget = null;
                refreshView.doPullRefreshing(true, 0);
            } else if (responseWork instanceof SavePraiseResp) {
                // The like count and the liked flag are updated locally, without reloading
                // `playBackInfo`, so a second tap hits the check in `onClick`.
                playBackInfo.setDz(playBackInfo.getDz() + 1);
                thumbsUpView.setText(playBackInfo.getDz() + "");
                playBackInfo.setIsPraise(playBackInfo.getIsPraise() + 1);
                if (playerFragment == null) yangtzeFragment.like.setSelected(true);
                else playerFragment.like.setSelected(true);
            }
        } else {
            ToastUtil.showText(getActivityContext(), responseWork.getMessage());
            // Rolling back keeps the page number in step with loaded data. If page 3 fails,
            // `pageNum` returns to 2 and the next pull-up asks for 3 again.
            if (requestWork instanceof GetEvaluateReq && pageNum > 1) pageNum--;
        }
    }
}
