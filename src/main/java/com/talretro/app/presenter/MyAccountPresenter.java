/*
 * Manages third-party account links for MyAccountFragment: it lists the linked accounts, links one
 * by openid and unlinks one with the user's password. Every call takes the token from its caller
 * rather than from the fragment. onResponse sends each successful reply to its own fragment
 * method. Any failure is shown as a toast with the server message.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.center.MyAccountFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.BindingAccountReq;
import com.work.api.open.model.BindingAccountResp;
import com.work.api.open.model.FindAccountListReq;
import com.work.api.open.model.FindAccountListResp;
import com.work.api.open.model.RelieveAccountReq;
import com.work.api.open.model.RelieveAccountResp;
import com.work.util.ToastUtil;

public class MyAccountPresenter extends BasePresenter<MyAccountFragment> {

    public MyAccountPresenter(MyAccountFragment myAccountFragment) {
        super(myAccountFragment);
    }

    @Override
    protected void onResponse(RequestWork requestWork, ResponseWork responseWork, MyAccountFragment myAccountFragment) {
        if (responseWork.isSuccess()) {
            // The list reply is the only one whose data is passed on; bind and unbind replies only
            // switch the shown state.
            if (responseWork instanceof FindAccountListResp) {
                FindAccountListResp findAccountListResp = (FindAccountListResp) responseWork;
                myAccountFragment.showAccounts(findAccountListResp.getFindAccounts());
            } else if (responseWork instanceof BindingAccountResp) {
                // A successful bind only calls showBindState. The account list is not reloaded
                // here.
                myAccountFragment.showBindState();
            } else if (responseWork instanceof RelieveAccountResp) {
                myAccountFragment.showUnbindState();
            }
        } else {
            // Failures of all three requests end here.
            ToastUtil.showText(myAccountFragment.getContext(), responseWork.getMessage());
        }
    }

    public void getThreePartyBindList(String token) {
        FindAccountListReq findAccountListReq = new FindAccountListReq();
        findAccountListReq.setToken(token);
        OpenApi2.getInstance().findAccountList(findAccountListReq, this);
    }

    /**
     * Sends type as usertype, together with the openid and nickname; a successful reply only
     * triggers showBindState.
     */
    public void doThreePartyBind(String token, String openid, int type, String nickName) {
        BindingAccountReq bindingAccountReq = new BindingAccountReq();
        bindingAccountReq.setToken(token);
        bindingAccountReq.setOpenid(openid);
        bindingAccountReq.setUsertype(type);
        bindingAccountReq.setNickname(nickName);
        OpenApi2.getInstance().bindAccount(bindingAccountReq, this);
    }

    /**
     * Unlinking needs the account password as well as the token. On failure only the toast
     * appears, so the shown state stays as it was.
     */
    public void doUnBind(String token, String password, int type) {
        RelieveAccountReq relieveAccountReq = new RelieveAccountReq();
        relieveAccountReq.setToken(token);
        relieveAccountReq.setUsertype(type);
        relieveAccountReq.setPassword(password);
        OpenApi2.getInstance().relieveAccount(relieveAccountReq, this);
    }
}
