/*
 * Loads the available label groups and the user's current labels, and submits an updated label
 * selection, all through LiveApi. The three requests share one onResponse, which tells them apart
 * by response type. It passes the group list, the user's list or the updated list to the matching
 * fragment method. Failed responses produce no call to the fragment.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.center.SelectLabelFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.UpdateUserGroupReq;
import com.work.api.open.model.live.UpdateUserGroupResp;
import com.work.api.open.model.live.UserGroupReq;
import com.work.api.open.model.live.UserGroupResp;
import com.work.api.open.model.live.UserLabelGroupReq;
import com.work.api.open.model.live.UserLabelGroupResp;

/**
 * SelectLabelPresenter
 */
public class SelectLabelPresenter extends BasePresenter<SelectLabelFragment> {

    public SelectLabelPresenter(SelectLabelFragment fragment) {
        super(fragment);
    }

    public void getLabelGroup() {
        // The label group request is sent without a token, unlike the other two, which take one
        // from the caller.
        UserGroupReq req = new UserGroupReq();
        LiveApi.getInstance().sendUserGroup(req, this);
    }

    public void getUserLabelGroup(String token) {
        UserLabelGroupReq req = new UserLabelGroupReq();
        req.setToken(token);
        LiveApi.getInstance().sendUserLabelGroup(req, this);
    }

    public void updateUserLabel(String token, String list) {
        UpdateUserGroupReq req = new UpdateUserGroupReq();
        req.setToken(token);
        // Labels are sent as the single string given, so any joining of several names happens in
        // the caller.
        req.setLabelNames(list);
        LiveApi.getInstance().sendUpdateUserGroup(req, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, SelectLabelFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof UserGroupResp) {
                UserGroupResp resp = (UserGroupResp) response;
                fragment.setLabelGroups(resp.getGroup());
            } else if (response instanceof UserLabelGroupResp) {
                UserLabelGroupResp resp = (UserLabelGroupResp) response;
                fragment.setSelectedLabels(resp.getList());
            } else if (response instanceof UpdateUserGroupResp) {
                UpdateUserGroupResp resp = (UpdateUserGroupResp) response;
                fragment.submitLabels(resp.getList());
            }
        }
    }
}
