/*
 * Base activity shared by the app's screens, adding login state, deep-link routing, analytics and
 * push hooks, version checks and logout on top of FragmentManagerActivity. The logged-in user is
 * whichever row comes first in the greenDAO user table, and its token decides whether checkLogin
 * passes. onResult reacts to a 401 by logging out, guarded by a per-activity flag, and passes
 * successful AppVersionResp replies to the update dialog. initViews binds ButterKnife and
 * registers with MyReceiver, and onDestroy undoes both. onStart and onNewIntent hand the intent to
 * the deep-link router.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.Session;

import com.talretro.app.R;
import com.talretro.app.navigation.RandomCodeCounter;
import com.talretro.app.jpush.MyReceiver;
import com.talretro.app.jpush.TagManager;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.ui.dialog.widget.BaseDialog;
import com.ui.dialog.widget.CustomDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.AppVersionReq;
import com.work.api.open.model.AppVersionResp;
import com.work.util.AppStateUtil;
import com.work.util.ToastUtil;
import com.pelrono.android.FragmentManagerActivity;
import com.pelrono.db.GreenDao;
import com.pelrono.db.UserDao;
import com.pelrono.db.model.User;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.download.DownLoadService;
import com.pelrono.fragment.ManagerFragment;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Activity基类
 */

public class BaseActivity extends FragmentManagerActivity {

    /**
     * Set by logout, so that later 401 responses reaching this same activity do not clear the user
     * and reopen login again.
     */
    private boolean loggedOut;

    /**
     * Chooses how checkLogin reacts to a missing token: dialog shows a prompt, launch opens the
     * login screen at once, and normal only returns false.
     */
    public enum LoginTips {
        dialog,
        launch,
        normal
    }

    /**
     * Null until initViews runs, which is why onDestroy checks it before unbinding.
     */
    Unbinder unbinder;

    @Override
    protected void onPause() {
        Session.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Session.onResume(this);
        super.onResume();
    }

