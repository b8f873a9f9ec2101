/*
 * Paged coupon query request. Its defaults (orderby 2, page 1, ten records per page, type 3) apply
 * whenever a caller leaves those fields unset.
 */
package com.work.api.open.model;

public class GetCouponReq extends BaseReq{
    /**
     * 行业Id
     */
    private String industryId;
    /**
     * 地图Id
     */
    private String mapId;
    /**
     * 排序：1-新品；2-热门；3-推荐（新品；热门；推荐等同）等同于默认，不做处理
     * 以下情况为降序:按店铺评分、按距离、热度、销量(都降序)
     */
    private int orderby=2;
    /**
     * 页码
     */
    private int pageNum=1;
    /**
     * 每页呈现记录数
     */
    private int pageSize=10;
    /**
     * 查看对象：1-商品平台优惠券信息;2-商品店铺优惠券信息;3-所有
     */
    private int type=3;

    public String getIndustryId() {
        return industryId;
    }

    public String getMapId() {
        return mapId;
    }

    public int getOrderby() {
        return orderby;
    }

    /**
     * Pages start at 1 by default, so with pageSize 10, page 3 covers records 21 to 30.
     */
    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Type 1 selects platform coupons, 2 store coupons, and 3, the default, both; setType accepts
     * any int without checking.
     */
    public int getType() {
        return type;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
