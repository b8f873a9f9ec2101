/*
 * Shows a titled filter section whose entries sit in a three-column grid of FilterHolder cells,
 * and tapping the title expands or collapses it. The full entry list is built inside bind, and a
 * collapsed section shows only its first three entries. The title's right-hand arrow switches
 * between up and down to match the state. The expanded flag lives on the holder, so it survives
 * rebinds and a recycled holder reopens in whatever state the last toggle left.
 */
package com.talretro.app.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class categoryFilterHolder extends FragmentViewHolder<BaseFragment, String> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts false. bind reads it to choose the first item set, and the title listener flips it on
     * each tap.
     */
    private boolean expanded = false;

    public categoryFilterHolder(ViewGroup parent, BaseFragment fragment) {
        super(parent, R.layout.item_category_filter, fragment);
    }

    @Override
    public void bind(String s) {
        // ds is the full entry list, here ten identical fixed labels.
        List<String> ds = new ArrayList<>();
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");
        ds.add("绝色男装");

        // items starts as the visible subset. The title listener later clears and refills this
        // same list and then calls notifyDataSetChanged on the adapter built from it.
        List<String> items = new ArrayList<>();
        if (expanded) {
            items.addAll(ds);
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_gray_up, 0);
        } else {
            // collapsed: only the first row of three entries is shown
            if (ds.size() >= 3) {
                items.add(ds.get(0));
                items.add(ds.get(1));
                items.add(ds.get(2));
            } else {
                items.addAll(ds);
            }
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_gray_down, 0);
        }
        // A new grid manager and adapter are created on each bind. Expanded with 10 entries, the
        // grid fills rows of 3, 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>(items, fragment) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new FilterHolder(parent, categoryFilterHolder.this.fragment);
            }
        };
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        // The listener captures the items, ds and adapter from this bind. Each tap reads and flips
        // expanded, so two taps bring the section back to its three collapsed entries.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.clear();
                if (expanded) {
                    expanded = false;
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_gray_down, 0);
                    if (ds.size() >= 3) {
                        items.add(ds.get(0));
                        items.add(ds.get(1));
                        items.add(ds.get(2));
                    } else {
                        items.addAll(ds);
                    }
                } else {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_gray_up, 0);
                    expanded = true;
                    items.addAll(ds);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
