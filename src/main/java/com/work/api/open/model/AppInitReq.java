package com.work.api.open.model;

/**
 * app初始化参数
 */
public class AppInitReq extends BaseReq {
}
