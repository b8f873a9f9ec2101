/*
 * Response extending BaseLiveResp with a page of OpenEvaluate entries and an integer total.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenEvaluate;

import java.util.List;

/**
 * @Description: 获取评言
 */
public class GetEvaluateResp extends BaseLiveResp {

  //数据
  @JsonProperty(value = "list")
  private List<OpenEvaluate> evaluates;
  //数量
  private int total;

  /**
   * Jackson uses the key "list" for these entries; total is a separate value that the class never
   * checks against the list's size.
   */
  public List<OpenEvaluate> getEvaluates() {
    return evaluates;
  }

  public int getTotal() {
    return total;
  }

  public void setEvaluates(List<OpenEvaluate> evaluates) {
    this.evaluates = evaluates;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
