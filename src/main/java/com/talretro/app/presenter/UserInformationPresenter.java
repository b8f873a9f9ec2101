/*
 * Loads and edits a user's profile through LiveApi and uploads a local image through OpenApi2.
 * onResponse routes successful replies to the fragment by type: an uploaded image URL, user
 * details, a field update or the label groups. Failed replies are ignored. The type field records
 * which field the last update changed, so the fragment learns which one succeeded.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.center.UserInformationFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.OSSUploadFileReq;
import com.work.api.open.model.OSSUploadFileResp;
import com.work.api.open.model.live.LiveHeadDetailReq;
import com.work.api.open.model.live.LiveHeadDetailResp;
import com.work.api.open.model.live.UpdateAnchorInfoReq;
import com.work.api.open.model.live.UpdateAnchorInfoResp;
import com.work.api.open.model.live.UserLabelGroupReq;
import com.work.api.open.model.live.UserLabelGroupResp;

public class UserInformationPresenter extends BasePresenter<UserInformationFragment> {

    /**
     * Set by each update method before sending and read when an UpdateAnchorInfoResp arrives; with
     * overlapping updates, the last call's value is the one reported.
     */
    private int type;

    public UserInformationPresenter(UserInformationFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, UserInformationFragment fragment) {
        if (response.isSuccess()) {
            if (response instanceof OSSUploadFileResp) { // 上传图片
                fragment.uploadHeadPhoto(((OSSUploadFileResp) response).getImgUrl());
            }else if(response instanceof LiveHeadDetailResp){ // 获取用户信息
                fragment.showUserDetail((LiveHeadDetailResp)response);
            }else if (response instanceof UpdateAnchorInfoResp){
                fragment.updateUserField(type);
            }else if (response instanceof UserLabelGroupResp){
                fragment.onUserLabelsLoaded(((UserLabelGroupResp) response).getList());
            } else {
                fragment.onUpdateFailed();
            }
        }
    }

    // 上传本地图片
    public void ossAuthentication(String localPath){
        OSSUploadFileReq req = new OSSUploadFileReq();
        req.setLocalPath(localPath);
        // The OSS client is built with the request's Context, as the other uploads hand it on.
        req.setContext(fragment.getContext());
        OpenApi2.getInstance().uploadFile(req,this);
    }

    // 根据用户id获取用户详情
    public void doGetUserInformation(String token,String userId){
        LiveHeadDetailReq req = new LiveHeadDetailReq();
        req.setToken(token);
        req.setUserId(userId);
        LiveApi.getInstance().sendLiveHeadDetail(req,this);
    }

    // 更新用户信息
    public void doUpdateUserPhoto(String token,String photo,int userType,int type){
        // Every update request also sends userType as the sex field, along with the field being
        // changed.
        this.type = type;
        UpdateAnchorInfoReq req = new UpdateAnchorInfoReq();
        req.setToken(token);
        req.setSex(userType);
        req.setPhoto(photo);
        LiveApi.getInstance().sendUpdateAnchorInfo(req,this);
    }

    public void doUpdateUserConstellationName(String token,String constellationName,int userType,int type){
        this.type = type;
        UpdateAnchorInfoReq req = new UpdateAnchorInfoReq();
        req.setToken(token);
        req.setConstellationName(constellationName);
        req.setSex(userType);
        LiveApi.getInstance().sendUpdateAnchorInfo(req,this);
    }

    public void doUpdateUserSex(String token,int userType,int type){
        this.type = type;
        UpdateAnchorInfoReq req = new UpdateAnchorInfoReq();
        req.setToken(token);
        req.setSex(userType);
        LiveApi.getInstance().sendUpdateAnchorInfo(req,this);
    }

    public void doUpdateUserLocation(String token,String location,int userType,int type){
        this.type = type;
        UpdateAnchorInfoReq req = new UpdateAnchorInfoReq();
        req.setToken(token);
        req.setDomicileArea(location);
        req.setSex(userType);
        LiveApi.getInstance().sendUpdateAnchorInfo(req,this);
    }

    public void getUserLabelGroup(String token){
        UserLabelGroupReq req = new UserLabelGroupReq();
        req.setToken(token);
        LiveApi.getInstance().sendUserLabelGroup(req,this);
    }
}
