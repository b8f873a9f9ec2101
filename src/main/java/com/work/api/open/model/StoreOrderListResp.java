/*
 * Response carrying store order payment details; with no annotation, the JSON key is list, taken
 * from the accessor names.
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenMailPayDetail;

import java.util.List;

public class StoreOrderListResp extends BaseResp {
    private List<OpenMailPayDetail> list;

    public List<OpenMailPayDetail> getList() {
        return list;
    }

    public void setList(List<OpenMailPayDetail> list) {
        this.list = list;
    }
}
