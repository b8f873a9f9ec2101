package com.work.api.open.model;

/**
 * 添加地址应答: success is the HTTP status; the body carries nothing the app reads.
 */
public class AddAddressResp extends BaseResp {
}
