/*
 * Holds one display section: its name, a type string and its products, which Jackson maps to and
 * from the JSON key "list" rather than "products".
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.http.network.model.ClientModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OpenIndexType extends ClientModel {
    /**
     * 显示区域名称
     */
    private String name;

    /**
     * 商品列表
     */
    @JsonProperty("list")
    private List<OpenProduct> products;

    /**
     * 类型
     */
    private String type;
}
