/*
 * Request that carries the shipping details for a returned item: carrier id, tracking number, the
 * order detail it belongs to and an image string. All four are plain strings with no checks.
 */
package com.work.api.open.model;

public class RefundLogisticsReq extends BaseReq {


   private String      companyId;

    private String      logisticsNumber;

    private String      orderDetailId;

    /**
     * refundImage is held as a single string; nothing here checks its format or whether it is
     * empty.
     */
    private String      refundImage;

    public String getCompanyId() {
        return companyId;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public String getRefundImage() {
        return refundImage;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setRefundImage(String refundImage) {
        this.refundImage = refundImage;
    }

}
