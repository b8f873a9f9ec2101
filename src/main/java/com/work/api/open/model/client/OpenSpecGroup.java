/*
 * Holds one spec name and the value picked for it, filled by Jackson from a response, and lets
 * Android pass it between components as a Parcel. The Parcel constructor must read the two strings
 * in the same order writeToParcel writes them, because a Parcel carries no field names and
 * swapping them would silently exchange the name and the value.
 */
package com.work.api.open.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

/**
 * 购物车商品的一项规格: spec name and the chosen value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenSpecGroup extends ClientModel implements Parcelable {
    private String specName;
    private String itemName;

    public OpenSpecGroup() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OpenSpecGroup(Parcel in) {
        specName = in.readString();
        itemName = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray only
     * allocates an array of nulls for typed lists to fill.
     */
    public static final Creator<OpenSpecGroup> CREATOR = new Creator<OpenSpecGroup>() {
        @Override
        public OpenSpecGroup createFromParcel(Parcel in) {
            return new OpenSpecGroup(in);
        }

        @Override
        public OpenSpecGroup[] newArray(int size) {
            return new OpenSpecGroup[size];
        }
    };

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null; writeString and readString carry a null through the round
        // trip unchanged.
        dest.writeString(specName);
        dest.writeString(itemName);
    }
}
