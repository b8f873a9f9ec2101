/*
 * Holds a page class id, a user id and a list of products from one response, as plain fields with
 * bare accessors.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

import java.util.List;

public class OpenConsumptionIntegral extends ClientModel {
    // app_consumption_integral 接口返回字段

    private String classId;  // 页面分类id
    /**
     * Products nest as OpenProduct models, and the list stays null if the key is absent.
     */
    private List<OpenProduct> productDtoList;
    private String userId;

    public String getClassId() {
        return classId;
    }

    public List<OpenProduct> getProductDtoList() {
        return productDtoList;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setProductDtoList(List<OpenProduct> productDtoList) {
        this.productDtoList = productDtoList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
