/*
 * Drives third-party account registration and binding through OpenApi2 in two steps: requesting an
 * SMS code for a phone, then binding with the account, code, openid, user type, nickname and
 * photo. onResponse starts the fragment's SMS countdown or finishes binding, depending on the
 * reply type. Any failed reply shows the server's message as a toast.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.login.ThreePartyRegisterFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.ActRegBindReq;
import com.work.api.open.model.ActRegBindResp;
import com.work.api.open.model.SendSmsReq;
import com.work.api.open.model.SendSmsResp;
import com.work.util.ToastUtil;

public class ThreePartyRegBindingPresenter extends BasePresenter<ThreePartyRegisterFragment> {

    public ThreePartyRegBindingPresenter(ThreePartyRegisterFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ThreePartyRegisterFragment fragment) {
        if (response.isSuccess()){
            if (response instanceof SendSmsResp){
                // A successful SMS reply shows the server's message before starting the countdown.
                ToastUtil.showText(fragment.getContext() , response.getMessage());
                fragment.startSmsCountdown();
            }else if (response instanceof ActRegBindResp){
                fragment.finishBinding();
            }
        }else{
            ToastUtil.showText(fragment.getContext() , response.getMessage());
        }
    }

    /**
     * Sends no token and shows no progress; only phone and type go into the request.
     */
    public void doSendSMS(String phone , int type){
        SendSmsReq req = new SendSmsReq();
        req.setPhone(phone);
        req.setType(type);
        OpenApi2.getInstance().sendSms(req , this);
    }

    public void doRegBinding(String accountNo , String code ,String openid , int usertype , String nickname , String photo){
        fragment.showProgressLoading();
        ActRegBindReq req = new ActRegBindReq();
        req.setAccountNo(accountNo);
        req.setCode(code);
        req.setOpenid(openid);
        req.setUsertype(usertype);
        req.setNickname(nickname);
        req.setPhoto(photo);
        OpenApi2.getInstance().actRegBind(req,this);
    }
}
