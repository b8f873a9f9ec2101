/*
 * Response extending BaseLiveResp with a list of OpenDictionary entries.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenDictionary;

import java.util.List;

/**
 * @Description: 获取数据字典
 */
public class GetDictionaryItemResp extends BaseLiveResp {

  //数据
  @JsonProperty(value = "list")
  private List<OpenDictionary> dictionaries;

  /**
   * The field annotation renames the property, so Jackson reads and writes these entries under
   * "list" rather than "dictionaries".
   */
  public List<OpenDictionary> getDictionaries() {
    return dictionaries;
  }

  public void setDictionaries(List<OpenDictionary> dictionaries) {
    this.dictionaries = dictionaries;
  }
}
