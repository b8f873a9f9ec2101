package com.work.api.open.model.live;

/**
 * 在线时长
 */
public class OnLineTimeResp extends BaseLiveResp{
}
