package com.work.api.open.model.live;

/**
 * @Description: 主播开始、结束赛事切换
 */
public class AnchorEndResp extends BaseLiveResp {

}
