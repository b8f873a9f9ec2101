/*
 * Base for the items of HolderAdapter. Both constructors store the fragment again in hostFragment.
 * bind, which the adapter calls, forwards to bindData, and bindData does nothing unless a subclass
 * overrides it.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.fragment.BaseFragment;

/**
 * HolderAdapter 的条目: 子类实现 bind 或 bindData 之一来显示数据。
 */
public abstract class BaseViewHolder<F extends BaseFragment, T> extends FragmentViewHolder<F, T> {

    /** 所在的 Fragment (同 fragment) */
    public F hostFragment;

    public BaseViewHolder(View itemView, F fragment) {
        super(itemView, fragment);
        hostFragment = fragment;
    }

    public BaseViewHolder(ViewGroup parent, int layout, F fragment) {
        super(parent, layout, fragment);
        hostFragment = fragment;
    }

    @Override
    public void bind(T item) {
        bindData(item);
    }

    /**
     * Empty default, so a subclass that overrides neither bind nor bindData shows nothing.
     */
    public void bindData(T item) {
    }
}
