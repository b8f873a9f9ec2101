/*
 * Pages through live channels of one category, 10 per page. getChannelList advances pageNum before
 * each request and sends it with the token and, when a user is present, the user id.
 * refreshChannelList resets the counter. onResponse shows page 1, appends later pages, and takes
 * back the advance after a failed later page.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.LiveChannelListFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenCateType;
import com.work.api.open.model.live.CateTypeReq;
import com.work.api.open.model.live.CateTypeResp;
import com.pelrono.db.model.User;

import java.util.List;

public class LiveChannelListPresenter extends BasePresenter<LiveChannelListFragment> {

    private int pageNum = 0;

    public LiveChannelListPresenter(LiveChannelListFragment fragment) {
        super(fragment);
    }

    public void getChannelList(int cateId) {
        pageNum++;

        CateTypeReq req = new CateTypeReq();
        req.setToken(fragment.getToken3());

        req.setCateType(cateId);
        req.setPageSize(10);
        req.setPageNum(pageNum);
        // Without a user, the request goes out with no user id.
        User u = fragment.getUser();
        if (u != null) {
            req.setUserId(u.getUserId());
        }
        LiveApi.getInstance().sendCateType(req, this, pageNum);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, LiveChannelListFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof CateTypeResp) {
                CateTypeResp resp = (CateTypeResp) response;
                List<OpenCateType> list = resp.getCateTypes();
                // The page comes back as position param 0, the pageNum passed to sendCateType, so
                // it matches its request even if pageNum has moved on.
                if ((Integer) resp.getPositionParams(0) == 1) {
                    fragment.showChannels(list);
                } else {
                    fragment.appendChannels(list);
                }

            }
        } else if (pageNum > 1) {
            pageNum--;
        }
    }

    public void refreshChannelList(int cateId) {
        pageNum = 0;
        getChannelList(cateId);
    }
}
