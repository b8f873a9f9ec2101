/*
 * Response for the top of a user's home page. It holds identity and profile Strings, counts and a
 * flag as Integer, and the recommended list read from the JSON key tj. It also holds cover images
 * and a signature. Every value is set and read through plain accessors, and nothing is derived
 * from other fields.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenCover;
import com.work.api.open.model.client.live.OpenUserHomeRecommend;

import java.util.List;

public class UserHomeHeadResp extends BaseLiveResp {

    private String userCode;//唯一编号

    /**
     * Room number kept as a String, not a number.
     */
    private String roomId;//房间号
    private String headUrl;//头像地址
    private String nickName;

    // 排名
    private String pm;

    /**
     * 预约人数
     */
    private Integer anchorUp;

    /**
     * 是否已经预约
     */
    private  Integer falg;

    /**
     * 直播节目页分类
     */
    private String cateName;

    /**
     * 推荐的直播节目列表
     */
    @JsonProperty("tj")
    private List<OpenUserHomeRecommend> recommends;
    // 封面地址
    private List<OpenCover> imgUrl;

    // 对方签名
    private String sign;

    // 参与人数
    private Integer join;

    /**
     * An Integer rather than an int, so a missing count stays null; check for null before
     * unboxing.
     */
    public Integer getAnchorUp() {
        return anchorUp;
    }


    public String getCateName() {
        return cateName;
    }

    /**
     * An Integer flag whose values are not checked here; it is null when the reply leaves it out.
     */
    public Integer getFalg() {
        return falg;
    }

    /**
     * Filled from the JSON key tj, not from a key named recommends.
     */
    public List<OpenUserHomeRecommend> getRecommends() {
        return recommends;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Holds a list of OpenCover objects, not a single String.
     */
    public List<OpenCover> getImgUrl() {
        return imgUrl;
    }

    /**
     * An Integer that can be null, so check it before unboxing.
     */
    public Integer getJoin() {
        return join;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The rank is kept as a String, not as a number.
     */
    public String getPm() {
        return pm;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSign() {
        return sign;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAnchorUp(Integer anchorUp) {
        this.anchorUp = anchorUp;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setFalg(Integer falg) {
        this.falg = falg;
    }

    public void setRecommends(List<OpenUserHomeRecommend> recommends) {
        this.recommends = recommends;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setImgUrl(List<OpenCover> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJoin(Integer join) {
        this.join = join;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
