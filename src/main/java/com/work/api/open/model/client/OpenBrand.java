/*
 * Brand record from the server. It holds the id, Chinese and English names, logo URL, remark,
 * industry id, flag and count fields, recommendation fields and a product list. It can also hold a
 * nested OpenBrand under brand, so one brand object can wrap another. Unknown JSON properties are
 * ignored, so added server fields do not fail the parse.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

import java.util.List;

/**
 * Skipping unknown properties also covers the nested brand, since it has this same class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenBrand extends ClientModel {

    /**
     * Same type as the enclosing class. Jackson fills it only when the JSON has a brand object and
     * leaves it null otherwise, so callers must check before reading through it.
     */
    private OpenBrand brand;
    /**
     * The flags and counts on the following lines are ints, zero when absent; this class gives no
     * meaning to particular values.
     */
    private int isDeleted;
    private int isVisible;
    private int numsum;
    private String industryId;
    /**
     * Null when the JSON carries no product array, not an empty list.
     */
    private List<OpenProduct> product;
    private String remark;
    /**
     * The field and its accessors are spelled saleCont, so the JSON key is saleCont as well.
     */
    private int saleCont;
    private String logoUrl;
    private String chinaName;
    private String id;
    private String enName;
    /* 创建时间 */
    private String createTime;
    /**
     * The recommendation time is kept as a plain string, like createTime.
     */
    private String recommendTime;
    private int recommendTo;

    public OpenBrand getBrand() {
        return brand;
    }

    public String getChinaName() {
        return chinaName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEnName() {
        return enName;
    }

    public String getId() {
        return id;
    }

    public String getIndustryId() {
        return industryId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getNumsum() {
        return numsum;
    }

    public List<OpenProduct> getProduct() {
        return product;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public int getRecommendTo() {
        return recommendTo;
    }

    public String getRemark() {
        return remark;
    }

    public int getSaleCont() {
        return saleCont;
    }

    public void setBrand(OpenBrand brand) {
        this.brand = brand;
    }

    public void setChinaName(String chinaName) {
        this.chinaName = chinaName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNumsum(int numsum) {
        this.numsum = numsum;
    }

    public void setProduct(List<OpenProduct> product) {
        this.product = product;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public void setRecommendTo(int recommendTo) {
        this.recommendTo = recommendTo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleCont(int saleCont) {
        this.saleCont = saleCont;
    }
}
