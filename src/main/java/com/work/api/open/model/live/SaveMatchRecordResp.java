/*
 * Reply type that adds no fields of its own to BaseLiveResp.
 */
package com.work.api.open.model.live;

public class SaveMatchRecordResp extends BaseLiveResp {
}
