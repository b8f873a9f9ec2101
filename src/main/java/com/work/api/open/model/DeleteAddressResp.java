package com.work.api.open.model;

/**
 * 删除地址应答: nothing beyond the status.
 */
public class DeleteAddressResp extends BaseResp {
}
