package com.work.api.open.model;

/**
 * 说明：查询活动动态请求类
 */
public class ActivityDynamicHomeReq extends BaseReq {
	
}
