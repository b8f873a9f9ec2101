/*
 * Jackson-mapped, Serializable gift data. The panel selection flag isCheck is kept out of JSON by
 * @JsonIgnore on the field and on both accessors, so reading a gift never sets it and writing one
 * never outputs it.
 */
package com.talretro.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 礼物 (字典项 gift/votegift 的值, JSON)。isCheck 只是礼物面板上的选中状态。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Gift implements Serializable {

    private String giftId;
    private String giftName;
    private String giftPic;
    private String giftGif;
    /**
     * Whole-number price and count; a value missing from the JSON leaves 0.
     */
    private int giftPrice;
    private int giftNum;
    private String description;
    @JsonIgnore
    public boolean isCheck;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getGiftGif() {
        return giftGif;
    }

    public void setGiftGif(String giftGif) {
        this.giftGif = giftGif;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @JsonIgnore
    public boolean isCheck() {
        return isCheck;
    }

    @JsonIgnore
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
