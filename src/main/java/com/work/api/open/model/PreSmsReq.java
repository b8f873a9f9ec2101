package com.work.api.open.model;

/**
 * 验证码第一步: no fields.
 */
public class PreSmsReq extends BaseReq {
}
