package com.talretro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.LoginActivity;
import com.talretro.app.activity.OrderListActivity;
import com.talretro.app.fragment.center.UserInformationFragment;
import com.talretro.app.fragment.homepage.MyHomeFragment;
import com.talretro.app.fragment.news.NewsHomeFragment;
import com.talretro.app.widget.TextViewBubble;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.FindMessageNumReq;
import com.work.api.open.model.FindMessageNumResp;
import com.work.util.DensityUtil;
import com.pelrono.db.model.User;
import com.pelrono.ui.ImageLoader2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile page. Its actions need a login; when logged out, a tap starts LoginActivity and the same
 * tap is replayed once login succeeds.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.user_image)
    SimpleDraweeView userImage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.user_summary)
    TextView userSummary;
    @BindView(R.id.go_to_message)
    TextViewBubble goToMessage;
    @BindView(R.id.iv_cjzx)
    ImageView ivCJZX;

    @OnClick({R.id.go_to_message, R.id.go_to_login, R.id.tv_my_order, R.id.tv_my_home, R.id.tv_my_photo})
    @Override
    public void onClick(View view) {

        // The replay in onActivityResult passes lastClickedView, which is null until a view other
        // than go_to_login has been tapped.
        if (view == null) {
            return;
        }

        int viewId = view.getId();
        super.onClick(view);
        // Remembered so the action can be repeated after a successful login
        if (viewId != R.id.go_to_login) {
            lastClickedView = view;
        }
        if (checkLogin()) {
            switch (viewId) {
                case R.id.go_to_login:
                    openPage(UserInformationFragment.class);
                    break;
                case R.id.tv_my_order:
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("position", "全部");
                    startActivity(intent);
                    break;
                case R.id.tv_my_home:
                    Bundle homeBundle = new Bundle();
                    homeBundle.putString("userId", getUser().getUserId());
                    openPage(MyHomeFragment.class, homeBundle);
                    break;
                case R.id.tv_my_photo:
                    openPage(LiveChangeCoverFragment.class);
                    break;
                case R.id.go_to_message:
                    openPage(NewsHomeFragment.class);
                    break;
                default:
                    break;
            }
        } else {
            startLogin();
        }
    }

    private View lastClickedView;

    /**
     * Request code 10000 must match the check in onActivityResult.
     */
    public void startLogin() {
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 10000);
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        EventBus.getDefault().register(this);
        // Moves the badge 8dp left and 8dp down from its default anchor.
        goToMessage.setBubbleOffset(-DensityUtil.dpToPx(getContext(), 8.0F)
                , DensityUtil.dpToPx(getContext(), 8.0F));
        // The count text is transparent, so the badge shows as a plain red dot whatever the
        // number.
        goToMessage.setBubbleTextColor(getContext().getResources().getColor(R.color.transparent));
        goToMessage.setBubbleBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_red_t));
        goToMessage.setNumber(0);
        showFunctionFragment();
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);
        // Only a successful FindMessageNumResp updates the badge. A failed request leaves the
        // previous count.
        if (responseWork.isSuccess()) {
            if (responseWork instanceof FindMessageNumResp) {
                FindMessageNumResp resp = (FindMessageNumResp) responseWork;
                goToMessage.setNumber(resp.getMessageNum());
            }
        }
    }

    /**
     * Profile data and the unread count are reloaded on every resume, so changes made on other
     * pages show when returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        FindMessageNumReq messageNumReq = new FindMessageNumReq();
        messageNumReq.setToken(getToken3());
        OpenApi.getInstance().fetchMessageNum(messageNumReq, this);
    }

    /**
     * MAIN thread mode is needed because refreshUserInfo touches views. Any posted User event
     * triggers a full reload from getUser(), not from the event's own data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(User info) {
        refreshUserInfo();
    }

    private void showFunctionFragment() {
        MineFunctionFragment functionFragment = new MineFunctionFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, functionFragment);
        fragmentTransaction.commit();
    }

    private void refreshUserInfo() {
        // unbind() nulls the bound views, so resume and event callbacks arriving without a bound
        // view must stop here.
        if (userImage == null) {
            return;
        }
        if (checkLogin()) {
            User user = getUser();
            // Only a null photo falls back to the bundled default avatar.
            if (user.getPhoto() == null) {
                ImageLoader2.getInstance().loadResource(userImage, R.mipmap.icon_mrtx, true);
            } else {
                ImageLoader2.getInstance().load(userImage, user.getPhoto(), true);
            }
            userName.setText(user.getNickName());
            // A null or empty user code hides the number line entirely.
            if (TextUtils.isEmpty(user.getUserCode())) {
                userNumber.setVisibility(View.GONE);
            } else {
                userNumber.setVisibility(View.VISIBLE);
                userNumber.setText(user.getUserCode());
            }
            String summary = user.getSummary();
            if (TextUtils.isEmpty(summary)) {
                userSummary.setVisibility(View.GONE);
            } else {
                userSummary.setText(summary);
            }
        } else {
            ImageLoader2.getInstance().loadResource(userImage, R.mipmap.icon_mrtx, true);
            userNumber.setVisibility(View.GONE);
            userSummary.setVisibility(View.GONE);
            userName.setText("点击登录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; the login state decides whether to replay, so a cancelled
        // login does nothing.
        if (requestCode == 10000) {
            if (checkLogin()) {
                onClick(lastClickedView);
            }
        }
    }
}
