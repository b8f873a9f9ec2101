/*
 * Response holding one page of OpenMailOrderProduct entries and an integer total, on top of
 * BaseLiveResp.
 */
package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenMailOrderProduct;

import java.util.List;

/**
 * @Description: 获取商品列表
 */
public class AnchorProductResp extends BaseLiveResp {

  //产品列表
  @JsonProperty(value = "list")
  private List<OpenMailOrderProduct> products;
  //总数
  private int total;

  /**
   * Jackson reads and writes this list under the JSON key "list", because the field annotation
   * renames the whole property, getter and setter included.
   */
  public List<OpenMailOrderProduct> getProducts() {
    return products;
  }

  public int getTotal() {
    return total;
  }

  public void setProducts(List<OpenMailOrderProduct> products) {
    this.products = products;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
