package com.work.api.open.model.live;

/**
 * @Description: 获取当前阶段
 */
public class GetCurrentStageReq extends BaseLiveReq {

}
