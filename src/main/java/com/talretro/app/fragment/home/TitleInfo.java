/*
 * Model for a header row: a title, a label for its more action, and a type code. RecommendFragment
 * opens the mode dialog for type 0 and a store list for type 2. It keeps the current display
 * mode's name in the more label.
 */
package com.talretro.app.fragment.home;

import com.work.api.open.model.client.MultipleModel;

public class TitleInfo extends MultipleModel{

    private String name;
    private String moreString;
    private int type;

    public TitleInfo(String name, String moreString, int type) {
        this.name = name;
        this.moreString = moreString;
        this.type = type;
    }

    public String getMoreString() {
        return moreString;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setMoreString(String moreString) {
        this.moreString = moreString;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
