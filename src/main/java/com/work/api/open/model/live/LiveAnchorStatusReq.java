package com.work.api.open.model.live;

/**
 * @Description: 主播状态请求
 */
public class LiveAnchorStatusReq extends BaseLiveReq {
}
