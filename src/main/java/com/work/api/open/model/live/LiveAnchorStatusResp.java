/*
 * Response extending BaseLiveResp with an anchor's application state: check status, cover URL,
 * record status, OpenCate category and rejection reason.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenCate;

/**
 * @Description: 主播状态响应
 */
public class LiveAnchorStatusResp extends BaseLiveResp {

  //审核状态
  private String checkStatus;
  //封面路径
  private String coverUrl;
  //申请记录状态
  private int isStatus;
  //类型
  private OpenCate liveCate;
  //拒绝原因
  private String reason;

  /**
   * checkStatus is a string and isStatus is an int; they are separate fields, and this class never
   * relates them.
   */
  public String getCheckStatus() {
    return checkStatus;
  }

  public String getCoverUrl() {
    return coverUrl;
  }

  public int getIsStatus() {
    return isStatus;
  }

  public OpenCate getLiveCate() {
    return liveCate;
  }

  /**
   * The reason is stored as sent and stays null when absent.
   */
  public String getReason() {
    return reason;
  }

  public void setCheckStatus(String checkStatus) {
    this.checkStatus = checkStatus;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setIsStatus(int isStatus) {
    this.isStatus = isStatus;
  }

  public void setLiveCate(OpenCate liveCate) {
    this.liveCate = liveCate;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }
}
