package com.work.api.open.model;

/**
 * 发送验证码应答: nothing beyond the status.
 */
public class SendSmsResp extends BaseResp {
}
