/*
 * Response carrying a list of OpenProduct. No annotation renames the field, so Jackson uses the
 * key list taken from the accessor names.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenProduct;

import java.util.List;

/**
 *  @功能描述: 点菜详情
 */
public class EservationMealDetailResp extends BaseResp {
    private List<OpenProduct> list;

    public List<OpenProduct> getList() {
        return list;
    }

    public void setList(List<OpenProduct> list) {
        this.list = list;
    }
}
