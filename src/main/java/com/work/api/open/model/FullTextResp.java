/*
 * Response holding OpenSearch results in list plus an int total. total is set separately from the
 * list, and nothing here keeps it equal to list.size().
 */
package com.work.api.open.model;

import com.work.api.open.model.client.OpenSearch;

import java.util.List;

/**
 *  @功能描述: 全文搜索
 */
public class FullTextResp extends BaseResp {

    private List<OpenSearch> list;
    private int total;

    public List<OpenSearch> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<OpenSearch> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
