package com.work.api.open.model;

/**
 * 购物车列表
 */
public class ShowCartReq extends BaseReq {
}
