/*
 * Response extending BaseLiveResp with a list of OpenLive entries, which Jackson reads and writes
 * under the key "list" because of the field annotation.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenLive;

import java.util.List;

/**
 * @Description: 获取推荐直播
 */
public class GetRecommendLiveResp extends BaseLiveResp {

  //数据
  @JsonProperty(value = "list")
  private List<OpenLive> lives;

  public List<OpenLive> getLives() {
    return lives;
  }

  public void setLives(List<OpenLive> lives) {
    this.lives = lives;
  }
}
