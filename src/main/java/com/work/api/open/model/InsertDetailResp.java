package com.work.api.open.model;

/**
 * 积分兑换应答: nothing beyond the status.
 */
public class InsertDetailResp extends BaseResp {
}
