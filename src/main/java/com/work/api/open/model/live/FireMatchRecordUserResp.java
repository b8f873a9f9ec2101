/*
 * Response extending BaseLiveResp that carries a contestant's display data as five strings:
 * occupation, photo, poster URL, nickname and user code. Each field is stored and returned as
 * given, with no defaults, so any field that is never set stays null.
 */
package com.work.api.open.model.live;

/**
 * @Description: 主播信息展示
 */
public class FireMatchRecordUserResp extends BaseLiveResp {

  //工作
  private String occupation;

  //选手图片
  private String photo;

  //海报
  private String picurl;

  //昵称
  private String realName;

  //用户号
  private String userCode;

  public String getOccupation() {
    return occupation;
  }

  public String getPhoto() {
    return photo;
  }

  public String getPicurl() {
    return picurl;
  }

  public String getRealName() {
    return realName;
  }

  public String getUserCode() {
    return userCode;
  }

  public void setOccupation(String occupation) {
    this.occupation = occupation;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public void setPicurl(String picurl) {
    this.picurl = picurl;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }
}
