/*
 * Response bean for a user's profile header. It holds identity and display strings, follow and fan
 * counts, level strings and a list of OpenLabel entries on top of the shared live response. It
 * adds no logic: every getter returns its field as stored, and every setter overwrites it.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenLabel;

import java.util.List;

public class LiveHeadDetailResp extends BaseLiveResp{
    private String userId;
    /**
     * The int fields here (sex, isLive, focusStatus, fansCount, userCode) start at 0, so a value
     * left out of the payload reads the same as an explicit 0. The String and List fields stay
     * null instead.
     */
    private int sex;
    private String nickName;
    /**
     * The getter and setter use this same spelling, so a mapper that matches keys to accessor
     * names expects signautre exactly. Renaming either accessor changes that key.
     */
    private String signautre;
    private String photo;
    private int isLive;
    private int focusStatus;
    private int fansCount;
    private String userLevel;
    private String ewm;
    private String constellationName;
    private String domicileArea;
    /**
     * Held as an int here, while OnLiveResp and PlayBackIndexResp carry userCode as a String, so
     * the value cannot move between them without a conversion.
     */
    private int userCode;
    private String liveLevel;
    /**
     * Null until set, because no getter here swaps in an empty list. Callers that iterate it need
     * their own null check.
     */
    private List<OpenLabel> label;

    public String getConstellationName() {
        return constellationName;
    }

    public String getDomicileArea() {
        return domicileArea;
    }

    public String getEwm() {
        return ewm;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public int getIsLive() {
        return isLive;
    }

    public List<OpenLabel> getLabel() {
        return label;
    }

    public String getLiveLevel() {
        return liveLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public String getSignautre() {
        return signautre;
    }

    public int getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    public void setDomicileArea(String domicileArea) {
        this.domicileArea = domicileArea;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setLabel(List<OpenLabel> label) {
        this.label = label;
    }

    public void setLiveLevel(String liveLevel) {
        this.liveLevel = liveLevel;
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

    public void setSignautre(String signautre) {
        this.signautre = signautre;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
