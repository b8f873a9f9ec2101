package com.work.api.open.model.live;

/**
 * @Description: 删除封面
 */
public class DelLiveCoverResp extends BaseLiveResp {
}
