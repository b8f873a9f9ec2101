package com.work.api.open.model;

/**
 *  @功能描述: 延长收货
 */
public class ExtendedReceiptResp extends BaseResp {
}
