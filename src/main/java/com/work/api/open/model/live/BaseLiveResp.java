package com.work.api.open.model.live;

import com.work.api.open.model.BaseResp;

/**
 * 直播应答基类: status and message come from BaseResp.
 */
public class BaseLiveResp extends BaseResp {
}
