/*
 * Response extending BaseLiveResp with a list of OpenFans entries and no total count.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenFans;

import java.util.List;

/**
 * @Description: 关注列表
 */
public class FollowListResp extends BaseLiveResp {

  /**
   * Jackson maps this field and both its accessors to the key "list".
   */
  @JsonProperty(value = "list")
  private List<OpenFans> fans;

  public List<OpenFans> getFans() {
    return fans;
  }

  public void setFans(List<OpenFans> fans) {
    this.fans = fans;
  }
}
