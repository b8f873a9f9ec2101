/*
 * Empty response type. It carries only what BaseResp declares.
 */
package com.work.api.open.model;

public class DeliverGoodsResp extends BaseResp {

}
