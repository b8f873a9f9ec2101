/*
 * Request for stores on a map, narrowed by map, floor, industry and store name, with paging.
 */
package com.work.api.open.model;

public class SelectMapStoreMallReq extends BaseReq {

    private String floorId;

    private String industryId;

    /**
     * floorId, industryId and mapId are strings passed through unchanged, and each stays null when
     * the JSON omits it.
     */
    private String mapId;




    /**
     * Page 1 and 10 rows apply unless setPageNum or setPageSize is called with other values.
     */
    private  int     pageNum=1;

    private int  pageSize=10;


    private  String  storeName;



    public String getFloorId() {
        return floorId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getMapId() {
        return mapId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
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

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
