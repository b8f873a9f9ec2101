package com.work.api.open.model;

/**
 * 设置默认地址应答: nothing beyond the status.
 */
public class UpdateAddressDefaultResp extends BaseResp {
}
