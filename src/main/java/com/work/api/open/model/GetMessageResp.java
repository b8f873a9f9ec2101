/*
 * Response holding OpenMessage items in the messages field, which Jackson reads and writes under
 * the JSON key "list"; the getter and setter pass the reference through unchanged.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenMessage;

import java.util.List;

public class GetMessageResp extends BaseResp {
	/* 消息 */
	@JsonProperty("list")
	private java.util.List<OpenMessage> messages;

	/**
	 * 取消息
	 */
	public List<OpenMessage> getMessages() {
		return messages;
	}

	/**
	 * 消息
	 */
	public void setMessages(java.util.List<OpenMessage> messages) {
		this.messages = messages;
	}

}
