package com.talretro.app.model;

/**
 * 昵称或签名已修改。
 */
public class UserInfoChangedEvent {
}
