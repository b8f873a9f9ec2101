/*
 * Request extending BaseLiveReq that names a contestant by string user code together with an
 * integer stage status; the status stays 0 if never set.
 */
package com.work.api.open.model.live;

/**
 * @Description: 主播信息展示
 */
public class FireMatchRecordUserReq extends BaseLiveReq {

  //当前赛事
  private int stageStatus;

  //选手用户号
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
