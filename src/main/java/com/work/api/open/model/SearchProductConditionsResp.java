/*
 * Response that holds the search condition entries as OpenSearch items, next to BaseResp's fields.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenSearch;

import java.util.List;

public class SearchProductConditionsResp extends BaseResp {

    /**
     * This field is serialized under the JSON key list.
     */
    @JsonProperty("list")
    private List<OpenSearch> searches;


    public List<OpenSearch> getSearches() {
        return searches;
    }

    public void setSearches(List<OpenSearch> searches) {
        this.searches = searches;
    }
}
