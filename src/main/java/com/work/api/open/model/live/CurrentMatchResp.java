/*
 * Response extending BaseLiveResp with the photo, name, vote count and user identifiers for the
 * current match.
 */
package com.work.api.open.model.live;

/**
 * @Description: 获取当前赛事
 */
public class CurrentMatchResp extends BaseLiveResp {

  //图片
  private String photo;
  //昵称
  private String realName;
  //用户票数
  private int totalVotes;
  //用户号
  private Integer userCode;
  //用户ID
  private String userId;

  public String getPhoto() {
    return photo;
  }

  public String getRealName() {
    return realName;
  }

  /**
   * This returns the int field boxed as an Integer; setTotalVotes unboxes its Integer argument, so
   * passing null throws NullPointerException.
   */
  public Integer getTotalVotes() {
    return totalVotes;
  }

  /**
   * userCode is null until setUserCode runs, and this getter turns that into 0, so JSON built
   * through it shows 0, not null.
   */
  public int getUserCode() {
    return userCode == null ? 0 : userCode;
  }

  public String getUserId() {
    return userId;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setTotalVotes(Integer totalVotes) {
    this.totalVotes = totalVotes;
  }

  public void setUserCode(int userCode) {
    this.userCode = userCode;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
