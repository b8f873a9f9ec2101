/*
 * Request for editing an anchor's profile: nickname, int sex, area, photo, constellation name and
 * a short bio. Each is a plain field with a getter and setter. Nothing is checked, so unset
 * Strings stay null and sex reads as 0.
 */
package com.work.api.open.model.live;

public class UpdateAnchorInfoReq extends BaseLiveReq {

    /**
     * 主播昵称
     */
    private String nickName;

    /**
     * 主播性别
     */
    private int sex;

    /**
     *
     * 所在地
     */
    private String domicileArea;
    /**
     * 头像
     */
    private String photo;

    /**
     * 星座
     */
    private String constellationName;

    /**
     * 个人简介
     */
    private String des;

    public String getConstellationName() {
        return constellationName;
    }

    public String getDes() {
        return des;
    }

    public String getDomicileArea() {
        return domicileArea;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * This is a primitive int, so the request cannot tell an unset sex from an explicit 0.
     */
    public int getSex() {
        return sex;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    /**
     * Setters store values as given; no length or content limit is applied here.
     */
    public void setDes(String des) {
        this.des = des;
    }

    public void setDomicileArea(String domicileArea) {
        this.domicileArea = domicileArea;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
