/*
 * Response extending BaseLiveResp that describes a stage by begin and end times, an integer sign
 * and a time name.
 */
package com.work.api.open.model.live;

/**
 * @Description: 获取当前阶段
 */
public class GetCurrentStageResp extends BaseLiveResp {

  //开始时间
  private String beginTime;
  //结束时间
  private String endTime;
  //赛区
  private int sign;
  //时间名称
  private String timeName;

  /**
   * Begin and end times stay strings, and nothing here parses them or checks that the end comes
   * after the beginning.
   */
  public String getBeginTime() {
    return beginTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public int getSign() {
    return sign;
  }

  public String getTimeName() {
    return timeName;
  }

  public void setBeginTime(String beginTime) {
    this.beginTime = beginTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setSign(int sign) {
    this.sign = sign;
  }

  public void setTimeName(String timeName) {
    this.timeName = timeName;
  }
}
