package com.talretro.app.model;

/**
 * 个人资料页保存了资料 (头像、性别、星座、地区)。
 */
public class UserInfoChangeEvent {
}
