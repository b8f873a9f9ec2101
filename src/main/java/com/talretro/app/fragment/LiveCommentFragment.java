/*
 * Shows one live-stream comment, its paged replies and an input box for answering it. The comment
 * arrives in the "model" argument, fills the header views and anchors every request: replies are
 * fetched by its conversation id with its own id as parent, and new replies are saved under the
 * same pair. A global layout listener estimates whether the soft keyboard is open, and that state
 * drives the send button, the input hint and the reply target. Network results come back through
 * onResult, which adds reply pages, reloads after a reply is posted, or closes the screen with
 * resultCode after a delete.
 */
package com.talretro.app.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.fragment.home.SelectCallback;
import com.talretro.app.fragment.homepage.MyHomeFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.LiveCommtentHolder;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenEvaluate;
import com.work.api.open.model.live.GetEvaluateReq;
import com.work.api.open.model.live.GetEvaluateResp;
import com.work.api.open.model.live.SaveEvaluateReq;
import com.work.api.open.model.live.SaveEvaluateResp;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

public class LiveCommentFragment extends BaseFragment {
    /**
     * Page size and 1-based page number sent with each reply request. Pull-down resets the page to
     * 1 and pull-up advances it.
     */
    private int pageSize = 20;
    private int pageNum = 1;

    /**
     * Reply chosen in the list. When it is null, a new reply is addressed to the author of the
     * shown comment. It is cleared whenever the keyboard is seen to close.
     */
    private OpenEvaluate replyTo;
    /**
     * The comment this screen shows, read from the arguments. onInitView and onInitValue use it
     * without a null check, so the "model" argument is required.
     */
    private OpenEvaluate evaluate;

