/*
 * One banner entry, holding the image to show and the page it leads to, filled from JSON and able
 * to pass through a Parcel. The Parcel constructor reads banner and then landingPage, matching
 * writeToParcel. Because both are plain strings, swapping the order on one side would silently
 * swap their values with no error.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 活动动态/轮播: banner image and the page it opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenActivityDynamic extends ClientModel implements Parcelable {
    private String banner;
    private String landingPage;

    public OpenActivityDynamic() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OpenActivityDynamic(Parcel in) {
        banner = in.readString();
        landingPage = in.readString();
    }

    /**
     * Android finds CREATOR by name when unparcelling, and newArray serves typed arrays.
     */
    public static final Creator<OpenActivityDynamic> CREATOR = new Creator<OpenActivityDynamic>() {
        @Override
        public OpenActivityDynamic createFromParcel(Parcel in) {
            return new OpenActivityDynamic(in);
        }

        @Override
        public OpenActivityDynamic[] newArray(int size) {
            return new OpenActivityDynamic[size];
        }
    };

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(banner);
        dest.writeString(landingPage);
    }
}
