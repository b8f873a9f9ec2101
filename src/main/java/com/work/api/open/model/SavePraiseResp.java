/*
 * Carries no data of its own; the whole reply comes from BaseResp.
 */
package com.work.api.open.model;

public class SavePraiseResp extends BaseResp{


}
