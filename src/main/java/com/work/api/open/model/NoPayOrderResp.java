/*
 * Holds an order reply: delivery data in addressId, consignee, detailAddress and phoneNumber, an
 * amount, a status code with its text, a whole-order code and two lists. Every field is a plain
 * getter and setter pair with no logic, so unset strings and lists are null and the numbers are 0.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenMailPayDetail;

import java.util.List;

public class NoPayOrderResp extends BaseResp {

    private String addressId;
    private String consignee;
    private String detailAddress;
    /**
     * money is a double, so sums of amounts can drift: 0.1 + 0.2 gives 0.30000000000000004, not
     * 0.3.
     */
    private double money;
    private String phoneNumber;
    /**
     * status and statusContent are separate fields; nothing here keeps the text in step with the
     * code.
     */
    private int status;
    private String statusContent;
    private String wholeOrderCode;
    /**
     * Elements are typed only as Object, so any code reading them must check and cast each one.
     */
    private List<Object> mailOrders;
    private List<OpenMailPayDetail> mailPayDetails;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public String getWholeOrderCode() {
        return wholeOrderCode;
    }

    public void setWholeOrderCode(String wholeOrderCode) {
        this.wholeOrderCode = wholeOrderCode;
    }

    public List<Object> getMailOrders() {
        return mailOrders;
    }

    public void setMailOrders(List<Object> mailOrders) {
        this.mailOrders = mailOrders;
    }

    public List<OpenMailPayDetail> getMailPayDetails() {
        return mailPayDetails;
    }

    public void setMailPayDetails(List<OpenMailPayDetail> mailPayDetails) {
        this.mailPayDetails = mailPayDetails;
    }
}
