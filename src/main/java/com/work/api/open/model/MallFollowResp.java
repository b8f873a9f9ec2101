/*
 * Reply type that adds no fields of its own to BaseResp.
 */
package com.work.api.open.model;

public class MallFollowResp extends BaseResp {
}
