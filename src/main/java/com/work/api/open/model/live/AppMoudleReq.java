package com.work.api.open.model.live;

/**
 * @Description: 版本模块
 */
public class AppMoudleReq extends BaseLiveReq {

}
