package com.work.api.open.model.live;

/**
 *
 * @Description: 报名response
 */

public class SignWithMerchantResp extends BaseLiveResp {

}
