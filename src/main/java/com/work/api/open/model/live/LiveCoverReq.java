package com.work.api.open.model.live;

/**
 * @Description: 获取封面
 */
public class LiveCoverReq extends BaseLiveReq {
}
