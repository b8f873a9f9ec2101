/*
 * Response extending BaseLiveResp with one page of OpenGiftRecord entries and an integer total.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenGiftRecord;

import java.util.List;

/**
 * @Description: 直播间收礼记录
 */
public class GetLiveGiftRecordInfoResp extends BaseLiveResp {

  //数据
  @JsonProperty(value = "list")
  private List<OpenGiftRecord> giftRecords;
  //数量
  private int total;

  /**
   * These entries are read and written under the JSON key "list"; total is never checked against
   * this list's size.
   */
  public List<OpenGiftRecord> getGiftRecords() {
    return giftRecords;
  }

  public int getTotal() {
    return total;
  }

  public void setGiftRecords(List<OpenGiftRecord> giftRecords) {
    this.giftRecords = giftRecords;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
