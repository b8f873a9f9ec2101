/*
 * This reply has nothing beyond what BaseResp already defines.
 */
package com.work.api.open.model;

public class RevokeRefundResp extends BaseResp {


}
