/*
 * Sends two requests carrying the fragment's token through LiveApi: one fetches a sign message's
 * details by id, the other acts on a merchant sign. onResponse has an empty body, so replies are
 * not handled in this presenter.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.news.SignTheNewsSletterDetailsFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.SignMessageDetailReq;
import com.work.api.open.model.live.SignWithMerchantReq;

public class SignTheSletterDetailsPresenter extends BasePresenter<SignTheNewsSletterDetailsFragment> {

    public SignTheSletterDetailsPresenter(SignTheNewsSletterDetailsFragment fragment) {
        super(fragment);
    }

    public void getSignMessageDetail(String messageId){
        SignMessageDetailReq req = new SignMessageDetailReq();
        req.setMessageId(messageId);
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendSignMessageDetail(req,this);
    }

    /**
     * actionType is set on the request and also passed as an extra argument to
     * sendSignWithMerchant, so the call carries it alongside the request.
     */
    public void signWithMerchant(String signId , int actionType , String messageId){
        SignWithMerchantReq req = new SignWithMerchantReq();
        req.setSignId(signId);
        req.setActionType(actionType);
        req.setMessageId(messageId);
        req.setToken(fragment.getToken3());
        LiveApi.getInstance().sendSignWithMerchant(req,this,actionType);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, SignTheNewsSletterDetailsFragment fragment) {

    }
}
