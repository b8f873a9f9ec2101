/*
 * Loads the user's red packets ten at a time for a given status and shows them in
 * RedEnvelopeListFragment. getCouponList advances a page counter and refreshCouponList resets it
 * to start again from page 1. onResponse uses the page number stored on the originating request to
 * choose between replacing and appending, then sets the fragment's more-data flag from whether the
 * page had any items.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.coupon.RedEnvelopeListFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetRedpacketByUserReq;
import com.work.api.open.model.GetRedpacketByUserResp;
import com.work.api.open.model.client.OpenRed;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * RedEnvelopeListPresenter
 */
public class RedEnvelopeListPresenter extends BasePresenter<RedEnvelopeListFragment> {

    int page = 0;

    public RedEnvelopeListPresenter(RedEnvelopeListFragment fragment) {
        super(fragment);
    }

    public void getCouponList(int status) {
        page += 1;
        GetRedpacketByUserReq req = new GetRedpacketByUserReq();
        req.setToken(fragment.getToken3());
        req.setPageNum(page);
        req.setPageSize(10);
        req.setStatus(status);
        OpenApi.getInstance().fetchRedpacketByUser(req, this);
    }

    public void refreshCouponList(int status) {
        page = 0;
        getCouponList(status);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, RedEnvelopeListFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof GetRedpacketByUserResp) {
                List<OpenRed> coupons = ((GetRedpacketByUserResp) response).getReds();
                GetRedpacketByUserReq req = (GetRedpacketByUserReq) request;
                if (coupons != null && coupons.size() > 0) {
                    // The page is read from the request rather than from the page field, so each
                    // response is placed by the page it asked for. Page 1 replaces the list and
                    // later pages append to it.
                    if (req.getPageNum() == 1) {
                        fragment.showRedEnvelopes(coupons);
                    } else {
                        fragment.appendRedEnvelopes(coupons);
                    }
                    fragment.setHasMoreData2(true);
                } else {
                    // An empty or null first page is still passed to showRedEnvelopes, while on
                    // later pages only the more-data flag changes, to false.
                    if (req.getPageNum() == 1) {
                        fragment.showRedEnvelopes(coupons);
                    }
                    fragment.setHasMoreData2(false);
                }
            }
        } else {
            ToastUtil.showText(fragment.getContext(), response.getMessage());
            // Rolling back the increment makes the next getCouponList ask for the page that
            // failed, for example 3 becomes 2 and the retry sends 3 again.
            if (page > 0) {
                page--;
            }
        }
    }
}
