package com.talretro.app.model;

/**
 * 私聊窗口被关闭 (ChatDialogFragment 的关闭按钮)。
 */
public class CloseChatEvent {
}
