/*
 * Represents one line in the cart: which product and spec were chosen, how many, at what unit
 * price and under which activity, plus the activities on offer and the spec name and value pairs.
 * Jackson fills it from responses and ignores unknown fields, and Parcelable carries it between
 * Android components. The Parcel constructor must read in the same order writeToParcel writes:
 * eight strings, an int, a double, a string, an int, a string, two typed lists and two flag bytes.
 * Nested OpenActivity and OpenSpecGroup items parcel themselves through their own CREATORs.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

import java.util.List;

/**
 * 购物车里的一件商品: id is the cart row id; acts are the activities it may join.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenStoreSelect extends ClientModel implements Parcelable {
    private String id;
    private String productId;
    private String productName;
    private String productImgUrl;
    private String productCategoryId;
    /**
     * A plain field of its own; nothing here ties it to the storeId of an OpenStore that lists
     * this line, so the two can differ if they are set separately.
     */
    private String storeId;
    private String specgroupId;
    private String barcode;
    /**
     * An int that defaults to 0 when the JSON omits it; nothing here rejects zero or negative
     * counts.
     */
    private int selectNum;
    /**
     * Stored as a binary double, so a price like 0.1 is held only approximately, and sums of
     * prices can pick up tiny errors.
     */
    private double unitPrice;
    /**
     * The chosen activity is held as three loose fields, apart from acts, and nothing here checks
     * that activityId matches an entry in acts.
     */
    private String activityId;
    private int activityType;
    private String activityRuleDes;
    private List<OpenActivity> acts;
    /**
     * Each entry is one spec name with its chosen value, and the list may be null when the JSON
     * leaves it out.
     */
    private List<OpenSpecGroup> specgroupItems;
    private boolean checked;
    private boolean modify;

    public OpenStoreSelect() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OpenStoreSelect(Parcel in) {
        id = in.readString();
        productId = in.readString();
        productName = in.readString();
        productImgUrl = in.readString();
        productCategoryId = in.readString();
        storeId = in.readString();
        specgroupId = in.readString();
        barcode = in.readString();
        // The int and the double are fixed-width reads, so they must sit at the same positions as
        // writeInt and writeDouble below.
        selectNum = in.readInt();
        unitPrice = in.readDouble();
        activityId = in.readString();
        activityType = in.readInt();
        activityRuleDes = in.readString();
        // Null lists written by writeTypedList come back as null, and empty lists come back as
        // empty.
        acts = in.createTypedArrayList(OpenActivity.CREATOR);
        specgroupItems = in.createTypedArrayList(OpenSpecGroup.CREATOR);
        checked = in.readByte() != 0;
        modify = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild cart lines, including the
     * lines inside an OpenStore's selects.
     */
    public static final Creator<OpenStoreSelect> CREATOR = new Creator<OpenStoreSelect>() {
        @Override
        public OpenStoreSelect createFromParcel(Parcel in) {
            return new OpenStoreSelect(in);
        }

        @Override
        public OpenStoreSelect[] newArray(int size) {
            return new OpenStoreSelect[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSpecgroupId() {
        return specgroupId;
    }

    public void setSpecgroupId(String specgroupId) {
        this.specgroupId = specgroupId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityRuleDes() {
        return activityRuleDes;
    }

    public void setActivityRuleDes(String activityRuleDes) {
        this.activityRuleDes = activityRuleDes;
    }

    public List<OpenActivity> getActs() {
        return acts;
    }

    public void setActs(List<OpenActivity> acts) {
        this.acts = acts;
    }

    public List<OpenSpecGroup> getSpecgroupItems() {
        return specgroupItems;
    }

    public void setSpecgroupItems(List<OpenSpecGroup> specgroupItems) {
        this.specgroupItems = specgroupItems;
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
        dest.writeString(id);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productImgUrl);
        dest.writeString(productCategoryId);
        dest.writeString(storeId);
        dest.writeString(specgroupId);
        dest.writeString(barcode);
        // If the int or the double is moved past a string on one side only, every later field is
        // misread, because a Parcel is read purely by position.
        dest.writeInt(selectNum);
        dest.writeDouble(unitPrice);
        dest.writeString(activityId);
        dest.writeInt(activityType);
        dest.writeString(activityRuleDes);
        dest.writeTypedList(acts);
        dest.writeTypedList(specgroupItems);
        // Booleans travel as bytes 1 and 0, matching the readByte() != 0 checks in the
        // constructor.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (modify ? 1 : 0));
    }
}
