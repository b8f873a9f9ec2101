package com.work.api.open.model.live;

/**
 * 举报
 */
public class ReportResp extends BaseLiveResp {

}
