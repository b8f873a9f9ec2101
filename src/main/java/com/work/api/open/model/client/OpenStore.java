/*
 * Describes a store and, inside the cart, the goods chosen from it. Jackson fills it from
 * responses, and Parcelable lets it travel between Android components. The Parcel constructor
 * reads exactly the sequence writeToParcel writes: nine strings, then the selects list, then the
 * coupon list, then two flag bytes. A change to one side must be made to the other at the same
 * position. Each OpenStoreSelect and each OpenCoupon parcels itself through its own CREATOR, so
 * the store's round trip also depends on theirs staying symmetric.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺; in the cart it also holds the chosen goods (selects) and the view state (checked, modify).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenStore extends MultipleModel implements Parcelable {
    private String storeId;
    private String storeName;
    private String logoUrl;
    private String contactPhone;
    private String industrys;
    private String mallCenter;
    private String floorName;
    /**
     * distance and vipCarNum are kept as the server's strings; no numeric conversion happens here.
     */
    private String distance;
    private String vipCarNum;
    /**
     * Stays null when the JSON has no selects, because nothing here replaces a missing list with
     * an empty one, so code that iterates it must check for null.
     */
    private ArrayList<OpenStoreSelect> selects;
    private List<OpenCoupon> unReceiveStoreProms;
    /**
     * checked and modify are parcelled along with the data, so a store passed to another screen
     * keeps its selection and edit state.
     */
    private boolean checked;
    private boolean modify;

    public OpenStore() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The list view state kept by
     * MultipleModel (item type, span size) is not parcelled.
     */
    protected OpenStore(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        logoUrl = in.readString();
        contactPhone = in.readString();
        industrys = in.readString();
        mallCenter = in.readString();
        floorName = in.readString();
        distance = in.readString();
        vipCarNum = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // stays null after the round trip and an empty list stays empty.
        selects = in.createTypedArrayList(OpenStoreSelect.CREATOR);
        unReceiveStoreProms = in.createTypedArrayList(OpenCoupon.CREATOR);
        // A boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        checked = in.readByte() != 0;
        modify = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR; createFromParcel hands the Parcel to
     * the protected constructor above.
     */
    public static final Creator<OpenStore> CREATOR = new Creator<OpenStore>() {
        @Override
        public OpenStore createFromParcel(Parcel in) {
            return new OpenStore(in);
        }

        @Override
        public OpenStore[] newArray(int size) {
            return new OpenStore[size];
        }
    };

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getIndustrys() {
        return industrys;
    }

    public void setIndustrys(String industrys) {
        this.industrys = industrys;
    }

    public String getMallCenter() {
        return mallCenter;
    }

    public void setMallCenter(String mallCenter) {
        this.mallCenter = mallCenter;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVipCarNum() {
        return vipCarNum;
    }

    public void setVipCarNum(String vipCarNum) {
        this.vipCarNum = vipCarNum;
    }

    public ArrayList<OpenStoreSelect> getSelects() {
        return selects;
    }

    public void setSelects(ArrayList<OpenStoreSelect> selects) {
        this.selects = selects;
    }

    public List<OpenCoupon> getUnReceiveStoreProms() {
        return unReceiveStoreProms;
    }

    public void setUnReceiveStoreProms(List<OpenCoupon> unReceiveStoreProms) {
        this.unReceiveStoreProms = unReceiveStoreProms;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(logoUrl);
        dest.writeString(contactPhone);
        dest.writeString(industrys);
        dest.writeString(mallCenter);
        dest.writeString(floorName);
        dest.writeString(distance);
        dest.writeString(vipCarNum);
        // Element order is kept, so the cart lines come back in the order they were written.
        dest.writeTypedList(selects);
        dest.writeTypedList(unReceiveStoreProms);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (modify ? 1 : 0));
    }
}
