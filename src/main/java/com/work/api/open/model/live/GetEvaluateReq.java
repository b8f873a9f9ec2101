/*
 * Request extending BaseLiveReq with a conversation id, a parent id and paging values.
 */
package com.work.api.open.model.live;

/**
 * @Description: 获取评言
 */
public class GetEvaluateReq extends BaseLiveReq {

  //会话ID
  private String conversationId;
  //上一个评言id
  private String parentId;
  //页面
  private int pageNum = 1;
  //大小
  private int pageSize = 10;

  public String getConversationId() {
    return conversationId;
  }

  /**
   * pageNum starts at 1 and pageSize at 10, so a request sent without paging setters asks for page
   * 1 with 10 items; the setters accept any int, including zero or negatives.
   */
  public int getPageNum() {
    return pageNum;
  }

  public int getPageSize() {
    return pageSize;
  }

  public String getParentId() {
    return parentId;
  }

  public void setConversationId(String conversationId) {
    this.conversationId = conversationId;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }
}
