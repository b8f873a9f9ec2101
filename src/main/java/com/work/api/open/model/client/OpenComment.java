/*
 * One product review as sent by the server, covering reviewer, time, buyer text, seller reply,
 * attached images and like count. Jackson builds it and ignores unknown keys.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 商品评价: aflag 1 marks an anonymous review; imgUrl is a comma-separated list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenComment extends ClientModel {
    /**
     * The nickName and photo fields describe the reviewer. This class does not blank them when a
     * review is anonymous, so hiding them is up to the caller.
     */
    private String nickName;
    private String photo;
    /**
     * The createTime value is kept as the server's string, unparsed.
     */
    private String createTime;
    private String buyRemark;
    private String sellerRemark;
    private String imgUrl;
    /**
     * Both aflag and praiseNum are ints, so a missing key leaves 0, which reads as not anonymous
     * and zero likes.
     */
    private int aflag;
    private int praiseNum;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuyRemark() {
        return buyRemark;
    }

    public void setBuyRemark(String buyRemark) {
        this.buyRemark = buyRemark;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAflag() {
        return aflag;
    }

    public void setAflag(int aflag) {
        this.aflag = aflag;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
