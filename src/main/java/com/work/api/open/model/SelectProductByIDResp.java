/*
 * Response for one product looked up by id: name, keyword, descriptions, timing strings, counters
 * and flag codes. Its fields map to JSON keys by their getter names.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped here instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectProductByIDResp extends BaseResp {

    /**
     * beginTime, createTime and endTime are plain strings, so ordering or comparing them depends
     * on their text format, not on date values.
     */
    private String beginTime;

    private String createTime;

    /**
     * currentNum and total are strings while neednum is an int, so arithmetic across them needs
     * parsing first; a non-numeric value would make Integer.parseInt throw NumberFormatException.
     */
    private String currentNum;

    /**
     * detailsUrl is stored exactly as received; nothing here checks it.
     */
    private String detailsUrl;

    private String endTime;

    /**
     * isNew and prType are int codes that default to 0 when the key is absent; this class does not
     * define their values.
     */
    private int  isNew;

    private String  mapName;

    private int  neednum;

    private int  prType;

    private String  productId;

    private String  productKeyword;

    /**
     * productName, productKeyword, simpleDesc and remark are free text with no length or null
     * checks.
     */
    private String  productName;

    private String  remark;

    private String  simpleDesc;

    private String  total;

    public String getBeginTime() {
        return beginTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getMapName() {
        return mapName;
    }

    public int getNeednum() {
        return neednum;
    }

    public int getPrType() {
        return prType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductKeyword() {
        return productKeyword;
    }

    public String getProductName() {
        return productName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public String getTotal() {
        return total;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setNeednum(int neednum) {
        this.neednum = neednum;
    }

    public void setPrType(int prType) {
        this.prType = prType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductKeyword(String productKeyword) {
        this.productKeyword = productKeyword;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
