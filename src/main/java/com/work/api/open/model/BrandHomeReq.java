/*
 * Request for the brand home page, exposing recommendBrand as a String through its getter and
 * setter.
 */
package com.work.api.open.model;

public class BrandHomeReq extends BaseReq {
    private String recommendBrand;
    private String bananer;
    private String newBrand;
    private String brandSalesVolume;

    public String getRecommendBrand() {
        return recommendBrand;
    }

    public void setRecommendBrand(String recommendBrand) {
        this.recommendBrand = recommendBrand;
    }
}
