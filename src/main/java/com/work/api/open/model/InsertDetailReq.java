/*
 * Request describing one product entry to insert: the product id, a count, a remark and a send
 * address. The fields are plain values set through setters without checks.
 */
package com.work.api.open.model;

public class InsertDetailReq extends BaseReq {
    //productId":"商品ID",
    //"nums":"数量",
    // "remark":"其他备注",
    // "sendAddres":"发送地址",
    private String productId;
    /**
     * An int, so it is 0 until setNums is called, and negative values are accepted.
     */
    private int nums;
    private String remark;
    /**
     * The field and accessor names share the same spelling, so renaming any one of them alone
     * breaks the match between them.
     */
    private String sendAddres;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendAddres() {
        return sendAddres;
    }

    public void setSendAddres(String sendAddres) {
        this.sendAddres = sendAddres;
    }
}
