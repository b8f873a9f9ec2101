/*
 * Sends a password change request through OpenApi2 and, when the answer comes back, hides the
 * progress view and either shows a success dialog or a toast with the server's message.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.center.ChangePasswordFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.CoreUpdatePwdReq;
import com.work.api.open.model.CoreUpdatePwdResp;
import com.work.util.ToastUtil;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordFragment> {
    public ChangePasswordPresenter(ChangePasswordFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, ChangePasswordFragment object) {
        // The progress view is hidden first, for success and failure alike.
        fragment.dismissProgress();
        if(response.isSuccess()){
            if(response instanceof CoreUpdatePwdResp){
                object.showSuccessDialog();
            }
        }else{
            ToastUtil.showText(fragment.getContext(), response.getMessage());
        }
    }
    public void doChangePassword(String token, String oldPassword, String password){
        CoreUpdatePwdReq req = new CoreUpdatePwdReq();
        req.setToken(token);
        req.setNewPwd(password);
        // The old password goes into the once field and the new one into the new field.
        req.setOncePwd(oldPassword);
        OpenApi2.getInstance().updateUserPassword(req, this);
    }
}
