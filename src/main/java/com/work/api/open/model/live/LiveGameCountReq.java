package com.work.api.open.model.live;

/**
 * 参加活动人数
 */
public class LiveGameCountReq extends BaseLiveReq {
}
