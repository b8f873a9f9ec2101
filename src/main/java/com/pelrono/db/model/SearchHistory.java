package com.pelrono.db.model;

/**
 * One row of the SEARCH_HISTORY table. The table keeps both the search box history (type
 * "search_history", remark naming what was searched) and the push tags of the logged-in user
 * (type "tag").
 */
public class SearchHistory {

    private Long id;
    private String search;
    private String type;
    private String remark;
    private long time;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String search, String type, String remark, long time) {
        this.id = id;
        this.search = search;
        this.type = type;
        this.remark = remark;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
