package com.work.api.open.model.live;

/**
 * @Description: 取消关注主播
 */
public class CancelFollowResp extends BaseLiveResp {
}
