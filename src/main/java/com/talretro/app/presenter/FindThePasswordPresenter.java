/*
 * Sends a verification SMS and resets a password from phone, new password and code, then drives
 * the fragment from the results. A successful SMS send starts the fragment's countdown, and a
 * successful reset navigates back; only successful responses are acted on here.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.login.FindThePasswordFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.RegisterReq;
import com.work.api.open.model.RegisterResp;
import com.work.api.open.model.SendSmsReq;
import com.work.api.open.model.SendSmsResp;

public class FindThePasswordPresenter extends BasePresenter<FindThePasswordFragment> {

    public FindThePasswordPresenter(FindThePasswordFragment fragment) {
        super(fragment);
    }

    public void doSendSMS(String phone, int type) {
        SendSmsReq req = new SendSmsReq();
        req.setPhone(phone);
        // type is sent to the server as given, with no check in this method.
        req.setType(type);
        OpenApi2.getInstance().sendSms(req, this);
    }

    /**
     * Reuses the registration request type for resetPassword, with the phone number as the account
     * number.
     */
    public void doUpdatePwd(String phone, String pwd, String code) {
        RegisterReq req = new RegisterReq();
        req.setAccountNo(phone);
        req.setPwd(pwd);
        req.setCode(code);
        OpenApi2.getInstance().resetPassword(req, this);
    }


    @Override
    protected void onResponse(RequestWork request, ResponseWork response, FindThePasswordFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof SendSmsResp) {
                fragment.startSmsCountdown();
            } else if (response instanceof RegisterResp) {
                fragment.goBack();
            }
        }
    }
}
