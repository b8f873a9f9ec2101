package com.work.api.open.model;

/**
 * 干预商品信息
 */
public class InterventionResp extends BaseResp{
}
