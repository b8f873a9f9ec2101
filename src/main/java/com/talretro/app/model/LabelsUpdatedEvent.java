package com.talretro.app.model;

/**
 * 用户标签已保存。
 */
public class LabelsUpdatedEvent {
}
