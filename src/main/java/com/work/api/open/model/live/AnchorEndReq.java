/*
 * Request body that carries one integer stage status on top of what BaseLiveReq holds.
 */
package com.work.api.open.model.live;

/**
 * @Description: 主播开始、结束赛事切换
 */
public class AnchorEndReq extends BaseLiveReq {

  //赛事状态
  private int stageStatus;

  public int getStageStatus() {
    return stageStatus;
  }

  public void setStageStatus(int stageStatus) {
    this.stageStatus = stageStatus;
  }
}
