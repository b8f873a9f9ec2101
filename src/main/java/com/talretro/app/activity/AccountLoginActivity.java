/*
 * Login screen that checks a phone number and password, sends a login request, and leaves once a
 * login succeeds. The register and find-password buttons both open RegisterActivity, told apart by
 * a TYPE extra. A RegisterReq posted on EventBus triggers a login with the account and password it
 * carries. A successful LoginUserResp arriving in onResult posts the stored current user on
 * EventBus and goes back. The EventBus registration made in initData is removed in onDestroy.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.widget.ClearEditText;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.LoginUserReq;
import com.work.api.open.model.LoginUserResp;
import com.work.api.open.model.RegisterReq;
import com.work.util.KeyboardUtil;
import com.work.util.PhoneUtils;
import com.work.util.ToastUtil;
import com.pelrono.db.model.User;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLoginActivity extends BaseActivity implements View.OnClickListener {

    private ClearEditText phoneInput, pwdInput;

    @Override
    public void initViews() {
        super.initViews();
        phoneInput = (ClearEditText) findView(R.id.login_phone);
        pwdInput = (ClearEditText) findView(R.id.login_pwd);
        findView(R.id.login).setOnClickListener(this);
        findView(R.id.registered).setOnClickListener(this);
        findView(R.id.find_the_password).setOnClickListener(this);
        findView(R.id.close).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The result code is set before any login attempt, so closing the screen without logging
        // in still reports 200002 to the caller; a failed response sets it again.
        setResult(200002);
        EventBus.getDefault().register(this);
        setTranslucentStatusBar();
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // One intent serves both RegisterActivity cases; the login and close branches build it but
        // never use it.
        Intent intent = new Intent(this, RegisterActivity.class);
        switch (v.getId()) {
            case R.id.login:
                String phoneStr = phoneInput.getText().toString();
                // The phone is checked before the password, and either failure shows a toast and
                // returns without sending anything.
                if (!PhoneUtils.isPhoneNumber(phoneStr)) {
                    ToastUtil.showText(AccountLoginActivity.this, "请输入正确的手机号");
                    return;
                }
                String pwdStr = pwdInput.getText().toString();
                if (TextUtils.isEmpty(pwdStr)) {
                    ToastUtil.showText(AccountLoginActivity.this, "请输入密码");
                    return;
                }
                // The loading indicator goes up before the request; the reply comes back through
                // onResult because this activity is passed as the callback.
                showLoading();
                LoginUserReq req = new LoginUserReq();
                req.setAccountNo(phoneStr);
                req.setPwd(pwdStr);
                OpenApi2.getInstance().loginUser(req, this);
                KeyboardUtil.hideKeyboard(this);
                break;
            case R.id.registered:
                // The register button passes TYPE 1 and the find-password button passes TYPE 2 to
                // the same RegisterActivity.
                intent.putExtra("TYPE", 1);
                startActivityForResult(intent, 0);
                break;
            case R.id.find_the_password:
                intent.putExtra("TYPE", 2);
                startActivityForResult(intent, 0);
                break;
            case R.id.close:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterReq req) {
        LoginUserReq loginReq = new LoginUserReq();
        loginReq.setAccountNo(req.getAccountNo());
        loginReq.setPwd(req.getPwd());
        showLoading();
        OpenApi2.getInstance().loginUser(loginReq, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(User u) {
        AccountLoginActivity.this.onBackPressed();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // super runs first, so the base class handles 401 responses and version replies before the
        // login-specific handling.
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof LoginUserResp) {
                EventBus.getDefault().post(getCurrentUser());
                onBackPressed();
            }
        } else {
            AccountLoginActivity.this.setResult(200002);
        }
        // The server message is shown for success and failure alike.
        ToastUtil.showText(AccountLoginActivity.this, response.getMessage());
    }

}
