/*
 * Declares no fields, so this request carries only what BaseReq holds.
 */
package com.work.api.open.model;

public class GetUserIntegralReq extends BaseReq {
}
