package com.work.api.open.model;

/**
 *  @功能描述: 会计科目列表
 */
public class FindAccountListReq extends BaseReq {

}
