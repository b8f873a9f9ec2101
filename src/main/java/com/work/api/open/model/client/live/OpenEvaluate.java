/*
 * Represents one comment on a live session, with author, target, text and a link to a parent. A
 * comment can carry at most one nested reply through child, which Jackson fills recursively from
 * nested JSON objects. The parentId field points back by id only. No code here checks that a
 * child's parentId matches this id.
 */
package com.work.api.open.model.client.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * Makes Jackson skip JSON keys without a matching property instead of failing, whatever the
 * mapper's fail-on-unknown setting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenEvaluate extends ClientModel {
    /**
     * A single object, not a list, so only one reply per level is kept; null when absent.
     * Serializing walks this chain, so a comment must not be set as its own descendant or output
     * recurses without end.
     */
    private OpenEvaluate child;//子评论
    private String conversationId;//直播id
    private String createTime;//创建日期
    private String id;//关系id
    /**
     * Whole minutes as an int; a missing key gives 0.
     */
    private int minNum;//直播时间 长度分钟
    private String nickName;//昵称
    private String parentId;//父id
    private String photo;//头像
    private String refNickName;//被评论人昵称
    private String refUserId;//被评论人userId
    private String remark;//备注
    private String userId;//评论人Id

    public OpenEvaluate getChild() {
        return child;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getMinNum() {
        return minNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRefNickName() {
        return refNickName;
    }

    public String getRefUserId() {
        return refUserId;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setChild(OpenEvaluate child) {
        this.child = child;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRefNickName(String refNickName) {
        this.refNickName = refNickName;
    }

    public void setRefUserId(String refUserId) {
        this.refUserId = refUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
