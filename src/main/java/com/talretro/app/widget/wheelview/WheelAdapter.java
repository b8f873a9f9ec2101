package com.talretro.app.widget.wheelview;

import android.content.Context;

/**
 * 滚轮的数据: 条目数和每条的文字。子类实现 getItemText 或 getTitle 之一。
 */
public abstract class WheelAdapter {

    protected final Context context;

    public WheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    /** 第 index 条显示的文字 */
    protected CharSequence getItemText(int index) {
        return getTitle(index);
    }

    /** 条目标题; 默认无 */
    protected CharSequence getTitle(int index) {
        return null;
    }
}
