/*
 * Response for the brand home page. It holds brand lists under recommendBrand, newBrand and
 * brandSalesVolume, plus banner adverts and flashsale products, each null when absent.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenAdvert;
import com.work.api.open.model.client.OpenBrand;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class BrandHomeResp extends BaseResp {
    /**
     * Uses the same property name as the String recommendBrand in BrandHomeReq, but here it
     * carries a list of OpenBrand entries.
     */
    private List<OpenBrand> recommendBrand;
    /**
     * Binds the JSON key bananer to banner, matching the same mapping in AppIndexResp.
     */
    @JsonProperty("bananer")
    private List<OpenAdvert> banner;
    private List<OpenBrand> newBrand;
    private List<OpenBrand> brandSalesVolume;
    /**
     * flashsale holds OpenProduct items, unlike the three brand lists.
     */
    private List<OpenProduct> flashsale;

    public List<OpenAdvert> getBanner() {
        return banner;
    }

    public List<OpenBrand> getBrandSalesVolume() {
        return brandSalesVolume;
    }

    public List<OpenProduct> getFlashsale() {
        return flashsale;
    }

    public List<OpenBrand> getNewBrand() {
        return newBrand;
    }

    public List<OpenBrand> getRecommendBrand() {
        return recommendBrand;
    }

    public void setBanner(List<OpenAdvert> banner) {
        this.banner = banner;
    }

    public void setBrandSalesVolume(List<OpenBrand> brandSalesVolume) {
        this.brandSalesVolume = brandSalesVolume;
    }

    public void setFlashsale(List<OpenProduct> flashsale) {
        this.flashsale = flashsale;
    }

    public void setNewBrand(List<OpenBrand> newBrand) {
        this.newBrand = newBrand;
    }

    public void setRecommendBrand(List<OpenBrand> recommendBrand) {
        this.recommendBrand = recommendBrand;
    }
}
