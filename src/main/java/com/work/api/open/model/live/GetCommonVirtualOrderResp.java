/*
 * Response extending BaseLiveResp with one list of OpenCommonVirtual entries; with no annotation,
 * Jackson uses the field name "list" as its key.
 */
package com.work.api.open.model.live;

import com.work.api.open.model.client.live.OpenCommonVirtual;

import java.util.List;

/**
 * @Description: 预选赛赛程查询
 */
public class GetCommonVirtualOrderResp extends BaseLiveResp {

  //预选赛赛程列表
  private List<OpenCommonVirtual> list;

  public List<OpenCommonVirtual> getList() {
    return list;
  }

  public void setList(List<OpenCommonVirtual> list) {
    this.list = list;
  }
}
