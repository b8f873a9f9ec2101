/*
 * Logout request with no fields of its own beyond BaseReq.
 */
package com.work.api.open.model;

public class LogoutReq extends BaseReq {
}
