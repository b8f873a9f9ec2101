/*
 * Carries the share target's page link, title, text and image, either from a server response or
 * built in code, and can be flattened into a Parcel to travel in an Intent or Bundle. The
 * protected Parcel constructor and writeToParcel are a pair that must list the same four strings
 * in the same order, and CREATOR is how Android rebuilds the object.
 */
package com.work.api.open.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享参数: page link, title, text and thumbnail; also built locally and passed in a Bundle.
 */
public class ShareParamResp extends BaseResp implements Parcelable {
    private String landingPage;
    private String title;
    private String content;
    private String imgUrl;

    public ShareParamResp() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ShareParamResp(Parcel in) {
        landingPage = in.readString();
        title = in.readString();
        content = in.readString();
        imgUrl = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, and reading the object back
     * from a Bundle fails without it.
     */
    public static final Creator<ShareParamResp> CREATOR = new Creator<ShareParamResp>() {
        @Override
        public ShareParamResp createFromParcel(Parcel in) {
            return new ShareParamResp(in);
        }

        @Override
        public ShareParamResp[] newArray(int size) {
            return new ShareParamResp[size];
        }
    };

    public String getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the four own fields are written. Anything inherited from BaseResp is not, so a copy
        // rebuilt from the Parcel has these four set and the rest at their construction defaults.
        dest.writeString(landingPage);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imgUrl);
    }
}
