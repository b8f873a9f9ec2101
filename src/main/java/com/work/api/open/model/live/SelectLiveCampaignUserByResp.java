/*
 * Response holding an int total and the OpenCampaign entries that the JSON key list fills.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenCampaign;

import java.util.List;

/**
 *
 * @Description: 报名活动response
 */

public class SelectLiveCampaignUserByResp extends BaseLiveResp {

    /**
     * 总数
     */
    private int total;

    /**
     * 数据
     */

    @JsonProperty("list")
    private List<OpenCampaign> campaigns;

    /**
     * The list stays null unless the reply sets it, so callers should check for null as well as
     * for an empty list.
     */
    public List<OpenCampaign> getCampaigns() {
        return campaigns;
    }

    /**
     * This is a primitive int, so a total missing from the reply reads as 0.
     */
    public int getTotal() {
        return total;
    }

    public void setCampaigns(List<OpenCampaign> campaigns) {
        this.campaigns = campaigns;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
