/*
 * Carries one reservation record between JSON and the app. Jackson builds it through the implicit
 * no-argument constructor and fills it through the setters, ignoring properties it has no field
 * for. Every accessor only reads or writes its field, with no validation, defaulting or
 * conversion. The three time values are kept as the strings received, so any parsing or comparison
 * happens in the caller. Comparing them as strings only follows time order if every value uses one
 * fixed-width format.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenReservation extends ClientModel {

    private String address;
    private String choiceTime;
    private String createTime;
    private String gotoTime;
    /**
     * The id is a String, so Jackson maps it from a JSON string. It is used as given, with no
     * trimming or format check.
     */
    private String id;
    private String logoUrl;
    /**
     * mealNo, peopleNo, privateRoom, resType, sex and status are raw int codes. A property missing
     * from the JSON leaves its field at 0, which cannot be told apart from a 0 that was actually
     * sent.
     */
    private int mealNo;
    private int peopleNo;
    /**
     * The price is a binary double, so 0.1 + 0.2 gives 0.30000000000000004. Round the value, or
     * convert it to a decimal type, before summing amounts or comparing them for equality.
     */
    private double price;
    private int privateRoom;
    private String remark;
    private int resType;
    private int sex;
    private int status;
    private String storeId;
    private String storeName;
    private String userName;
    /**
     * Kept as a String so that leading zeros and a leading plus sign survive the round trip. An
     * int or long field would drop both.
     */
    private String userPhone;

    public String getAddress() {
        return address;
    }

    public String getChoiceTime() {
        return choiceTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGotoTime() {
        return gotoTime;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getMealNo() {
        return mealNo;
    }

    public int getPeopleNo() {
        return peopleNo;
    }

    public double getPrice() {
        return price;
    }

    public int getPrivateRoom() {
        return privateRoom;
    }

    public String getRemark() {
        return remark;
    }

    public int getResType() {
        return resType;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChoiceTime(String choiceTime) {
        this.choiceTime = choiceTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGotoTime(String gotoTime) {
        this.gotoTime = gotoTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMealNo(int mealNo) {
        this.mealNo = mealNo;
    }

    public void setPeopleNo(int peopleNo) {
        this.peopleNo = peopleNo;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPrivateRoom(int privateRoom) {
        this.privateRoom = privateRoom;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
