/*
 * Response bundling adverts as OpenAdvert: one single advert, a list of adverts, and one area
 * advert.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.OpenAdvert;

import java.util.List;

public class UserAdvertResp extends BaseLiveResp {


    private OpenAdvert totleAdvert;//总后台广告
    /**
     * The list stays null unless the reply sets it.
     */
    private List<OpenAdvert> listAdvert;
    /**
     * A single area advert, kept apart from the list above.
     */
    private OpenAdvert areaAdvert;


    public OpenAdvert getAreaAdvert() {
        return areaAdvert;
    }

    public List<OpenAdvert> getListAdvert() {
        return listAdvert;
    }

    public OpenAdvert getTotleAdvert() {
        return totleAdvert;
    }

    public void setAreaAdvert(OpenAdvert areaAdvert) {
        this.areaAdvert = areaAdvert;
    }

    public void setListAdvert(List<OpenAdvert> listAdvert) {
        this.listAdvert = listAdvert;
    }

    public void setTotleAdvert(OpenAdvert totleAdvert) {
        this.totleAdvert = totleAdvert;
    }
}
