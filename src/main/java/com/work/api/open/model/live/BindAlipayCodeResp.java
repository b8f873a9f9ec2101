package com.work.api.open.model.live;

/**
 * @Description: 绑定支付宝，验证码获取
 */
public class BindAlipayCodeResp extends BaseLiveResp {
}