    @Override
    protected ManagerFragment getManagerFragment() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        unbinder = ButterKnife.bind(this, rootView);
        MyReceiver.registerActivity(this);
    }

    public User getCurrentUser() {
        // Queries the whole user table on each call and returns the first row, or null when the
        // table is empty; getToken2 runs this query twice.
        List<User> users = getUserDao().queryBuilder().list();
        return users.size() == 0 ? null : users.get(0);
    }

    public String getToken2() {
        return getCurrentUser() == null ? null : getCurrentUser().getToken();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // A 401 clears the stored user and restarts at login only once per activity, with the
        // server message shown as a toast.
        if(response.getHttpCode() == HttpURLConnection.HTTP_UNAUTHORIZED && !loggedOut){
            logout();
            ToastUtil.showText(BaseActivity.this, response.getMessage());
        }
        // The update check reads position parameter 0, which checkVersion supplied as its isByUser
        // flag.
        if (response.isSuccess() && response instanceof AppVersionResp) {
            handleVersionResponse(response);
        }
    }

    private void handleLaunchIntent(Intent intent) {
        // The loading and login screens never route deep links.
        if (this instanceof LoadingActivity || this instanceof LoginActivity)
            return;

        Uri data = intent.getData();
        if (data != null) {
            // Clearing the data after routing means a later pass over the same Intent object calls
            // checkYYB instead of routing the link a second time.
            MLinkAPIFactory.createAPI(this).router(data);
            intent.setData(null);
        } else {
            MLinkAPIFactory.createAPI(this).checkYYB();
        }
    }

    public void openPage(Class direction) {
        openPage(direction,null);
    }

    public void openPage(Class direction,Bundle bundle) {
        // Every page opens inside GroupActivity, which receives the target class as "direction"
        // and an optional bundle, possibly null, as "bundle".
        Intent intent = new Intent(this, GroupActivity.class);
        intent.putExtra("direction", direction);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 0);
    }

    public void checkVersion(boolean isByUser) {
        AppVersionReq req = new AppVersionReq();
        req.setVersion(AppStateUtil.getAppInfo(this).getVersionName());
        OpenApi2.getInstance().getAppVersion(req, this, isByUser);
    }

    public boolean checkLogin(LoginTips tips) {
        // A null or empty token counts as logged out; the result is false whichever tip is chosen,
        // and the tip only controls the side effect.
        if (TextUtils.isEmpty(getToken2())) {
            if (tips == LoginTips.dialog) {
                showLoginDialog();
            } else if (tips == LoginTips.launch) {
                startLoginActivity();
            }
            return false;
        }
        return true;
    }

    public boolean requireLogin() {
        return checkLogin(LoginTips.normal);
    }

    public void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the current task, so the login screen is left
        // as the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("from", "loading");
        startActivityForResult(intent, RandomCodeCounter.firstCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showLoginDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog();
        actionSheetDialog.setMessage(getResources().getString(R.string.tips_please_login));
        // A login prompt is not stacked on top of one already showing with the same message.
        if (!actionSheetDialog.getMessage().equals(getShowingMessage())) {
            CustomDialog dialog = showDialog(
                    actionSheetDialog,
                    new String[]{getResources().getString(R.string.label_know), getResources().getString(R.string.label_reset_login)}
            );
            // The listeners follow the label order: the first button only closes the dialog, and
            // the second closes it and opens login.
            dialog.setOnButtonClickListeners(new BaseDialog.OnButtonClickListener[]{
                    new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            dismissDialog();
                        }
                    },
                    new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            dismissDialog();
                            startLoginActivity();
                        }
                    }
            });
        }
    }

    public void handleVersionResponse(ResponseWork response) {
        final AppVersionResp appVersion = (AppVersionResp) response;
        final int versionCode = appVersion.getVersionCode();
        final boolean isUpdateByUser = (boolean) response.getPositionParams(0);
        final AppStateUtil.AppInfo appInfo = AppStateUtil.getAppInfo(this);
        // Only a strictly higher server versionCode shows the dialog; for example, server 12
        // against installed 11 prompts, while 11 against 11 shows "already latest" only when the
        // user asked.
        if (versionCode > appInfo.getVersionCode()) {
            // show update dialog
            String msg = appVersion.getNotes().replace("\\n", "\n");
            ActionSheetDialog content = new ActionSheetDialog();
            content.setTitle("新版本");
            content.setMessage(msg);
            // buttons: later / download now
            CustomDialog dialog = showDialog(content);
            dialog.setButtonTexts(new String[]{"下次再说", "立刻下载"});
            dialog.setButtonTextSizes(new float[]{12f, 15f});
            dialog.setOnButtonClickListeners(new BaseDialog.OnButtonClickListener[]{
                    new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            // optional update just closes the dialog, mandatory update exits
                            if (appVersion.getUpdateType() == 1) {
                                dismissDialog();
                            } else if (appVersion.getUpdateType() == 2) {
                                exitApp(true);
                            }
                        }
                    },
                    new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            dismissDialog();
                            // Update type 1 downloads in the background through DownLoadService,
                            // and type 2 opens UploadActivity with the URL; any other type only
                            // closes the dialog.
                            if (appVersion.getUpdateType() == 1) {
                                Intent intent = new Intent(BaseActivity.this, DownLoadService.class);
                                intent.putExtra("url", appVersion.getDownloadUrl());
                                BaseActivity.this.startService(intent);
                            } else if (appVersion.getUpdateType() == 2) {
                                Intent intent = new Intent(BaseActivity.this, UploadActivity.class);
                                intent.putExtra("url", appVersion.getDownloadUrl());
                                BaseActivity.this.startActivityForResult(intent, 0);
                            }
                        }
                    }
            });
        } else if (isUpdateByUser) {
            showMessage("当前已是最新版本");
        }
    }

    /**
     * Opens the page where a live stream is set up and started; nothing here, the screens that
     * host that page (MainActivity) open it.
     */
    public void showLiveStartFragment() {
    }

    public UserDao getUserDao() {
        // Every call reads the DAO from the global greenDAO session, so all activities share one
        // user table.
        return GreenDao.getSession().getUserDao();
    }

    public void logout() {
        // The user rows are deleted first so getToken2 returns null afterwards; analytics sign-off
        // and clearing the push tags follow before the login screen opens.
        getUserDao().deleteAll();
        MobclickAgent.onProfileSignOff();
        TagManager tagManager = new TagManager(this);
        tagManager.clearTags();

        startLoginActivity();
        loggedOut = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share API so that share and auth flows started from
        // any screen get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Matches the MyReceiver registration in initViews.
        MyReceiver.unregisterActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links that arrive while the activity is already running are routed the same way as those
        // seen at start.
        handleLaunchIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handleLaunchIntent(getIntent());
    }

}
