/*
 * Response extending BaseLiveResp with a list of OpenCateType entries, which Jackson reads and
 * writes under the JSON key "list" rather than the field name.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.live.OpenCateType;

import java.util.List;

/**
 * @Description: 获取分类
 */
public class CateTypeResp extends BaseLiveResp {

  //数据
  @JsonProperty(value = "list")
  private List<OpenCateType> cateTypes;

  public List<OpenCateType> getCateTypes() {
    return cateTypes;
  }

  public void setCateTypes(List<OpenCateType> cateTypes) {
    this.cateTypes = cateTypes;
  }
}
