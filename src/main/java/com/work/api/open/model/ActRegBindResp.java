/*
 * Adds nothing of its own; all of its fields come from ThreePartyLoginResp.
 */
package com.work.api.open.model;

public class ActRegBindResp extends ThreePartyLoginResp {
}
