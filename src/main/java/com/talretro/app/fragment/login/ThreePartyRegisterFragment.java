/*
 * Binds a phone number to an account signed in through another platform. The UserInfo read from
 * the arguments supplies the token, platform name, user name and icon, which submitForm sends with
 * the phone number and SMS code through ThreePartyRegBindingPresenter. The code button validates
 * the phone number before asking the presenter to send an SMS. startSmsCountdown and finishBinding
 * are public and are not called within this file.
 */
package com.talretro.app.fragment.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.UserInfo;
import com.talretro.app.navigation.CountdownTimer;
import com.talretro.app.presenter.ThreePartyRegBindingPresenter;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.widget.StateButton;
import com.work.util.KeyboardUtil;
import com.work.util.PhoneUtils;
import com.work.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ThreePartyRegisterFragment extends BaseFragment<ThreePartyRegBindingPresenter> implements TextView.OnEditorActionListener {

    /**
     * Read from the "userInfo" argument in onInitValue; submitForm dereferences it, so a missing
     * value fails only when the form is sent.
     */
    private UserInfo userInfo;
    @BindView(R.id.three_party_register_code)
    StateButton threePartyRegisterCode;
    @BindView(R.id.register_binding_phone)
    ClearEditText registerBindingPhone;
    @BindView(R.id.register_binding_code)
    ClearEditText registerBindingCode;
    private CountdownTimer countDown;

    @OnClick({R.id.three_party_register_code, R.id.register_binding_commit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.three_party_register_code:
                // Unlike the password-reset screen, this screen requests a code only after both
                // the empty check and the mobile-number check pass.
                if (TextUtils.isEmpty(registerBindingPhone.getText().toString())) {
                    ToastUtil.showText(getContext(), "手机号码不能为空");
                }else if (!PhoneUtils.isMobileNumber(registerBindingPhone.getText().toString())) {
                    ToastUtil.showText(getContext(), "请输入正确的手机号");
                } else {
                    // The 3 is passed unchanged as the presenter's second argument.
                    presenter.doSendSMS(registerBindingPhone.getText().toString(), 3);
                }
                break;
            case R.id.register_binding_commit:
                submitForm();
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_three_party_register;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        pageTracker.startTrack();
        pageTracker.setTitleText("绑定手机号");
        // Created here with a count of 60; startSmsCountdown and onDestroyView both use it, so
        // neither may run before this line.
        countDown = new CountdownTimer(threePartyRegisterCode, 60);
        // getArguments() must be non-null here, or this line throws; a missing key only leaves
        // userInfo null.
        userInfo = (UserInfo) getArguments().getSerializable("userInfo");
        registerBindingPhone.setOnEditorActionListener(this);
        registerBindingCode.setOnEditorActionListener(this);
        // The result code 200002 is set at init, before any binding is attempted and whether or
        // not one succeeds.
        pageTracker.setResult(200002);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.startTrack();
        pageTracker.setTitleText("绑定手机号");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDown.stop();
    }

    /**
     * Stops at the first failure with a toast: an empty phone, an empty code, then a failed
     * mobile-number check. On success the phone and code are sent first, followed by the four
     * UserInfo values.
     */
    private void submitForm() {
        if (TextUtils.isEmpty(registerBindingPhone.getText().toString())) {
            ToastUtil.showText(getContext(), "手机号码不能为空");
        } else if (TextUtils.isEmpty(registerBindingCode.getText().toString())) {
            ToastUtil.showText(getContext(), "验证码不能为空");
        } else if (!PhoneUtils.isMobileNumber(registerBindingPhone.getText().toString())) {
            ToastUtil.showText(getContext(), "请输入正确的手机号");
        } else if (TextUtils.isEmpty(registerBindingCode.getText().toString())) {
            ToastUtil.showText(getContext(), "请输入验证码");
        } else {
            presenter.doRegBinding(registerBindingPhone.getText().toString(), registerBindingCode.getText().toString(), userInfo.getToken(), userInfo.getPlatformName(), userInfo.getUserName(), userInfo.getUserIcon());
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

    public void startSmsCountdown() {
        threePartyRegisterCode.setEnabled(false);
        countDown.start();
    }
    public void finishBinding() {
        // The keyboard is hidden and getUser() is posted on the default EventBus before
        // onBackPressed leaves the page.
        KeyboardUtil.hideSoftInput(pageTracker);
        EventBus.getDefault().post(getUser());
        pageTracker.onBackPressed();
    }
}
