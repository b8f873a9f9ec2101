/*
 * Response extending BaseLiveResp that returns an order serial number and a token, both strings
 * and null when not sent.
 */
package com.work.api.open.model.live;

public class GoPaymentResp extends BaseLiveResp {

  //订单编号
  private String orderSerialNo;
  //凭条
  private String token;

  public String getOrderSerialNo() {
    return orderSerialNo;
  }

  public String getToken() {
    return token;
  }

  public void setOrderSerialNo(String orderSerialNo) {
    this.orderSerialNo = orderSerialNo;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
