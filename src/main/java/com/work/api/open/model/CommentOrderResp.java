/*
 * Adds no fields; its result comes entirely from BaseResp.
 */
package com.work.api.open.model;

public class CommentOrderResp extends BaseResp {
}
