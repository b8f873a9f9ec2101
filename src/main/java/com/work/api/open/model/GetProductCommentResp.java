/*
 * Response carrying OpenComment items in the comments field, exposed to Jackson under the JSON key
 * "list"; the accessors store and return the list reference directly.
 */
package com.work.api.open.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.work.api.open.model.client.OpenComment;

import java.util.List;

public class GetProductCommentResp extends BaseResp {
 /* 
* 评论列表
*/
	@JsonProperty("list")
	private java.util.List<OpenComment> comments;

	/*
 * 取评论列表
 */
	public java.util.List<OpenComment> getComments() {
		return comments;
	}

	/*
 * 設评论列表
 */
	public void setComments(java.util.List<OpenComment> comments) {
		this.comments = comments;
	}

}
