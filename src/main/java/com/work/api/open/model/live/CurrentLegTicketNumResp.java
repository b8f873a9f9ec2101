/*
 * Response extending BaseLiveResp that gives one contestant's vote figures (earlier, current and
 * total counts) with name, order position, sign value and user identifiers. Each field is a plain
 * value behind a getter and setter, and int fields read 0 when the JSON omits them.
 */
package com.work.api.open.model.live;

/**
 * @Description: 选手票数
 */
public class CurrentLegTicketNumResp extends BaseLiveResp {

  //之前票数
  private int beforeTotalVotes;
  //当前票数
  private int currentTotalVotes;
  //昵称
  private String realName;
  //排序
  private int rowno;
  //赛区
  private int sign;
  //总票数
  private int totalVotes;
  //用户号
  private String userCode;
  //用户ID
  private String userId;

  /**
   * The class does no arithmetic between beforeTotalVotes, currentTotalVotes and totalVotes; each
   * value is stored exactly as set.
   */
  public int getBeforeTotalVotes() {
    return beforeTotalVotes;
  }

  public int getCurrentTotalVotes() {
    return currentTotalVotes;
  }

  public String getRealName() {
    return realName;
  }

  public int getRowno() {
    return rowno;
  }

  public int getSign() {
    return sign;
  }

  public int getTotalVotes() {
    return totalVotes;
  }

  /**
   * userCode is a String here, while CurrentMatchResp keeps it as an Integer, so the two responses
   * do not share a type for this field.
   */
  public String getUserCode() {
    return userCode;
  }

  public String getUserId() {
    return userId;
  }

  public void setBeforeTotalVotes(int beforeTotalVotes) {
    this.beforeTotalVotes = beforeTotalVotes;
  }

  public void setCurrentTotalVotes(int currentTotalVotes) {
    this.currentTotalVotes = currentTotalVotes;
  }

  public void setRealName(String realName) {
    this.realName = realName;
  }

  public void setRowno(int rowno) {
    this.rowno = rowno;
  }

  public void setSign(int sign) {
    this.sign = sign;
  }

  public void setTotalVotes(int totalVotes) {
    this.totalVotes = totalVotes;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
