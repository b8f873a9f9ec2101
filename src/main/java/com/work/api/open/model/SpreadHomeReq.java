package com.work.api.open.model;

/**
 * 推广页面请求
 */
public class SpreadHomeReq extends BaseReq {
}
