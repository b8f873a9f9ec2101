/*
 * Builds a paged message request from the type, page number, page size and the fragment's token,
 * and sends it through OpenApi with this presenter as callback. onResponse has an empty body, so
 * nothing here reacts to the reply.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.news.SignTheNewsletterFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetMessageReq;

public class SignTheNewsSletterPresenter extends BasePresenter<SignTheNewsletterFragment> {

    public SignTheNewsSletterPresenter(SignTheNewsletterFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, SignTheNewsletterFragment fragment) {

    }

    public void getMessageList(int messageType , int pageNum , int pageSize){
        GetMessageReq req = new GetMessageReq();
        req.setMessageType(messageType);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        req.setToken(fragment.getToken3());
        OpenApi.getInstance().fetchMessages(req,this);
    }
}
