/*
 * Request adding no fields beyond those of BaseLiveReq.
 */
package com.work.api.open.model.live;

public class GetAccountMoneyReq extends BaseLiveReq {

}
