package com.work.api.open.model.live;

import com.work.api.open.model.BaseResp;

/**
 * @Description: 绑定支付宝
 */
public class BindAlipayResp extends BaseResp {
}
