package com.work.api.open.model;

/**
 * 商场业态: no fields.
 */
public class SelectMallIndustryReq extends BaseReq {
}
