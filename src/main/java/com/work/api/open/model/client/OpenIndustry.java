/*
 * Describes one industry node with its child list and a check flag, and makes it Parcelable so
 * Android can pass it between components. writeToParcel flattens the fields in a fixed sequence
 * and the Parcel constructor, reached through CREATOR, reads them back in that same sequence; the
 * two must change together. Only the fields declared here travel through the parcel, since nothing
 * from MultipleModel is written. The public no-argument constructor leaves every field at its
 * default for filling through the setters.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OpenIndustry extends MultipleModel implements Parcelable {
    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write sequence: three strings, six ints, a string, an int, two strings, the child list,
        // then isCheck as one byte; a new field must be inserted at the same spot in the
        // constructor below, or every later read shifts.
        dest.writeString(this.industryId);
        dest.writeString(this.industryName);
        dest.writeString(this.parentId);
        dest.writeInt(this.areaStatus);
        dest.writeInt(this.orderNo);
        dest.writeInt(this.isVisiable);
        dest.writeInt(this.homeVisiable);
        dest.writeInt(this.level);
        dest.writeInt(this.isLast);
        dest.writeString(this.bindcategoryId);
        dest.writeInt(this.itemCount);
        dest.writeString(this.imageUrl);
        dest.writeString(this.childIndustryIds);
        // writeList sends each element through Parcel.writeValue, so every OpenChildIndustry must
        // be a type writeValue accepts or writing fails at runtime.
        dest.writeList(this.childIndustry);
        // The flag is encoded as byte 1 or 0 and decoded by readByte() != 0.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    protected OpenIndustry(Parcel in) {
        this.industryId = in.readString();
        this.industryName = in.readString();
        this.parentId = in.readString();
        this.areaStatus = in.readInt();
        this.orderNo = in.readInt();
        this.isVisiable = in.readInt();
        this.homeVisiable = in.readInt();
        this.level = in.readInt();
        this.isLast = in.readInt();
        this.bindcategoryId = in.readString();
        this.itemCount = in.readInt();
        this.imageUrl = in.readString();
        this.childIndustryIds = in.readString();
        // A fresh ArrayList is created because readList only appends into an existing list; a list
        // written as null comes back empty, not null.
        this.childIndustry = new ArrayList<OpenChildIndustry>();
        // The OpenChildIndustry class loader lets Parcel find that class when rebuilding the
        // elements.
        in.readList(this.childIndustry, OpenChildIndustry.class.getClassLoader());
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size typed arrays; the
     * field must stay public static and named CREATOR.
     */
    public static final Creator<OpenIndustry> CREATOR = new Creator<OpenIndustry>() {
        @Override
        public OpenIndustry createFromParcel(Parcel source) {
            return new OpenIndustry(source);
        }

        @Override
        public OpenIndustry[] newArray(int size) {
            return new OpenIndustry[size];
        }
    };

    public OpenIndustry() {
    }

    private int areaStatus;
    private int orderNo;
    private String industryId;
    private String industryName;
    private String imageUrl;
    private String bindcategoryId;
    private String parentId;
    private String childIndustryIds;
    private int isVisiable;
    private int homeVisiable;
    private int itemCount;
    private int level;
    private int isLast;
    private List<OpenChildIndustry> childIndustry;
    private boolean isCheck;

    public int getAreaStatus() {
        return areaStatus;
    }

    public String getBindcategoryId() {
        return bindcategoryId;
    }

    public List<OpenChildIndustry> getChildIndustry() {
        return childIndustry;
    }

    public String getChildIndustryIds() {
        return childIndustryIds;
    }

    public int getHomeVisiable() {
        return homeVisiable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public int getIsLast() {
        return isLast;
    }

    public int getIsVisiable() {
        return isVisiable;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getLevel() {
        return level;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAreaStatus(int areaStatus) {
        this.areaStatus = areaStatus;
    }

    public void setBindcategoryId(String bindcategoryId) {
        this.bindcategoryId = bindcategoryId;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setChildIndustry(List<OpenChildIndustry> childIndustry) {
        this.childIndustry = childIndustry;
    }

    public void setChildIndustryIds(String childIndustryIds) {
        this.childIndustryIds = childIndustryIds;
    }

    public void setHomeVisiable(int homeVisiable) {
        this.homeVisiable = homeVisiable;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public void setIsVisiable(int isVisiable) {
        this.isVisiable = isVisiable;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
