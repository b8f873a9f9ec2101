/*
 * Request extending BaseLiveReq for a page of gift records, narrowed by an isAlways flag, a join
 * type and a user id.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @Description: 直播间收礼记录
 */
public class GetLiveGiftRecordInfoReq extends BaseLiveReq {

  //是否公有
  @JsonProperty(value = "isAlways")
  private int isAlways;
  //加入方式
  private int joinType;
  //用户ID
  private String userId;
  //页面
  private int pageNum = 1;
  //大小
  private int pageSize = 10;

  /**
   * The annotation on the field pins the JSON key to "isAlways", so Jackson uses that name for
   * this getter and for the setter.
   */
  public int getIsAlways() {
    return isAlways;
  }

  public int getJoinType() {
    return joinType;
  }

  /**
   * Paging defaults to page 1 with 10 items when neither paging setter is called.
   */
  public int getPageNum() {
    return pageNum;
  }

  public int getPageSize() {
    return pageSize;
  }

  public String getUserId() {
    return userId;
  }

  public void setIsAlways(int isAlways) {
    this.isAlways = isAlways;
  }

  public void setJoinType(int joinType) {
    this.joinType = joinType;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
