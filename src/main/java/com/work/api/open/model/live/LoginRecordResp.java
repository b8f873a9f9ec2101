/*
 * Declares no fields or methods of its own; everything comes from BaseLiveResp.
 */
package com.work.api.open.model.live;

public class LoginRecordResp extends BaseLiveResp {
}
