package com.work.api.open.model;

/**
 * 注册/重置密码应答: nothing beyond the status.
 */
public class RegisterResp extends BaseResp {
}
