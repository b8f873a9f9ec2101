/*
 * Response extending BaseLiveResp with a cash amount as a string, a list of OpenLiveAmountMoney
 * entries and an integer recharge proportion.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenLiveAmountMoney;

import java.util.List;

/**
 * @Description: 获取牛币余额
 */
public class GetAccountMoneyResp extends BaseLiveResp {

  //现金
  private String cashAmount;
  //牛币
  private List<OpenLiveAmountMoney> liveAmountMoneyInfoList;
  //充值比例
  private int rechargeProportion;

  /**
   * The cash amount is kept as text, so callers must parse it before any arithmetic.
   */
  public String getCashAmount() {
    return cashAmount;
  }

  public List<OpenLiveAmountMoney> getLiveAmountMoneyInfoList() {
    return liveAmountMoneyInfoList;
  }

  /**
   * This returns the int exactly as given, 0 when never set; this class applies it to nothing.
   */
  public int getRechargeProportion() {
    return rechargeProportion;
  }

  public void setCashAmount(String cashAmount) {
    this.cashAmount = cashAmount;
  }

  public void setLiveAmountMoneyInfoList(List<OpenLiveAmountMoney> liveAmountMoneyInfoList) {
    this.liveAmountMoneyInfoList = liveAmountMoneyInfoList;
  }

  public void setRechargeProportion(int rechargeProportion) {
    this.rechargeProportion = rechargeProportion;
  }
}
