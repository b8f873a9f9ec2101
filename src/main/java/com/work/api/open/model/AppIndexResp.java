/*
 * Response model for the app's home screen. It groups the business district maps, adverts,
 * industry columns, live entries, products, notices and stores returned in one reply. Each is held
 * as a list that stays null if its key is absent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.api.open.model.client.OpenIndustry;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenStore;
import com.work.api.open.model.client.live.OpenLive;

import java.util.ArrayList;
import java.util.List;

/**
 * app首页
 */
public class AppIndexResp extends BaseResp {
    private List<OpenBusinessDistrictMap> cbd;
    /**
     * The JSON key bananer is bound to the banner field, which its getter and setter use.
     */
    @JsonProperty("bananer")
    private List<OpenAdvert> banner;
    /**
     * Declared as ArrayList rather than List, so setColumn only accepts an ArrayList and getColumn
     * returns that concrete type.
     */
    private ArrayList<OpenIndustry> column;
    private List<OpenLive> live;
    private List<OpenProduct> product;
    /**
     * notice shares the OpenAdvert element type with banner and the A11 to A13 lists.
     */
    private List<OpenAdvert> notice;
    private List<OpenStore> store;

    @JsonProperty("A11")
    private List<OpenAdvert> A11;
    @JsonProperty("A12")
    private List<OpenAdvert> A12;
    @JsonProperty("A13")
    private List<OpenAdvert> A13;

    public List<OpenAdvert> getA11() {
        return A11;
    }

    public List<OpenAdvert> getA12() {
        return A12;
    }

    public List<OpenAdvert> getA13() {
        return A13;
    }

    /**
     * These setters assign the capitalised fields directly, without this., because the parameter
     * names differ in case.
     */
    public void setA11(List<OpenAdvert> a11) {
        A11 = a11;
    }

    public void setA12(List<OpenAdvert> a12) {
        A12 = a12;
    }

    public void setA13(List<OpenAdvert> a13) {
        A13 = a13;
    }

    public List<OpenBusinessDistrictMap> getCbd() {
        return cbd;
    }

    public List<OpenAdvert> getBanner() {
        return banner;
    }

    public ArrayList<OpenIndustry> getColumn() {
        return column;
    }

    public List<OpenLive> getLive() {
        return live;
    }

    public List<OpenProduct> getProduct() {
        return product;
    }

    public List<OpenAdvert> getNotice() {
        return notice;
    }

    public List<OpenStore> getStore() {
        return store;
    }

    public void setCbd(List<OpenBusinessDistrictMap> cbd) {
        this.cbd = cbd;
    }

    public void setBanner(List<OpenAdvert> banner) {
        this.banner = banner;
    }

    public void setColumn(ArrayList<OpenIndustry> column) {
        this.column = column;
    }

    public void setLive(List<OpenLive> live) {
        this.live = live;
    }

    public void setProduct(List<OpenProduct> product) {
        this.product = product;
    }

    public void setNotice(List<OpenAdvert> notice) {
        this.notice = notice;
    }

    public void setStore(List<OpenStore> store) {
        this.store = store;
    }
}
