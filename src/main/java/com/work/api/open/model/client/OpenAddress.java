/*
 * Address model that Jackson fills from JSON and that Android can pass between components as a
 * Parcel. writeToParcel writes eight strings and then two ints. The Parcel constructor reads them
 * back in that same order. CREATOR routes Android's unparceling through that constructor, so
 * itemPosition travels along with the address fields.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * Unknown JSON properties are skipped, so extra server fields do not fail the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenAddress extends ClientModel implements Parcelable {
    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays. The two extra
     * public methods wrap the constructor call and the array allocation, and the overrides
     * delegate to them.
     */
    public static final Creator<OpenAddress> CREATOR = new Creator<OpenAddress>() {
        public OpenAddress parseAddress(Parcel in) {
            return new OpenAddress(in);
        }

        public OpenAddress[] newAddressArray(int size) {
            return new OpenAddress[size];
        }

        @Override
        public OpenAddress createFromParcel(Parcel in) {
            return parseAddress(in);
        }

        @Override
        public OpenAddress[] newArray(int size) {
            return newAddressArray(size);
        }
    };
    private String consignee;
    private String user_id;
    private String areaName;
    private String detail_address;
    private String area_code;
    private String post_code;
    private String address_id;
    private String phone_number;
    /**
     * The default flag is held as an int, zero when the JSON omits it.
     */
    private int is_default;
    /* 用来标记item位置 */
    private int itemPosition;

    /**
     * No-arg constructor that Jackson uses to create the object before calling the setters; every
     * field starts null or zero.
     */
    public OpenAddress() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so if one side adds or moves a field, every later value shifts. For example, swapping
     * consignee and user_id on one side puts the user id into consignee.
     */
    protected OpenAddress(Parcel in) {
        this.consignee = in.readString();
        this.user_id = in.readString();
        this.areaName = in.readString();
        this.detail_address = in.readString();
        this.area_code = in.readString();
        this.post_code = in.readString();
        this.address_id = in.readString();
        this.phone_number = in.readString();
        this.is_default = in.readInt();
        this.itemPosition = in.readInt();
    }

    /**
     * Zero, because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPost_code() {
        return post_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * This write order is the contract for the Parcel constructor; keep the two in step when
     * adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consignee);
        dest.writeString(this.user_id);
        dest.writeString(this.areaName);
        dest.writeString(this.detail_address);
        dest.writeString(this.area_code);
        dest.writeString(this.post_code);
        dest.writeString(this.address_id);
        dest.writeString(this.phone_number);
        // The ints are written after all strings, and the constructor reads them last too.
        dest.writeInt(this.is_default);
        dest.writeInt(this.itemPosition);
    }
}
