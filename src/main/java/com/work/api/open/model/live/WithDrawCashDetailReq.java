/*
 * Request with no fields of its own; everything it carries comes from BaseLiveReq.
 */
package com.work.api.open.model.live;

public class WithDrawCashDetailReq extends BaseLiveReq {
}
