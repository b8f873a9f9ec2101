/*
 * Request body extending BaseLiveReq with an integer stage status and a string user code; they
 * stay 0 and null until their setters run.
 */
package com.work.api.open.model.live;

/**
 * @Description: 重新比赛
 */
public class AnchorPlayReq extends BaseLiveReq {

  //赛事状态
  private int stageStatus;

  private String userCode;

  public int getStageStatus() {
    return stageStatus;
  }

  public String getUserCode() {
    return userCode;
  }

  public void setStageStatus(int stageStatus) {
    this.stageStatus = stageStatus;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }
}
