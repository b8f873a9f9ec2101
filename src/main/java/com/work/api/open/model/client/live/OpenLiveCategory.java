/*
 * Holds one node of a category tree that can travel between Android components as a Parcelable,
 * with each node carrying its own list of child nodes. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, or every later value is read into the wrong
 * field. Children are nested recursively, so writing one node writes its whole subtree.
 */
package com.work.api.open.model.client.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.http.network.model.ClientModel;

import java.util.ArrayList;

public class OpenLiveCategory extends ClientModel implements Parcelable {
    private String                     anchorCateId;
    private String                     anchorCateName;
    private String                     desc;
    /**
     * Each element is itself an OpenLiveCategory, so writeList in writeToParcel writes the full
     * subtree below this node.
     */
    private ArrayList<OpenLiveCategory> children;
    private int                        isLast;
    private boolean                    isLocation;
    private String                     icon;

    public OpenLiveCategory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.anchorCateId);
        dest.writeString(this.anchorCateName);
        // icon is written before desc, which differs from the field declaration order. The Parcel
        // constructor reads in this same order, so any reordering must be made in both places.
        dest.writeString(this.icon);
        dest.writeString(this.desc);
        dest.writeInt(this.isLast);
        // The boolean is stored as a single byte, 1 for true and 0 for false. The reader treats
        // any nonzero byte as true.
        dest.writeByte(this.isLocation ? (byte) 1 : (byte) 0);
        dest.writeList(this.children);
    }

    protected OpenLiveCategory(Parcel in) {
        this.anchorCateId = in.readString();
        this.anchorCateName = in.readString();
        this.icon = in.readString();
        this.desc = in.readString();
        this.isLast = in.readInt();
        this.isLocation = in.readByte() != 0;
        // Parcel.readList fills an existing list rather than creating one, so the list must be
        // allocated before the call.
        this.children = new ArrayList<OpenLiveCategory>();
        // Passing this class's loader lets each child be rebuilt as an OpenLiveCategory through
        // CREATOR.
        in.readList(this.children, OpenLiveCategory.class.getClassLoader());
    }

    /**
     * Parcelable requires this static CREATOR field, which Android uses to rebuild objects through
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OpenLiveCategory> CREATOR = new Parcelable.Creator<OpenLiveCategory>() {
        @Override
        public OpenLiveCategory createFromParcel(Parcel source) {
            return new OpenLiveCategory(source);
        }

        @Override
        public OpenLiveCategory[] newArray(int size) {
            return new OpenLiveCategory[size];
        }
    };

    public String getAnchorCateId() {
        return anchorCateId;
    }

    public String getAnchorCateName() {
        return anchorCateName;
    }


    public ArrayList<OpenLiveCategory> getChildren() {
        return children;
    }


    public String getDesc() {
        return desc;
    }


    public String getIcon() {
        return icon;
    }


    public int getIsLast() {
        return isLast;
    }


    public boolean isLocation() {
        return isLocation;
    }

    public void setAnchorCateId(String anchorCateId) {
        this.anchorCateId = anchorCateId;
    }

    public void setAnchorCateName(String anchorCateName) {
        this.anchorCateName = anchorCateName;
    }

    public void setChildren(ArrayList<OpenLiveCategory> children) {
        this.children = children;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }


    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }
}
