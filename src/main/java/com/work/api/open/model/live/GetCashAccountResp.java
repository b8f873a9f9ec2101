/*
 * Response extending BaseLiveResp with two balances, cash and diamond, both held as strings
 * exactly as received and null when absent, so callers parse them before calculating.
 */
package com.work.api.open.model.live;

/**
 * @Description: 获取现金余额和娃娃钻余额
 */
public class GetCashAccountResp extends BaseLiveResp {
  /**
   * 现金金额
   */
  private String cashAmount;
  /**
   * 娃娃钻金额
   */
  private String diamondAmount;

  public String getCashAmount() {
    return cashAmount;
  }

  public String getDiamondAmount() {
    return diamondAmount;
  }

  public void setCashAmount(String cashAmount) {
    this.cashAmount = cashAmount;
  }

  public void setDiamondAmount(String diamondAmount) {
    this.diamondAmount = diamondAmount;
  }
}
