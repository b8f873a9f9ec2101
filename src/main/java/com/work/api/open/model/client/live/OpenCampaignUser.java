/*
 * Registration data for a campaign contestant, held as six plain properties with pass-through
 * accessors.
 */
package com.work.api.open.model.client.live;

import com.http.network.model.ClientModel;

/**
 * 比赛报名的选手
 */
public class OpenCampaignUser extends ClientModel {
    /**
     * Stored as an int flag; a missing key leaves 0, which matches neither listed value.
     */
    private int area;//是否要求同城 1是 2否
    /**
     * An int whose values are not fixed by this class; a missing key leaves 0.
     */
    private int groupFlag;//群标志
    private String groupName;//群名称
    /**
     * Stored exactly as given; this class does no format or length check on it or on the phone
     * number.
     */
    private String idCard;//身份证号码
    private String phone;//报名手机号码
    private String realName;//姓名

    public int getArea() {
        return area;
    }

    public int getGroupFlag() {
        return groupFlag;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setGroupFlag(int groupFlag) {
        this.groupFlag = groupFlag;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
