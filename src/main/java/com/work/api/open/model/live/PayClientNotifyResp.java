/*
 * Reply to the payment notice; it adds no fields to BaseLiveResp.
 */
package com.work.api.open.model.live;

public class PayClientNotifyResp extends BaseLiveResp {

}
