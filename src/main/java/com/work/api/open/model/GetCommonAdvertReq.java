/*
 * Request with paging defaults of pageNum 1, pageSize 10 and showType 3, which hold until a setter
 * changes them, plus a position string that starts null.
 */
package com.work.api.open.model;

public class GetCommonAdvertReq extends BaseReq {
    private  int pageNum = 1;
    private  int pageSize = 10;
    private  int showType = 3;
    private  String position;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPosition() {
        return position;
    }

    /**
     * No setter is declared for showType, so the getter returns the initial 3 for any instance
     * this class builds.
     */
    public int getShowType() {
        return showType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
