/*
 * Carries the data for creating a reservation and can be passed between Android components as a
 * Parcelable. Twelve fields are set through plain setters; writeToParcel flattens them into a
 * Parcel, and the CREATOR rebuilds an instance through the protected Parcel constructor. The
 * writer and that constructor must handle the fields in exactly the same order and with the same
 * types, because a Parcel is read back strictly in sequence with no field names.
 */
package com.work.api.open.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class InsertReservationReq extends BaseReq implements Parcelable {

    private String choiceTime;
    private String gotoTime;
    private String mallId;
    private int peopleNo;
    private int privateRoom;
    private String remark;
    private int resType;
    private int sex;
    private String storeId;
    private String userName;
    private String userPhone;
    private List<OpenProduct> detail;

    public InsertReservationReq() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them: choiceTime, then the detail
     * list, then the rest. Swapping two string reads would silently swap their values, and
     * swapping a string read with an int read would misalign every later field.
     */
    protected InsertReservationReq(Parcel in) {
        choiceTime = in.readString();
        // writeTypedList on a null list writes a count of -1, and createTypedArrayList turns that
        // back into null, so a null detail comes back as null rather than as an empty list.
        detail = in.createTypedArrayList(OpenProduct.CREATOR);
        gotoTime = in.readString();
        mallId = in.readString();
        peopleNo = in.readInt();
        privateRoom = in.readInt();
        remark = in.readString();
        resType = in.readInt();
        sex = in.readInt();
        storeId = in.readString();
        userName = in.readString();
        userPhone = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<InsertReservationReq> CREATOR = new Creator<InsertReservationReq>() {
        @Override
        public InsertReservationReq createFromParcel(Parcel in) {
            return new InsertReservationReq(in);
        }

        @Override
        public InsertReservationReq[] newArray(int size) {
            return new InsertReservationReq[size];
        }
    };

    public String getChoiceTime() {
        return choiceTime;
    }

    public void setChoiceTime(String choiceTime) {
        this.choiceTime = choiceTime;
    }

    public String getGotoTime() {
        return gotoTime;
    }

    public void setGotoTime(String gotoTime) {
        this.gotoTime = gotoTime;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public int getPeopleNo() {
        return peopleNo;
    }

    public void setPeopleNo(int peopleNo) {
        this.peopleNo = peopleNo;
    }

    public int getPrivateRoom() {
        return privateRoom;
    }

    public void setPrivateRoom(int privateRoom) {
        this.privateRoom = privateRoom;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public List<OpenProduct> getDetail() {
        return detail;
    }

    public void setDetail(List<OpenProduct> detail) {
        this.detail = detail;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choiceTime);
        dest.writeTypedList(detail);
        dest.writeString(gotoTime);
        dest.writeString(mallId);
        dest.writeInt(peopleNo);
        dest.writeInt(privateRoom);
        dest.writeString(remark);
        dest.writeInt(resType);
        dest.writeInt(sex);
        dest.writeString(storeId);
        dest.writeString(userName);
        dest.writeString(userPhone);
    }
}
