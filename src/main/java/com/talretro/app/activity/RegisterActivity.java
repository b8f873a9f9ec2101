/*
 * One screen serves both sign-up and password reset, chosen by the "TYPE" extra: 1 registers and
 * any other value resets. The user enters a phone number, requests an SMS code, and submits that
 * code with a password typed twice. submit validates locally and sends one request, and onResult
 * handles both the SMS reply and the final reply. A 60-second countdown on the send button starts
 * only after a successful SMS reply and is stopped in onDestroy.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.navigation.CountdownTimer;
import com.talretro.app.navigation.RandomCodeCounter;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.RegisterReq;
import com.work.api.open.model.RegisterResp;
import com.work.api.open.model.SendSmsReq;
import com.work.api.open.model.SendSmsResp;
import com.work.util.PhoneUtils;
import com.work.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

	ClearEditText phoneEdit;

	ClearEditText codeEdit;

	StateButton sendCodeButton;
	
	EditText pwdEdit, pwdAgainEdit;
	/**
	 * 确定按钮
	 */
	private StateButton commitButton;

	CheckBox agreementCheck;

	private CountdownTimer countDownHelper;

	/**
	 * Read from the "TYPE" extra with a default of 1; it is also sent as the type of the SMS
	 * request.
	 */
	private int type;
	
	/**
	 * Kept as a field so that a successful register reply can post this same request object on the
	 * event bus.
	 */
	private RegisterReq registerReq;

	/**
	 * Checks run in order and stop at the first failure with a toast: phone format, code present,
	 * password present and at least 6 characters, repeat present and equal, agreement ticked. Only
	 * when all pass is a request built and sent, with this activity as the callback.
	 */
	private void submit() {
		if (!PhoneUtils.isValidPhone(phoneEdit.getText().toString())) {
			ToastUtil.showText(this, "请输入正确的手机号");
			return;
		}
		if (TextUtils.isEmpty(codeEdit.getText().toString())) {
			ToastUtil.showText(this, "请输入验证码");
			return;
		}
		if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
			ToastUtil.showText(this, "请输入密码");
			return;
		}
		if (pwdEdit.getText().toString().length() < 6) {
			ToastUtil.showText(this, "密码不能少于6位数");
			return;
		}
		if (TextUtils.isEmpty(pwdAgainEdit.getText().toString())) {
			ToastUtil.showText(this, "请再次输入密码");
			return;
		}
		if (!(pwdAgainEdit.getText().toString().equals(pwdEdit.getText().toString()))) {
			ToastUtil.showText(this, "请确认两次密码输入一致");
			return;
		}
		if (!agreementCheck.isChecked()) {
			ToastUtil.showText(this, "同意示例应用注册协议才能注册");
			return;
		}
		registerReq = new RegisterReq();
		registerReq.setAccountNo(phoneEdit.getText().toString());
		registerReq.setPwd(pwdEdit.getText().toString());
		registerReq.setCode(codeEdit.getText().toString());
		// Type 1 calls register; any other type resets the password using the same request fields.
		if (type == 1) {
			OpenApi2.getInstance().register(registerReq, this);
		} else {
			OpenApi2.getInstance().resetPassword(registerReq, this);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		phoneEdit = (ClearEditText) findView(R.id.register_phone);
		codeEdit = (ClearEditText) findView(R.id.register_code);
		sendCodeButton = (StateButton) findView(R.id.register_send_code);
		pwdEdit = (EditText) findView(R.id.register_pwd);
		pwdAgainEdit = (EditText) findView(R.id.register_pwd_again);
		commitButton = (StateButton) findView(R.id.register_commit);
		agreementCheck = (CheckBox) findView(R.id.confirm_user_agreement);
		findView(R.id.read_the_agreement).setOnClickListener(this);
		findView(R.id.tv_go_to_login).setOnClickListener(this);
	}

	/**
	 * Opens the page inside GroupActivity, passing the fragment class as "direction" and its
	 * arguments as "bundle".
	 */
	@Override
	public void openPage(Class clazz, Bundle bundle) {
		Intent intent = new Intent(this, GroupActivity.class);
		intent.putExtra("direction", clazz);
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		commitButton.setOnClickListener(this);
		type = getIntent().getIntExtra("TYPE", 1);
		// The countdown drives sendCodeButton over 60 seconds; it is created here but started only
		// in onResult.
		countDownHelper = new CountdownTimer(sendCodeButton, 60);
		sendCodeButton.setFocusable(true);
		phoneEdit.setOnEditorActionListener(this);
		codeEdit.setOnEditorActionListener(this);
		pwdEdit.setOnEditorActionListener(this);
		pwdAgainEdit.setOnEditorActionListener(this);
		sendCodeButton.setOnClickListener(this);
		TextView tips = (TextView) findView(R.id.tips);

		if (type == 1) {
			setTitleText("快速注册");
		} else {
			setTitleText("找回密码");
			commitButton.setText("完成");
			tips.setText("使用手机号找回密码");
		}

		afterDataLoaded();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.register_commit:
			submit();
			break;
		case R.id.register_send_code:
			// This check uses isValidPhoneNumber, while submit uses isValidPhone.
			if (!PhoneUtils.isValidPhoneNumber(phoneEdit.getText().toString())) {
				ToastUtil.showText(RegisterActivity.this, "请输入正确的手机号");
				return;
			}
			SendSmsReq sendSmsReq = new SendSmsReq();
			sendSmsReq.setPhone(phoneEdit.getText().toString());
			sendSmsReq.setType(type);
			showLoading();

			OpenApi2.getInstance().sendSms(sendSmsReq, this);
			break;
		case R.id.read_the_agreement:// 注册协议被点击了
			Bundle bundle = new Bundle();
			bundle.putString("url",
					"https://assets.example/agreements/user_register.html");
			bundle.putBoolean("showTitle", true);
			openPage(WebViewFragment.class, bundle);
			break;
		case R.id.tv_go_to_login:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countDownHelper.stop();
	}

	/**
	 * 监听输入框事件
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Pressing Done on any of the four fields submits the whole form; other editor actions
		// return false and are left to default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			submit();
			return true;
		}
		return false;
	}

	/*
	 * 请求回调
	 */
	@Override
	public void onResult(RequestWork request, ResponseWork response) {
		super.onResult(request, response);

		// A successful reply is handled by its type. An SMS reply disables the send button and
		// starts the countdown. A register reply returns the trimmed phone number as "USERINFO"
		// with result code RandomCodeCounter.secondCode, posts the request on EventBus and closes
		// the screen.
		if (response.isSuccess()) {
			if (response instanceof SendSmsResp) {
				ToastUtil.showText(this, response.getMessage());
				sendCodeButton.setEnabled(false);
				countDownHelper.start();
			} else if (response instanceof RegisterResp) {
				Intent intent = new Intent();
				intent.putExtra("USERINFO",  phoneEdit.getText().toString().trim());
				this.setResult(RandomCodeCounter.secondCode, intent);
                EventBus.getDefault().post(registerReq);
				this.finish();
			}
		}
		// Every reply except a successful SMS reply shows its message here, so the SMS success
		// message already shown above is not toasted twice.
		if (!(response.isSuccess() && response instanceof SendSmsResp)) {
			ToastUtil.showText(this, response.getMessage());
		}
	}
}
