/*
 * WheelAdapter over a fixed string array. A null array counts as empty, and getItemText returns
 * null for any index outside the array, which MyWheelView skips when drawing.
 */
package com.talretro.app.widget.wheelview;

import android.content.Context;

/**
 * 数组数据的滚轮 Adapter。
 */
public class ArrayWheelAdapter extends WheelAdapter {

    private final String[] items;

    public ArrayWheelAdapter(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (items != null && index >= 0 && index < items.length) {
            return items[index];
        }
        return null;
    }
}
