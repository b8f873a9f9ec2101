/*
 * Request extending BaseLiveReq with one string account number, which is null until setAlipayNo is
 * called.
 */
package com.work.api.open.model.live;

/**
 * @Description: 绑定支付宝
 */
public class BindAlipayReq extends BaseLiveReq {

  //支付宝账号
  private String alipayNo;

  public String getAlipayNo() {
    return alipayNo;
  }

  public void setAlipayNo(String alipayNo) {
    this.alipayNo = alipayNo;
  }
}
