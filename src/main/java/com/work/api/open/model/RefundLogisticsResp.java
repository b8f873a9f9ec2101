/*
 * Adds no fields, so the reply carries only what BaseResp defines.
 */
package com.work.api.open.model;

public class RefundLogisticsResp extends BaseResp {


}
