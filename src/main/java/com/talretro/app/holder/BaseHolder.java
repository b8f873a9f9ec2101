package com.talretro.app.holder;

import android.view.ViewGroup;

import com.talretro.app.fragment.BaseFragment;

/**
 * 列表项的 ViewHolder: 从 layout 建出条目并绑定 ButterKnife, 持有所在的 Fragment。
 */
public abstract class BaseHolder<F extends BaseFragment, T> extends FragmentViewHolder<F, T> {

    public BaseHolder(ViewGroup parent, int layout, F fragment) {
        super(parent, layout, fragment);
    }
}
