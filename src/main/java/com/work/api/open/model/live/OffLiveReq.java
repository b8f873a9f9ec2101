package com.work.api.open.model.live;

/**
 * 主播下播
 */
public class OffLiveReq extends BaseLiveReq {
}
