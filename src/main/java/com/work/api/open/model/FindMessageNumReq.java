package com.work.api.open.model;

/**
 *  @功能描述: 获取未读消息数量
 */
public class FindMessageNumReq extends BaseReq {
}
