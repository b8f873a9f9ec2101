/*
 * Carries the looked-up account's bind status, nickname and user type as plain values with bare
 * accessors.
 */
package com.work.api.open.model.client;

import com.http.network.model.ClientModel;

/**
 * 查询分享人账户以及昵称
 */
public class OpenFindAccount extends ClientModel {
	/**
	 * 0未注册，1已注册，未绑定手机，2已注册已绑定手机
	 */
	private int bindStatus;
	/**
	 * nickname: 用户名称
	 */
	private String nickname;
	/**
	 * Kept as a raw int; this class attaches no meaning to its values.
	 */
	private int usertype;

	public int getBindStatus() {
		return bindStatus;
	}

	public String getNickname() {
		return nickname;
	}

	public int getUsertype() {
		return usertype;
	}

	public void setBindStatus(int bindStatus) {
		this.bindStatus = bindStatus;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}
}
