/*
 * Carries one contestant entry of a voting campaign: identity fields for the anchor, entry and
 * stage status values, vote tallies and a nested per-day vote list. Every accessor only stores or
 * returns its field, so nothing is computed or checked here. No ignore annotation is present, so
 * unknown JSON keys follow the mapper's own setting.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

import java.util.List;

public class OpenCampaign extends ClientModel {
    private String createTime;//创建时间
    private String id;//报名id
    private int joinStatus;//报名状态
    /**
     * Null when the key is absent; the setter keeps the caller's list reference, so later changes
     * to that list show through this object.
     */
    private List<OpenVotes> liveStageList;//票数数组 timeStart日期，voteNum票数
    private String nickName;//主播昵称
    private String photo;//头像
    private String realName;//主播真实姓名
    private int rowNum;
    /**
     * A missing key leaves the default 0, which is neither of the two listed states.
     */
    private int stageStatus;//状态 1进行中2 不进行
    /**
     * totalVotes and voteNums are separate fields; no code here keeps today's count within the
     * total.
     */
    private int totalVotes;//总票数
    private String userCode;//主播edu号码
    private String userId;//主播的userid
    private int voteNums;//今日票数

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public List<OpenVotes> getLiveStageList() {
        return liveStageList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        return realName;
    }

    public int getRowNum() {
        return rowNum;
    }

    public int getStageStatus() {
        return stageStatus;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getVoteNums() {
        return voteNums;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLiveStageList(List<OpenVotes> liveStageList) {
        this.liveStageList = liveStageList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setStageStatus(int stageStatus) {
        this.stageStatus = stageStatus;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVoteNums(int voteNums) {
        this.voteNums = voteNums;
    }
}
