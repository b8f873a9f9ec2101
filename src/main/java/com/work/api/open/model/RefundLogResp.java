/*
 * Response that returns refund log entries as OpenRefundLog items, next to BaseResp's fields.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenRefundLog;

import java.util.List;

public class RefundLogResp extends BaseResp {

    /**
     * The JSON key for this field is list, not refundLogs.
     */
    @JsonProperty("list")
    private List<OpenRefundLog> refundLogs;

    public List<OpenRefundLog> getRefundLogs() {
        return refundLogs;
    }

    public void setRefundLogs(List<OpenRefundLog> refundLogs) {
        this.refundLogs = refundLogs;
    }
}
