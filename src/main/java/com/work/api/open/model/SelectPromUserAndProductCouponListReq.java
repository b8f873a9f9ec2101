/*
 * Request that names a user and a productIds string whose coupons are listed; both values pass
 * through unchanged.
 */
package com.work.api.open.model;

public class SelectPromUserAndProductCouponListReq extends BaseReq {


       private String productIds;


        private String userId;




    public String getProductIds() {
        return productIds;
    }


    public String getUserId() {
            return userId;
    }


    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }



    public void setUserId(String userId) {
            this.userId = userId;
    }

}
