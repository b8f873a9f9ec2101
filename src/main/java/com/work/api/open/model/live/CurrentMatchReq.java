package com.work.api.open.model.live;

/**
 * @Description: 获取当前赛事
 */
public class CurrentMatchReq extends BaseLiveReq {

}
