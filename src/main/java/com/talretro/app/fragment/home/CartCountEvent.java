/*
 * Immutable event value carrying the cart's new item count, fixed at construction.
 */
package com.talretro.app.fragment.home;

/**
 * 购物车商品数改变, 带新的数量。
 */
public class CartCountEvent {

    private final int count;

    public CartCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
