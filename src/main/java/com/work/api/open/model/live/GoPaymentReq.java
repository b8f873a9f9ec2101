/*
 * Request extending BaseLiveReq that starts a payment, carrying a fast-purchase flag, amount,
 * order type, payment type, product id and device type.
 */
package com.work.api.open.model.live;

/**
 * @Description: 订单-去支付
 */
public class GoPaymentReq extends BaseLiveReq {

  //是否快速购买
  private boolean fastFlag;
  //钱
  private double money;
  //订单类型
  private int orderType;
  //支付类型
  private int paymentType;
  //产品ID
  private String productId;
  //终端类型
  private int deviceType = 20;

  /**
   * deviceType starts at 20, so a request that never calls setDeviceType sends 20.
   */
  public int getDeviceType() {
    return deviceType;
  }

  /**
   * The amount travels as a double, and this class does no rounding or range check on it.
   */
  public double getMoney() {
    return money;
  }

  public int getOrderType() {
    return orderType;
  }

  public int getPaymentType() {
    return paymentType;
  }

  public String getProductId() {
    return productId;
  }

  /**
   * The boolean uses an is-prefixed getter, which Jackson still maps to the property "fastFlag".
   */
  public boolean isFastFlag() {
    return fastFlag;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  public void setFastFlag(boolean fastFlag) {
    this.fastFlag = fastFlag;
  }

  public void setMoney(double money) {
    this.money = money;
  }

  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  public void setPaymentType(int paymentType) {
    this.paymentType = paymentType;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }
}
