/*
 * Paged request for the live entries of one map, identified by mapId.
 */
package com.work.api.open.model;

public class MapLiveReq extends BaseReq {

    private String mapId;
    /**
     * The defaults ask for page 1 with 10 entries; the setters accept any int, including 0 or
     * negatives, without checks.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public String getMapId() {
        return mapId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
