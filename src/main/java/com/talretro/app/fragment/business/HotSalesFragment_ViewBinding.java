/*
 * Butter Knife binding for HotSalesFragment. The constructor assigns the three arrow images, the
 * panel list and the container from the root view. It also routes clicks on the three header views
 * to the fragment's onClick through debouncing listeners. The header views are kept in fields so
 * that unbind can remove their listeners; unbind also sets the fragment's bound fields back to
 * null. unbind may run only once.
 */
package com.talretro.app.fragment.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;

public class HotSalesFragment_ViewBinding implements Unbinder {
    private HotSalesFragment target;

    private View allCategoryView;
    private View allBrandView;
    private View allRankView;

    public HotSalesFragment_ViewBinding(final HotSalesFragment target, View source) {
        this.target = target;

        View view;
        target.ivAllCategory = Utils.findRequiredViewAsType(source, R.id.iv_all_category, "field 'ivAllCategory'", ImageView.class);
        target.ivAllBrand = Utils.findRequiredViewAsType(source, R.id.iv_all_brand, "field 'ivAllBrand'", ImageView.class);
        target.ivAllRank = Utils.findRequiredViewAsType(source, R.id.iv_all_rank, "field 'ivAllRank'", ImageView.class);
        target.rvIndexList = Utils.findRequiredViewAsType(source, R.id.rv_index_list, "field 'rvIndexList'", RecyclerView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_all_category, "method 'onClick'");
        allCategoryView = view;
        // A DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_brand, "method 'onClick'");
        allBrandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_rank, "method 'onClick'");
        allRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HotSalesFragment target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAllCategory = null;
        target.ivAllBrand = null;
        target.ivAllRank = null;
        target.rvIndexList = null;
        target.flContainer = null;

        // With the listeners removed, the header views no longer call into the fragment after
        // unbinding.
        allCategoryView.setOnClickListener(null);
        allCategoryView = null;
        allBrandView.setOnClickListener(null);
        allBrandView = null;
        allRankView.setOnClickListener(null);
        allRankView = null;
    }
}
