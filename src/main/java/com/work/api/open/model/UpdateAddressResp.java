package com.work.api.open.model;

/**
 * 修改地址应答: nothing beyond the status.
 */
public class UpdateAddressResp extends BaseResp {
}
