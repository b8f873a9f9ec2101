/*
 * Request describing one cart line: a product, its package group, its store and how many units to
 * sell.
 */
package com.work.api.open.model;

public class CartProductReq extends BaseReq{

	
	/**
     *  	商品Id
     */
    private String productId;
    /**
     * 	商品数量
     */
    private int sellNum;
    /**
     * 	套餐组Id
     */
    private String specGroupId;
    /**
     * 	店铺Id
     */
    private String storeId;
    
    public String getProductId() {
        return productId;
    }


    /**
     * sellNum is a primitive int, so it reads 0 when no value was set; no range is enforced here.
     */
    public int getSellNum() {
        return sellNum;
    }


    public String getSpecGroupId() {
        return specGroupId;
    }


    public String getStoreId() {
        return storeId;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }


    /**
     * Stores the quantity as given; zero or negative values are accepted unchanged.
     */
    public void setSellNum(int sellNum) {
        this.sellNum = sellNum;
    }


    public void setSpecGroupId(String specGroupId) {
        this.specGroupId = specGroupId;
    }


    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
