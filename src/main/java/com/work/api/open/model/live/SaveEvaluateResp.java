package com.work.api.open.model.live;

/**
 * 发表评论应答: nothing beyond the status.
 */
public class SaveEvaluateResp extends BaseLiveResp {
}
