package com.work.api.open.model;

/**
 * 修改密码应答: nothing beyond the status.
 */
public class CoreUpdatePwdResp extends BaseResp {
}
