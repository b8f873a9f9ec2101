/*
 * Shows a grid page whose adapter creates no item view holders, with pull-to-refresh and scroll
 * loading turned off and the empty_data layout set, so the page presents its empty state.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.presenter.BasePresenter;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;

public class ShopDiscountFragment extends BaseFragment<BasePresenter> {

    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    /**
     * Overridden with an empty body, so a tap on the empty layout triggers nothing here.
     */
    @Override
    public void onEmptyClick() {

    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        RecyclerView view = getRecyclerView();
        view.setBackgroundColor(getResources().getColor(R.color.bg_content));
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(this) {

            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent,
                                                           int viewType) {
                return null;
            }

        };
        // Two columns, the same grid shape ShopAllGoodsFragment uses for store products.
        view.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view.setAdapter(headerFooterAdapter);
        // 无优惠信息
        setEmptyLayout(R.layout.empty_data);
    }
}
