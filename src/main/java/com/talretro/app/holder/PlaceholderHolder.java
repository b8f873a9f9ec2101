/*
 * Holder around an empty View built from the parent's context; bindData is not overridden, so
 * binding shows nothing.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.fragment.BaseFragment;

/**
 * 空白条目, 用于没有对应样式的数据。
 */
public class PlaceholderHolder extends BaseViewHolder<BaseFragment, Object> {

    public PlaceholderHolder(ViewGroup parent, BaseFragment fragment) {
        super(new View(parent.getContext()), fragment);
    }
}
