package com.work.api.open.model;

/**
 * Message query. messageType is an int, so an unset type reads as 0, and paging defaults to page 1
 * of 10.
 */
public class GetMessageReq extends BaseReq {
	/**
	 * 消息类型
	 */
	private int messageType;
	/* 当前页*/
	private int pageNum = 1;
	/* 页行数*/
	private int pageSize = 10;

	/**
	 * @return messageType 消息类型
	 */
	public int getMessageType() {
		return messageType;
	}

	/**
	 * @return pageNum 当前页
	 */
	public int getPageNum() {
		return pageNum;
	}

	/**
	 * @return pageSize 页行数
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param messageType 消息类型
	 */
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	/**
	 * @param pageNum 当前页
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * @param pageSize 页行数
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
