/*
 * Sends a logout request with the given token through OpenApi2 and tells the fragment on success.
 * A failed reply triggers nothing.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.center.UserSettingFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.LogoutReq;

public class UserSettingPresenter extends BasePresenter<UserSettingFragment> {

    public UserSettingPresenter(UserSettingFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, UserSettingFragment fragment) {
        // Any successful reply calls onRequestSuccess, whatever its type.
        if(response.isSuccess()){
            fragment.onRequestSuccess();
        }
    }

    public void doLoginOut(String token){
        LogoutReq req = new LogoutReq();
        req.setToken(token);
        OpenApi2.getInstance().logout(req,this);
    }
}
