/*
 * Collects a phone number, an SMS code and a new password entered twice, and hands them to
 * FindThePasswordPresenter to reset the password. The code button asks the presenter to send an
 * SMS. The submit button and the Done key on any of the four fields both go through submitForm.
 * FindThePasswordFragment_ViewBinding fills the view fields, so they are usable only between
 * binding and unbind. startSmsCountdown and goBack are public and are not called within this file.
 */
package com.talretro.app.fragment.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.CountdownTimer;
import com.talretro.app.presenter.FindThePasswordPresenter;
import com.talretro.app.widget.StateButton;
import com.work.util.PhoneUtils;
import com.work.util.ToastUtil;

public class FindThePasswordFragment extends BaseFragment<FindThePasswordPresenter> implements TextView.OnEditorActionListener {


    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.verificationCode)
    EditText verificationCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.again_password)
    EditText againPassword;
    @BindView(R.id.GetVerificationCode)
    StateButton GetVerificationCode;

    /**
     * Created in onInitValue around the code button with a count of 60, so it is null until then
     * and startSmsCountdown must not run before it.
     */
    private CountdownTimer countDown;

    @OnClick({R.id.GetVerificationCode, R.id.send, R.id.go_to_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.GetVerificationCode:
                // Only emptiness is checked before the code is requested; the full mobile-number
                // check happens in submitForm.
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    ToastUtil.showText(getContext(), "请输入手机号");
                } else {
                    // The 2 is passed unchanged as the presenter's second argument, where
                    // ThreePartyRegisterFragment passes 3.
                    presenter.doSendSMS(phoneNumber.getText().toString(), 2);
                }
                break;
            case R.id.send:
                submitForm();
                break;
            case R.id.go_to_login:
                pageTracker.onBackPressed();
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_find_the_password;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        pageTracker.startTrack();
        pageTracker.setTitleText("找回密码");
        countDown = new CountdownTimer(GetVerificationCode,60);
        // One listener serves all four fields, so pressing Done in any of them submits the whole
        // form.
        phoneNumber.setOnEditorActionListener(this);
        verificationCode.setOnEditorActionListener(this);
        password.setOnEditorActionListener(this);
        againPassword.setOnEditorActionListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the tracking and title from onInitValue so they are set again each time the
        // fragment resumes.
        pageTracker.startTrack();
        pageTracker.setTitleText("找回密码");
    }

    /**
     * Checks run in order and stop at the first failure with a toast: a valid mobile number, a
     * non-empty code, a non-empty password, a non-empty repeat, then an exact string match. The
     * text is not trimmed, so "abc1" and "abc1 " fail the match. Only when every check passes are
     * the phone, password and code sent, in that order.
     */
    private void submitForm()  {
        if (!PhoneUtils.isMobileNumber(phoneNumber.getText().toString())) {
            ToastUtil.showText(getContext(), "请输入正确的手机号");
        } else if (TextUtils.isEmpty(verificationCode.getText().toString())) {
            ToastUtil.showText(getContext(), "请输入验证码");
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtil.showText(getContext(), "请输入密码");
        } else if (TextUtils.isEmpty(againPassword.getText().toString())) {
            ToastUtil.showText(getContext(), "请再次输入密码");
        } else if (!password.getText().toString().equals(againPassword.getText().toString())) {
            ToastUtil.showText(getContext(), "请再次确认两次密码输入一致");
        } else {
            presenter.doUpdatePwd(phoneNumber.getText().toString(),password.getText().toString(),verificationCode.getText().toString());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitForm();
            return true;
        }
        // Other actions, such as Next, are left to the editor's own handling.
        return false;
    }

    /**
     * Disables the button before starting the countdown on it; re-enabling it is left to
     * CountdownTimer.
     */
    public void startSmsCountdown() {
        GetVerificationCode.setEnabled(false);
        countDown.start();
    }

    public void goBack(){
        pageTracker.onBackPressed();
    }
}
