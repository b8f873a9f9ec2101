/*
 * Holds one marketing campaign as received from the server and passes it between screens as a
 * Parcel. Jackson fills it through the setters and skips unknown keys. The Parcel constructor and
 * writeToParcel must name all thirteen fields in the same order with the same read and write
 * kinds, because acType is the only int among strings. Times and threshold values stay strings
 * here and are neither parsed nor checked.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 营销活动. acType 1 and 3 are discounts (打折, zekou), 2 and 4 full-reduction (满减, man); buy is
 * the quantity threshold. buy, man and zekou are numeric strings the callers parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenActivity extends ClientModel implements Parcelable {
    /**
     * Both id and activityId are carried, and nothing in this class ties one to the other.
     */
    private String id;
    private String activityId;
    /**
     * When the JSON lacks this key the value stays 0, which is outside the types listed above.
     */
    private int acType;
    private String title;
    private String activityDesc;
    private String activityRuleDes;
    private String picurl;
    private String bigImage;
    /**
     * The beginTime and endTime values are kept as the server's strings, with no date parsing or
     * ordering check in this class.
     */
    private String beginTime;
    private String endTime;
    private String buy;
    private String man;
    private String zekou;

    public OpenActivity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OpenActivity(Parcel in) {
        id = in.readString();
        activityId = in.readString();
        // This must stay a readInt at this position. Reading it as a string, or moving it, shifts
        // every later field and corrupts buy, man and zekou.
        acType = in.readInt();
        title = in.readString();
        activityDesc = in.readString();
        activityRuleDes = in.readString();
        picurl = in.readString();
        bigImage = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        buy = in.readString();
        man = in.readString();
        zekou = in.readString();
    }

    /**
     * Android finds CREATOR by name to rebuild the object, and newArray lets typed arrays of it be
     * unparcelled.
     */
    public static final Creator<OpenActivity> CREATOR = new Creator<OpenActivity>() {
        @Override
        public OpenActivity createFromParcel(Parcel in) {
            return new OpenActivity(in);
        }

        @Override
        public OpenActivity[] newArray(int size) {
            return new OpenActivity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getAcType() {
        return acType;
    }

    public void setAcType(int acType) {
        this.acType = acType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityRuleDes() {
        return activityRuleDes;
    }

    public void setActivityRuleDes(String activityRuleDes) {
        this.activityRuleDes = activityRuleDes;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getZekou() {
        return zekou;
    }

    public void setZekou(String zekou) {
        this.zekou = zekou;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(activityId);
        // This pairs with the readInt in the constructor. Any field added later must be written
        // here and read there at matching positions.
        dest.writeInt(acType);
        dest.writeString(title);
        dest.writeString(activityDesc);
        dest.writeString(activityRuleDes);
        dest.writeString(picurl);
        dest.writeString(bigImage);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(buy);
        dest.writeString(man);
        dest.writeString(zekou);
    }
}
