package com.work.api.open.model.live;

/**
 * 保存直播数据应答: nothing beyond the status.
 */
public class SaveLiveAnchorResp extends BaseLiveResp {
}
