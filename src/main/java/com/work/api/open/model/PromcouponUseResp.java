package com.work.api.open.model;

/**
 * 优惠码使用
 */
public class PromcouponUseResp extends BaseResp{
}
