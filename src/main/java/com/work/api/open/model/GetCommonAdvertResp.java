/*
 * Response whose JSON "list" array Jackson binds to adverts, a list of OpenAdvert. The list stays
 * null when it is not set, and the getter returns it directly.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenAdvert;

import java.util.List;

/**
 *  @功能描述: 获取广告列表
 */
public class GetCommonAdvertResp extends BaseResp {

    @JsonProperty("list")
    private List<OpenAdvert> adverts;

    public List<OpenAdvert> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<OpenAdvert> adverts) {
        this.adverts = adverts;
    }
}
