/*
 * Verifies the user's phone by SMS code before an Alipay account may be bound. The phone shown is
 * the logged-in account number, and every click first checks that it is a valid phone. Sending the
 * code starts a 60-second countdown on the code button, and a successful code check replaces this
 * page with SelectApplyFragment.
 */
package com.talretro.app.activity.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.CountdownTimer;
import com.talretro.app.widget.StateButton;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.SendSmsReq;
import com.work.api.open.model.SendSmsResp;
import com.work.api.open.model.live.BindAlipayCodeReq;
import com.work.api.open.model.live.BindAlipayCodeResp;
import com.work.util.PhoneUtils;
import com.work.util.ToastUtil;

/**
 * 我的提现(绑定手机号码)
 */
public class ApplyMoneyBindFragment extends BaseFragment {
    private TextView mobileView;
    private EditText smsCodeInput;
    private StateButton smsCodeButton;

    /**
     * Created in onInitValue and stopped in onDestroy, so onInitValue must have run before the
     * fragment is destroyed.
     */
    private CountdownTimer countDown;

    @Override
    public void onInitView() {
        super.onInitView();

        mobileView = (TextView) findViewById(R.id.mobile);
        smsCodeInput = (EditText) findViewById(R.id.sms);
        smsCodeButton = (StateButton) findViewById(R.id.sms_code);

        smsCodeButton.setOnClickListener(this);

        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        mobileView.setText(getUser().getAccountNo());
        countDown = new CountdownTimer(smsCodeButton, 60);

        activity.setTitle("手机号验证");
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof SendSmsResp) {
                // The button stays disabled while the 60-second countdown runs, which blocks
                // repeat sends.
                smsCodeButton.setEnabled(false);
                countDown.start();
            } else if (response instanceof BindAlipayCodeResp) {
                // Opens the account selection page and closes this one, so going back skips the
                // code step.
                open(new SelectApplyFragment());
                close();
            }
        } else if (response instanceof BindAlipayCodeResp) {
            activity.showMessage(response.getMessage());
        }
        // This runs for every response, success or failure, so the server message is always
        // toasted.
        ToastUtil.showText(activity, response.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        countDown.stop();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String mobile = mobileView.getText().toString().trim();
        // The check covers both buttons, so neither the SMS request nor the bind request goes out
        // with an invalid number.
        if (!PhoneUtils.isValidPhone(mobile)) {
            mobileView.requestFocus();
            ToastUtil.showText(activity, "请输入正确的手机号。");
        } else {
            switch (v.getId()) {
                case R.id.sms_code: {
                    SendSmsReq req = new SendSmsReq();
                    req.setPhone(mobileView.getText().toString().trim());
                    req.setType(3);
                    showProgressLoading();
                    OpenApi2.getInstance().sendSms(req, this);
                    break;
                }

                case R.id.next: {
                    String code = smsCodeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        smsCodeInput.requestFocus();
                        ToastUtil.showText(activity, smsCodeInput.getHint().toString());
                    } else {
                        BindAlipayCodeReq req = new BindAlipayCodeReq();
                        // The bind request carries only the token and the typed code; the phone
                        // number is not sent with it.
                        req.setToken(getToken3());
                        req.setCode(code);
                        showProgressLoading();
                        LiveApi.getInstance().sendBindAlipayCode(req, this);
                    }
                    break;
                }
            }
        }
    }
}
