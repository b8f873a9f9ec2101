/*
 * Request bean for submitting a report. It carries a free-text description, a reference ID, a
 * reason string, a numeric report type and the target user's ID.
 */
package com.work.api.open.model.live;

/**
 * 举报
 */
public class ReportReq  extends BaseLiveReq {
    private String description;
    private String refId;
    private String reportReason;
    /**
     * A primitive int that reads 0 until setReportType is called, so an unset type looks the same
     * as type 0.
     */
    private int reportType;
    /**
     * The String fields are stored as given, with no trimming, null replacement or length check in
     * this class.
     */
    private String targetUserId;

    public String getDescription() {
        return description;
    }

    public String getRefId() {
        return refId;
    }

    public String getReportReason() {
        return reportReason;
    }

    public int getReportType() {
        return reportType;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
