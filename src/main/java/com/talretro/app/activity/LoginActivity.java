/*
 * Lets the user sign in through WeChat, QQ or Sina Weibo authorization, or hand off to
 * AccountLoginActivity. A platform click checks that the client app is installed, runs
 * ThirdPartyLogin, then sends a ThreePartyLoginReq through OpenApi2 with this activity as the
 * response callback. onResult either opens the third-party registration page or posts the current
 * user on EventBus. onUserEvent receives that post because initViews registered the activity; it
 * stores the token, replaces the saved tag history, applies push tags and calls leaveLogin. The
 * loginType field carries the chosen platform from the click to the authorization callback.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.magicwindow.MLinkAPIFactory;

import com.talretro.app.R;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.fragment.login.ThreePartyRegisterFragment;
import com.talretro.app.model.UserInfo;
import com.talretro.app.navigation.LoginCallback;
import com.talretro.app.navigation.ThirdPartyLogin;
import com.talretro.app.jpush.TagManager;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.ThreePartyLoginReq;
import com.work.api.open.model.ThreePartyLoginResp;
import com.work.util.CacheUtil;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.db.GreenDao;
import com.pelrono.db.SearchHistoryDao;
import com.pelrono.db.model.SearchHistory;
import com.pelrono.db.model.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout qqLayout;
    private RelativeLayout wechatLayout;
    private RelativeLayout sinaLayout;
    private TextView accountLoginView;
    // 第三方登陆信息
    private UserInfo userInfo;
    /**
     * Set by onClick to "1" for WeChat, "2" for QQ and "3" for Sina. onSuccess reads it when the
     * callback runs, not when the login started, and parses it as an int, so it must stay numeric.
     */
    private String loginType = "0"; // 登陆类型
    @Override
    public void initViews() {
        super.initViews();
        // The activity must stay registered until onDestroy unregisters it; otherwise the User
        // posted by onResult never reaches onUserEvent.
        EventBus.getDefault().register(this);
        qqLayout = (RelativeLayout) findView(R.id.login_qq);
        wechatLayout = (RelativeLayout) findView(R.id.login_wechat);
        sinaLayout = (RelativeLayout) findView(R.id.login_sina);
        accountLoginView = (TextView) findView(R.id.accountLogin);
        qqLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        accountLoginView.setOnClickListener(this);

        findView(R.id.close).setOnClickListener(this);
        findView(R.id.agreement).setOnClickListener(this);

        // This is the result the caller receives unless a later call replaces it: onActivityResult
        // forwards the account-login result code, and leaveLogin sets 200001.
        setResult(200002);
    }

    @Override
    public void initData() {
        super.initData();
        setKeyHandler(new FragmentManagerActivity.KeyHandler() {

            @Override
            public boolean onKeyEvent(int keyCode, KeyEvent event) {
                // Back is routed to leaveLogin, so it sets result 200001 and may start
                // MainActivity instead of just closing the page. The handler returns false for
                // every key.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        leaveLogin();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the child's result code, such as the one from AccountLoginActivity (request code
        // 0), on as this activity's own result.
        setResult(resultCode);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.close:
                leaveLogin();
                break;
            case R.id.login_wechat:
                // The button is disabled before the install check to block repeated taps. It is
                // re-enabled at once if the client is missing. Otherwise enableLoginButtons
                // re-enables it from the login callback or from onResume.
                wechatLayout.setClickable(false);
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    startThirdPartyLogin(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtil.showText(this, "没有安装微信客户端");
                    wechatLayout.setClickable(true);
                }
                // This is assigned even when the client is not installed, so it records the last
                // tapped platform, not the last started login.
                loginType = "1";
                break;
            case R.id.login_qq:
                qqLayout.setClickable(false);
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    startThirdPartyLogin(SHARE_MEDIA.QQ);
                } else {
                    ToastUtil.showText(this, "没有安装QQ客户端");
                    qqLayout.setClickable(true);
                }
                loginType = "2";
                break;
            case R.id.login_sina:
                sinaLayout.setClickable(false);
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    startThirdPartyLogin(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.showText(this, "没有安装新浪微博客户端");
                    sinaLayout.setClickable(true);
                }
                loginType = "3";
                break;
            case R.id.agreement:
                Bundle args = new Bundle();
                args.putString("url", "https://assets.example/agreements/user_register.html");
                args.putBoolean("showTitle", true);
                openPage(WebViewFragment.class, args);
                break;
            case R.id.accountLogin:
                // 进入账号登陆页面
                accountLoginView.setClickable(false);
                intent.setClass(this, AccountLoginActivity.class);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    private void startThirdPartyLogin(final SHARE_MEDIA type) {
        showLoading();
        // 发起三方平台授权
        ThirdPartyLogin.login(this, type, new LoginCallback() {
            @Override
            public void onSuccess(UserInfo info) {
                userInfo = info;
                // Parses loginType into the platform number, for example "2" becomes 2 for QQ; a
                // non-numeric value would throw here.
                userInfo.setPlatformName(Integer.parseInt(loginType));
                ThreePartyLoginReq req = new ThreePartyLoginReq();
                // The token from the platform authorization is sent as the openid.
                req.setOpenid(info.getToken());
                req.setUsertype(loginType);

                // The server reply arrives later in onResult because this activity is passed as
                // the callback. The loading indicator is hidden right after the request is sent,
                // not when the reply comes back.
                OpenApi2.getInstance().threePartyLogin(req, LoginActivity.this);
                hideLoading();
                enableLoginButtons();
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.showText(getApplication(), errMsg);
                hideLoading();
                enableLoginButtons();
            }

            @Override
            public void onCancel() {
                ToastUtil.showText(getApplication(), "取消授权");
                hideLoading();
                enableLoginButtons();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof ThreePartyLoginResp) {  // 三方登陆成功
                // The check reads getCurrentUser() rather than the response. An empty userId means
                // the third-party account is not yet bound, so the stored userInfo from
                // authorization is handed to the registration page.
                if (TextUtils.isEmpty(getCurrentUser().getUserId())){       // 没有获取到userId,当前三方账户未绑定
                    // 跳转到三方注册页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo", userInfo);
                    openPage(ThreePartyRegisterFragment.class, bundle);

                }else {
                    // Posting the user triggers onUserEvent on the main thread.
                    EventBus.getDefault().post(getCurrentUser());
                }

            }
        } else {
            ToastUtil.showText(this, response.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableLoginButtons();
    }

    private void enableLoginButtons() {
        wechatLayout.setClickable(true);
        qqLayout.setClickable(true);
        sinaLayout.setClickable(true);
        accountLoginView.setClickable(true);
    }


    /**
     * Every existing "tag" row is deleted first. Then one row per tag in user.getTags() is
     * inserted, all stamped with the current time. With null tags an empty list is inserted, so
     * the table ends up with no tag rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(User user) {
        CacheUtil.put("token", user.getToken());

        SearchHistoryDao searchHistoryDao = GreenDao.getSession().getSearchHistoryDao();

        // 保存新登陆用户的标签
        searchHistoryDao.deleteInTx(searchHistoryDao.queryBuilder().where(
                SearchHistoryDao.Properties.Type.eq("tag")).list());
        List<String> tags;
        tags = user.getTags();

        List<SearchHistory> histories = new ArrayList<>();
        if (tags != null) {
            for (String tag : tags) {
                SearchHistory history = new SearchHistory();
                history.setSearch(tag);
                history.setType("tag");
                history.setTime(System.currentTimeMillis());
                histories.add(history);
            }
        }

        searchHistoryDao.insertInTx(histories);

        // Push tags come from getCurrentUser(), not from the user parameter of this event.
        new TagManager(this).applyTags(getCurrentUser().getAccountNo(), getCurrentUser().getUserId(), getCurrentUser().getIsLive());

        // The activity closes only after the token, tag history and push tags have been stored.
        leaveLogin();
    }

    /**
     * 离开登陆页面
     */
    private void leaveLogin() {
        // leaveLogin starts MainActivity only when login is required and the activity was opened
        // with "from" set to "loading". In that case it first routes the intent's data URI through
        // MLink, or calls checkYYB when there is no URI. In every case it then sets 200001 and
        // finishes.
        if (requireLogin()) {
            if ("loading".equals(getIntent().getStringExtra("from"))) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    MLinkAPIFactory.createAPI(LoginActivity.this).router(uri);
                } else {
                    MLinkAPIFactory.createAPI(this).checkYYB();
                }
                startActivity(new Intent(this, MainActivity.class));
            }
        }

        // 结束登陆界面
        setResult(200001);
        finish();
    }
}
