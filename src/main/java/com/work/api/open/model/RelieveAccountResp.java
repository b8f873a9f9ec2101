/*
 * Declares no fields of its own; only BaseResp's fields make up this reply.
 */
package com.work.api.open.model;

public class RelieveAccountResp extends BaseResp {


}
