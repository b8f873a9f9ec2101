/*
 * Holds one map area's reply: its name, detail address and coordinates, plus six lists of related
 * items, namely activity dynamics, products, coupons, stores, liked products and live entries.
 * Each field has only a plain getter and setter, so values arrive as a deserializer or caller sets
 * them, and any list left unset is null, not empty.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenActivityDynamic;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

public class MapConterResp extends BaseResp {

    private String detailAddress;
    /**
     * Latitude and longitude are primitive doubles, so a missing pair reads as 0.0, 0.0 rather
     * than as absent.
     */
    private double latitude;
    private double longitude;
    private String mapName;
    private List<OpenActivityDynamic> act;
    private List<OpenProduct> product;
    private List<OpenCoupon> prom;
    private List<OpenStore> store;
    /**
     * Holds the same OpenProduct type as product but is a separate list; filling one does not
     * touch the other.
     */
    private List<OpenProduct> like;
    /**
     * Uses the OpenLive type from the live subpackage, the same element type as the lives list in
     * MapLiveResp.
     */
    private List<OpenLive> live;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public List<OpenActivityDynamic> getAct() {
        return act;
    }

    public void setAct(List<OpenActivityDynamic> act) {
        this.act = act;
    }

    public List<OpenProduct> getProduct() {
        return product;
    }

    public void setProduct(List<OpenProduct> product) {
        this.product = product;
    }

    public List<OpenCoupon> getProm() {
        return prom;
    }

    public void setProm(List<OpenCoupon> prom) {
        this.prom = prom;
    }


    public List<OpenStore> getStore() {
        return store;
    }

    public void setStore(List<OpenStore> store) {
        this.store = store;
    }

    public List<OpenProduct> getLike() {
        return like;
    }

    public void setLike(List<OpenProduct> like) {
        this.like = like;
    }

    public List<OpenLive> getLive() {
        return live;
    }

    public void setLive(List<OpenLive> live) {
        this.live = live;
    }
}
