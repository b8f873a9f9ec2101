/*
 * Renders one right-hand category block, showing the industry name as a heading and its child
 * industries in a nested three-column grid. SubCategoryHolder builds each cell of that grid. The
 * holder's fragment is handed down to every nested cell, so their taps open pages through the same
 * fragment.
 */
package com.talretro.app.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.CategoryFragment;
import com.work.api.open.model.client.OpenChildIndustry;
import com.work.api.open.model.client.OpenIndustry;

public class CategoryListHolder extends FragmentViewHolder<CategoryFragment, OpenIndustry> {
    TextView nameView;
    RecyclerView subCategoryList;

    public CategoryListHolder(ViewGroup parent, CategoryFragment fragment) {
        super(parent, R.layout.item_category_right, fragment);
    }

    @Override
    public void bind(OpenIndustry openIndustry) {
        nameView = (TextView) itemView.findViewById(R.id.category_name);
        subCategoryList = (RecyclerView) itemView.findViewById(R.id.sub_category_list);
        nameView.setText(openIndustry.getIndustryName());

        // A new layout manager and adapter are created on every bind, so a recycled block never
        // shows the previous industry's children. With 3 columns, 7 children fill rows of 3, 3 and
        // 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        subCategoryList.setLayoutManager(layoutManager);
        HeaderFooterAdapter subAdapter = new HeaderFooterAdapter<OpenChildIndustry>(openIndustry.getChildIndustry(), fragment) {
            @Override
            public FragmentViewHolder<CategoryFragment, OpenChildIndustry> createItemViewHolder(ViewGroup parent, int viewType) {
                // CategoryListHolder.this.fragment refers to the enclosing holder's fragment and
                // not to anything on the anonymous adapter.
                return new SubCategoryHolder(parent, CategoryListHolder.this.fragment);
            }
        };
        subCategoryList.setAdapter(subAdapter);
    }
}
