package com.work.api.open.model.live;

/**
 * 报名信息
 */
public class RegistrationInfoReq extends BaseLiveReq {
}