    @BindView(R.id.send_comment)
    TextView sendComment;
    @BindView(R.id.comment_content)
    EditText content;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.time_ago)
    TextView timeAgo;
    @BindView(R.id.user_image)
    SimpleDraweeView draweeView;
    @BindView(R.id.deleted)
    TextView deleted;

    private RecyclerView recyclerView;
    private HeaderFooterAdapter<OpenEvaluate> adapter;

    public LiveCommentFragment() {
    }

    /**
     * Gives the field focus and asks the input method to show the keyboard. It does nothing when
     * either argument is null.
     */
    public static void showKeyboard(EditText mEditText, Context mContext) {
        if (mEditText == null || mContext == null)
            return;
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        ((InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                mEditText, 0);
    }

    /**
     * Saves a reply only when promptLogin lets it through. The reply always hangs under the shown
     * comment through its conversation id and its id as parent, while refUserId names the person
     * being answered. The text passes through maskPhoneNumber before sending. onResult compares
     * the first position param with 1 to recognise a posted reply.
     */
    private void sendReply(String text){
        if(promptLogin(BaseActivity.LoginTips.dialog)) {
            SaveEvaluateReq req = new SaveEvaluateReq();
            req.setConversationId(evaluate.getConversationId());
            req.setParentId(evaluate.getId());
            if (replyTo != null) {//回复选中的评论
                req.setRefUserId(replyTo.getUserId());
            } else {//回复该评论的作者
                req.setRefUserId(evaluate.getUserId());
            }
            req.setRemark(AppHelper.maskPhoneNumber(text));
            req.setToken(getToken3());
            LiveApi.getInstance().sendSaveEvaluate(req, this, 1);
        }
    }

    /**
     * Marks a comment deleted (flag 1) or not deleted (flag 2) through the same save call. The
     * call is tagged 2, so onResult treats its success as a delete and closes the screen. The
     * progress dialog shown here is dismissed in onResult.
     */
    private void deleteEvaluate(String id, Boolean isDelete){
        if(promptLogin(BaseActivity.LoginTips.dialog)) {
            SaveEvaluateReq req = new SaveEvaluateReq();
            req.setToken(getToken3());
            req.setId(id);
            if (isDelete) {
                req.setIsDeleted(1);
            } else {
                req.setIsDeleted(2);
            }
            LiveApi.getInstance().sendSaveEvaluate(req, this, 2);
            showProgressLoading();
        }
    }

    /**
     * Asks for the current page of replies to the shown comment. The result is handled in
     * onResult.
     */
    private void requestReplies(){
        GetEvaluateReq req = new GetEvaluateReq();
        req.setConversationId(evaluate.getConversationId());
        req.setParentId(evaluate.getId());
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        LiveApi.getInstance().sendGetEvaluate(req, this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullDownToRefresh(pullToRefreshBase);
        pageNum = 1;
        requestReplies();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        super.onPullUpToRefresh(pullToRefreshBase);
        pageNum = pageNum + 1;
        requestReplies();
    }

    @Override
    @OnClick({R.id.user_image, R.id.name, R.id.send_comment, R.id.deleted})
    public void onClick(View v) {
        switch (v.getId()){
            // Empty text only shows a toast. In both cases the keyboard is hidden afterwards.
            // sendReply reads replyTo before that, and replyTo is cleared only when the layout
            // listener later sees the keyboard close.
            case R.id.send_comment:{
                if(TextUtils.isEmpty(content.getText().toString())){
                    ToastUtil.showText(getContext(), "请输入评论内容后评论");
                }else{
                    sendReply(content.getText().toString());
                }
                AppHelper.hideKeyboard(content, getContext());
            }break;
            case R.id.deleted:{
                // This view is reachable only for the user's own comment, because onInitValue
                // hides it otherwise.
                deleteEvaluate(evaluate.getId(), true);
            }break;
            // The avatar and the name both open the home page of the comment's author.
            case R.id.user_image:{
                if (evaluate != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", evaluate.getUserId());
                    openPage(MyHomeFragment.class, bundle);
                }
            }break;
            case R.id.name:{
                if (evaluate != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", evaluate.getUserId());
                    openPage(MyHomeFragment.class, bundle);
                }
            }break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shown comment is read before any view code runs. Without arguments, evaluate stays
        // null.
        if(getArguments() != null) {
            evaluate = (OpenEvaluate) getArguments().getSerializable("model");
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_live_comment;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // The delete action is visible only when the comment's author is the logged-in user.
        if (evaluate.getUserId().equals(getUser().getUserId())){
            deleted.setVisibility(View.VISIBLE);//拥有权限删除评论
        }else{
            deleted.setVisibility(View.GONE);//不拥有权限删除评论
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row holder receives the shown comment and reports taps through onSelect. Position
        // -1 opens that user's home page. Any other position makes that reply the target and opens
        // the keyboard; the keyboard's appearance then sets the 回复 hint.
        adapter = new HeaderFooterAdapter<OpenEvaluate>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
                LiveCommtentHolder liveCommtentHolder = new LiveCommtentHolder(viewGroup, LiveCommentFragment.this, evaluate);
                liveCommtentHolder.setListener(new SelectCallback(){
                    @Override
                    public void onSelect(Object t, int position, Object... params) {
                        if (position == -1) {
                            OpenEvaluate evaluate = (OpenEvaluate) t;
                            AppHelper.openUserHome(LiveCommentFragment.this.getContext(), evaluate.getUserId());
                        } else {
                            replyTo = (OpenEvaluate) t;
                            showKeyboard(content, LiveCommentFragment.this.getContext());
                        }
                    }
                });
                return liveCommtentHolder;
            }
        };
        recyclerView.setAdapter(adapter);
        // This empty state is shown while the list has no replies. triggerRefresh then starts
        // loading.
        setEmptyLayout(R.layout.empty_data);
        TextView textView = (TextView) getEmptyView().findViewById(R.id.tips);
        textView.setText("还没有人来评论哦");
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The list is created in code and placed below the comment body, right of the avatar and
        // above the input bar, filling the space left. recyclerView is assigned here and used
        // later by onInitValue.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.content_layout);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.user_image);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.relative_layout);
        PullToRefreshRecyclerView pullRefreshView = newRecyclerView();
        pullRefreshView.setLayoutParams(layoutParams);
        parentLayout.addView(pullRefreshView);
        recyclerView = getRecyclerView();
        recyclerView.setBackgroundResource(R.color.white);

        name.setText(evaluate.getNickName());
        remark.setText(evaluate.getRemark());
        timeAgo.setText(CommentPanel.formatReplyTime(evaluate.getMinNum()));

        ImageLoader2.getInstance().load(draweeView, evaluate.getPhoto(), true);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only while the box holds text. The click handler
                // still checks for empty input.
                if (s.toString().length() > 0){
                    sendComment.setEnabled(true);
                }else{
                    sendComment.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 根据可见区域判断软键盘是否弹出
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The window counts as covered by the keyboard when the root view extends more than
            // 200 px below the visible frame. For example, a root height of 1920 and a visible
            // bottom of 1100 give 820, so the keyboard counts as shown. A bottom of 1850 gives 70,
            // so it counts as hidden. The null check skips the callback once unbind has cleared
            // parentLayout.
            public void onGlobalLayout() {
                if (parentLayout != null){
                    Rect r = new Rect();
                    parentLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = parentLayout.getRootView().getHeight();
                    int heightDifference = screenHeight - (r.bottom);
                    if (heightDifference > 200) {
                        updateSendButton(true);
                    }else{
                        updateSendButton(false);
                    }
                }
            }
        });
    }

    /**
     * Last keyboard state seen, so updateSendButton acts only on changes and not on every layout
     * pass.
     */
    private boolean keyboardShown = false;

    /**
     * When the keyboard opens, it shows the send button with a hint naming the reply target, or a
     * plain comment hint. When the keyboard closes, it hides the button, drops replyTo and empties
     * the hint. A reply target therefore lasts for one keyboard session only.
     */
    private void updateSendButton(boolean visible){
        if (keyboardShown != visible){
            keyboardShown = visible;
            if(visible){
                sendComment.setVisibility(View.VISIBLE);
                if(replyTo == null){
                    content.setHint("评论");
                } else {
                    content.setHint("回复" + replyTo.getNickName() +  ":");

                }
            }else{
                sendComment.setVisibility(View.GONE);
                replyTo = null;
                content.setHint("");
            }
        }
    }

    /**
     * Passed to setResult when a delete succeeds, just before the hosting activity finishes.
     */
    public static int resultCode = 0x44;

    @Override
    public void onResult(RequestWork work, final ResponseWork w) {
        super.onResult(work, w);
        // Progress is dismissed for every response; a failed later page steps pageNum back.
        dismissProgress();
        // For replies, page 1 replaces the list and later pages are appended. For saves, the first
        // position param tells a posted reply (1) from a delete. A reply clears the box and
        // triggers a refresh, while a delete ends the screen.
        if (w.isSuccess()){
            if (w instanceof GetEvaluateResp){
                if (pageNum == 1){
                    adapter.clearData();
                }
                GetEvaluateResp resp = (GetEvaluateResp) w;
                adapter.addData(resp.getEvaluates());
            }else if (w instanceof SaveEvaluateResp){
                int type = (Integer)w.getPositionParams(0);
                if(type == 1){//评论成功
                    content.setText("");

                    triggerRefresh();
                }else{//删除成功，回传结果码
                    baseActivity.setResult(resultCode);
                    baseActivity.finish();
                }
            }
        } else if (work instanceof GetEvaluateReq && pageNum > 1) {
            // The next pull-up asks for the same page again.
            pageNum = pageNum - 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and title bar are reapplied on every resume, not just once at setup.
        baseActivity.setTitleName("评论详情");
        baseActivity.showTitleBar();
    }
}
