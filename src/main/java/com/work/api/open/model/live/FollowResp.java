package com.work.api.open.model.live;

/**
 * @Description: 关注主播
 */
public class FollowResp extends BaseLiveResp {
}
