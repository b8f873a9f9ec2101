/*
 * Response returning the homepage categories as a list of index-type entries, which Jackson reads
 * and writes under the JSON key "list".
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenIndexType;

import java.util.List;

public class IndexTypesResp extends BaseResp{
    /**
     * 返回列表
     */
    @JsonProperty("list")
    private List<OpenIndexType> indexTypes;

    public List<OpenIndexType> getIndexTypes() {
        return indexTypes;
    }

    public void setIndexTypes(List<OpenIndexType> indexTypes) {
        this.indexTypes = indexTypes;
    }
}
