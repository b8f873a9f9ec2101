/*
 * Holds the figures returned when an anchor stops broadcasting: head and cover image URLs, visit
 * count, score income and minutes live. It implements Parcelable, so the object can travel inside
 * an Android Parcel. The writer and the Parcel constructor must handle the same five fields in the
 * same order.
 */
package com.work.api.open.model.live;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主播下播
 */
public class OffLiveResp extends BaseLiveResp implements Parcelable {
    private String headImageUrl;
    /**
     * Kept as a String, unlike the numeric liveMinutes and scoreIncome, so it is passed through as
     * text.
     */
    private String visitCount;
    private double scoreIncome;
    private int liveMinutes;
    private String coverUrl;

    public OffLiveResp(){}

    /**
     * Reads in the exact order writeToParcel writes: headImageUrl, visitCount, scoreIncome,
     * liveMinutes, coverUrl. Adding or moving a field on one side only would shift every later
     * read onto the wrong value. Any state held in BaseLiveResp is not restored here.
     */
    protected OffLiveResp(Parcel in) {
        headImageUrl = in.readString();
        visitCount = in.readString();
        scoreIncome = in.readDouble();
        liveMinutes = in.readInt();
        coverUrl = in.readString();
    }

    /**
     * Parcelable requires a public static CREATOR field. Android uses it to rebuild single objects
     * through the Parcel constructor and to allocate typed arrays.
     */
    public static final Creator<OffLiveResp> CREATOR = new Creator<OffLiveResp>() {
        @Override
        public OffLiveResp createFromParcel(Parcel in) {
            return new OffLiveResp(in);
        }

        @Override
        public OffLiveResp[] newArray(int size) {
            return new OffLiveResp[size];
        }
    };

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public int getLiveMinutes() {
        return liveMinutes;
    }

    public double getScoreIncome() {
        return scoreIncome;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setLiveMinutes(int liveMinutes) {
        this.liveMinutes = liveMinutes;
    }

    public void setScoreIncome(double scoreIncome) {
        this.scoreIncome = scoreIncome;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the five fields declared in this class are written, so nothing inherited from
        // BaseLiveResp survives a parcel round trip.
        parcel.writeString(headImageUrl);
        parcel.writeString(visitCount);
        parcel.writeDouble(scoreIncome);
        parcel.writeInt(liveMinutes);
        parcel.writeString(coverUrl);
    }
}
