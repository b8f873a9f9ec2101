/*
 * Request type with no fields of its own; everything it sends comes from BaseLiveReq.
 */
package com.work.api.open.model.live;

public class QueryLiveReq extends BaseLiveReq {
}
