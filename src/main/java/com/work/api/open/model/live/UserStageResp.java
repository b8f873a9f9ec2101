/*
 * Response describing one user's standing in a vote. It holds identity Strings, the current vote
 * total and rank as ints, and per-round vote details as OpenVotes entries.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenVotes;

import java.util.List;

public class UserStageResp extends BaseLiveResp {
    /**
     * 用户编码
     */
    private String userCode;

    /**
     * 图片
     */
    private String photo;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 当前票数
     */
    private int totalVotes;

    /**
     * 名次
     */
    private int orderNo;

    /**
     * 所有轮次投票分布情况
     */
    private List<OpenVotes> listVotes;

    /**
     * One entry per round, in the order the reply provides them; this class does not sum them into
     * totalVotes.
     */
    public List<OpenVotes> getListVotes() {
        return listVotes;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The rank is an int, and 0 when unset, which callers cannot tell apart from a real 0.
     */
    public int getOrderNo() {
        return orderNo;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Set directly from the reply, not computed from getListVotes.
     */
    public int getTotalVotes() {
        return totalVotes;
    }

    public String getUserCode() {
        return userCode;
    }

    /**
     * Keeps the passed list itself rather than a copy.
     */
    public void setListVotes(List<OpenVotes> listVotes) {
        this.listVotes = listVotes;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTotalVotes(int totalVotes) {
        this.totalVotes = totalVotes;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
