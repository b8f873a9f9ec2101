/*
 * Cart list response holding a total count, the stores in the cart and a separate list of store
 * selections, each filled through its setter.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.OpenStoreSelect;

import java.util.ArrayList;
import java.util.List;

public class ShowCartResp extends BaseResp {
    /**
     * Primitive int, so it reads zero when the payload gives no count.
     */
    private int totalCount;
    /**
     * Declared as ArrayList, not List, so setStores accepts only an ArrayList.
     */
    private ArrayList<OpenStore> stores;
    private List<OpenStoreSelect> selects;

    public List<OpenStoreSelect> getSelects() {
        return selects;
    }

    public ArrayList<OpenStore> getStores() {
        return stores;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setSelects(List<OpenStoreSelect> selects) {
        this.selects = selects;
    }

    public void setStores(ArrayList<OpenStore> stores) {
        this.stores = stores;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
