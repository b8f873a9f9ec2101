package com.work.api.open.model.live;

/**
 * @Description: 重新比赛
 */
public class AnchorPlayResp extends BaseLiveResp {

}
