package com.work.api.open.model.live;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @Description: 获取直播间详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetLiveBusinessDetailResp extends GetLivePersonalDetailResp {

}
