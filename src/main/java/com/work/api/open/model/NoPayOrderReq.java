/*
 * Request identifying an unpaid order by its checkout serial code, held as a single String.
 */
package com.work.api.open.model;

public class NoPayOrderReq extends BaseReq{
    /**
     * 收银台流水
     */
    private String wholeOrderCode;

    public String getWholeOrderCode() {
        return wholeOrderCode;
    }

    public void setWholeOrderCode(String wholeOrderCode) {
        this.wholeOrderCode = wholeOrderCode;
    }
}
