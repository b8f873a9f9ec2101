/*
 * Response extending BaseLiveResp with one page of OpenFans entries and an integer count.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenFans;

import java.util.List;

/**
 * @Description: 粉丝列表
 */
public class FansListResp extends BaseLiveResp {

  //数据
  @JsonProperty(value = "list")
  private List<OpenFans> fans;
  //数量
  private int total;

  /**
   * This list is serialized under "list" through the field annotation, not under "fans".
   */
  public List<OpenFans> getFans() {
    return fans;
  }

  public int getTotal() {
    return total;
  }

  public void setFans(List<OpenFans> fans) {
    this.fans = fans;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
