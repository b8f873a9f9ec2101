package com.work.api.open.model;

/**
 * 默认收货地址请求: only the token (header) is needed.
 */
public class DefaultAddressReq extends BaseReq {
}
