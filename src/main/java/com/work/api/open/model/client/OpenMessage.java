/*
 * Carries one message as plain values: text, title, type, link, icon, operation type with its
 * parameter string, and read and handling states. Getters return the fields as stored, and setters
 * overwrite them with no checks. The class-level annotation makes Jackson skip JSON properties
 * that have no matching field instead of failing, so extra keys in a payload do not break reading.
 */
package com.work.api.open.model.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.http.network.model.ClientModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OpenMessage extends ClientModel {

	/*消息内容
	 * */
	private String content;
	/*创建时间
	 * */
	private String createTime;

	/*处理状态
	 * */
	private int handleStatus;
	
	/*消息id
	 * */
	private String messageId;
	
	/*消息类型
	 * */
	private int messageType;
	
	/*消息内容跳转的地址
	 * */
	private String messageUrl;
	
	/*小程序操作类型
	 * */
	private int operationType;
	
	/*操作的参数
	 * */
	private String paramsJson;
	
	/*图标地址
	 * */
	private String picUrl;
	
	/*读取状态
	 * */
	private int readStatus;
	
	/*消息标题
	 * */
	private String title;
	
	
	public String getContent() {
		return content;
	}
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * handleStatus, like readStatus, is a plain int with no range check; a value never set reads
	 * as 0.
	 */
	public int getHandleStatus() {
		return handleStatus;
	}
	public String getMessageId() {
		return messageId;
	}
	public int getMessageType() {
		return messageType;
	}
	public String getMessageUrl() {
		return messageUrl;
	}
	public int getOperationType() {
		return operationType;
	}
	/**
	 * paramsJson is kept as a raw string; nothing here parses it, so code acting on operationType
	 * must read it itself.
	 */
	public String getParamsJson() {
		return paramsJson;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public int getReadStatus() {
		return readStatus;
	}
	public String getTitle() {
		return title;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setHandleStatus(int handleStatus) {
		this.handleStatus = handleStatus;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}
	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}
	public void setParamsJson(String paramsJson) {
		this.paramsJson = paramsJson;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
