/*
 * Sends a user complaint or suggestion through OpenApi2 and tells the owning fragment when it
 * succeeds. addUserSuggestion builds the request and passes this presenter as the callback, and
 * onResponse receives the reply along with the fragment.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.center.UserSuggestionFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.ComplainReq;
import com.work.api.open.model.ComplainResp;

public class UserSuggestionPresenter extends BasePresenter<UserSuggestionFragment> {


    public UserSuggestionPresenter(UserSuggestionFragment v) {
        super(v);
    }


    public void addUserSuggestion(String token, int complainType, String content){
        ComplainReq req = new ComplainReq();
        req.setToken(token);
        req.setContent(content);
        req.setComplainType(complainType);
        OpenApi2.getInstance().complain(req,this);
    }



    @Override
    protected void onResponse(RequestWork request, ResponseWork response, UserSuggestionFragment f) {
        // Failed responses and responses of any other type are ignored, so the fragment hears
        // nothing on failure.
        if (response.isSuccess()){
            if(response instanceof ComplainResp){
                //成功
                f.onRequestSuccess();
            }
        }
    }
}
