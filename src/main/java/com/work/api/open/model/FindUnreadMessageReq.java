package com.work.api.open.model;

/**
 *  @功能描述: 获取未读消息
 */
public class FindUnreadMessageReq extends BaseReq {
}
