/*
 * Response for the home-page adverts, holding three advert lists and one activity object. The
 * annotated fields take their values from JSON keys spelled differently from the field names,
 * while goodStore and activity use their own names as keys. Any field whose key is absent stays
 * null, so callers must check each one before use.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenActivity;
import com.work.api.open.model.client.OpenAdvert;

import java.util.List;

public class HomeCommonAdvertResp extends BaseResp {
    /**
     * The JSON key is spelled "bananer"; changing the annotation to match the field name would
     * leave banner null when reading this response.
     */
    @JsonProperty("bananer")
    private List<OpenAdvert> banner;
    /**
     * The all-lowercase key "activityrecommend" is what binds to the camel-case field.
     */
    @JsonProperty("activityrecommend")
    private List<OpenAdvert> activityRecommend;
    private OpenActivity activity;
    private List<OpenAdvert> goodStore;

    public OpenActivity getActivity() {
        return activity;
    }

    public void setActivity(OpenActivity activity) {
        this.activity = activity;
    }

    public List<OpenAdvert> getActivityRecommend() {
        return activityRecommend;
    }

    public void setActivityRecommend(List<OpenAdvert> activityRecommend) {
        this.activityRecommend = activityRecommend;
    }

    public List<OpenAdvert> getBanner() {
        return banner;
    }

    public void setBanner(List<OpenAdvert> banner) {
        this.banner = banner;
    }

    public List<OpenAdvert> getGoodStore() {
        return goodStore;
    }

    public void setGoodStore(List<OpenAdvert> goodStore) {
        this.goodStore = goodStore;
    }
}
