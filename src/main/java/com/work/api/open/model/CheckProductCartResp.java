package com.work.api.open.model;

/**
 * 购物车勾选应答: nothing beyond the status.
 */
public class CheckProductCartResp extends BaseResp {
}
