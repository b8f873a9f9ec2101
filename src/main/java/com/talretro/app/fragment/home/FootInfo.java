/*
 * Holds a list of adverts as one entry type of a MultipleModel-based list, read and written only
 * through its getter and setter.
 */
package com.talretro.app.fragment.home;

import com.work.api.open.model.client.MultipleModel;
import com.work.api.open.model.client.OpenAdvert;

import java.util.List;

public class FootInfo extends MultipleModel {

    private List<OpenAdvert> openAdvertList;

    public List<OpenAdvert> getOpenAdvertList() {
        return openAdvertList;
    }

    public void setOpenAdvertList(List<OpenAdvert> openAdvertList) {
        this.openAdvertList = openAdvertList;
    }
}
