package com.talretro.app.event;

/**
 * 收藏状态改变 (收藏或取消收藏了商品/店铺)。
 */
public class CollectChangedEvent {
}
