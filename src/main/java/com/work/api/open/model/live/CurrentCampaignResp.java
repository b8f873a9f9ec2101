/*
 * Response extending BaseLiveResp with a list of OpenCampaign entries and an integer total.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenCampaign;

import java.util.List;

public class CurrentCampaignResp extends BaseLiveResp {

  /**
   * The annotation makes Jackson use the key "list" for this property in both directions, so
   * getCampaigns and setCampaigns map to "list" as well.
   */
  @JsonProperty(value = "list")
  private List<OpenCampaign> campaigns;

  private int total;

  public List<OpenCampaign> getCampaigns() {
    return campaigns;
  }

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
