/*
 * Shows the industries handed in through the fragment arguments as a four-column grid, with pull
 * refresh and scroll loading turned off so the list never reloads itself. A tap on an item whose
 * industry id is non-empty opens HomeCategoryFragment with that id and the industry name.
 */
package com.talretro.app.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.IndustryAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.work.api.open.model.client.OpenIndustry;

import java.util.ArrayList;

public class AllCategoryFragment extends BaseFragment {

    private IndustryAdapter categoryAdapter;
    private RecyclerView categoryRecyclerView;

    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        titleBar.setTitle("全部分类");

        Bundle bundle = getArguments();
        // With no arguments the grid gets no layout manager or adapter, so the page shows no list
        // content.
        if(bundle != null){

            categoryRecyclerView = getRecyclerView();
            categoryRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

            // The list is read from the "categoryList" key, so the caller must have put
            // OpenIndustry parcelables there.
            ArrayList<OpenIndustry> temp = bundle.getParcelableArrayList("categoryList");
            categoryAdapter = new IndustryAdapter(R.layout.item_home_class_all,temp);
            categoryRecyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // TextUtils.isEmpty is true for both null and "", so items without an industry
                    // id ignore the tap.
                    if (!TextUtils.isEmpty(categoryAdapter.getItem(position).getIndustryId())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("IndustryId", categoryAdapter.getItem(position).getIndustryId());
                        bundle.putString("name", categoryAdapter.getItem(position).getIndustryName());
                        openPage(HomeCategoryFragment.class, bundle);
                    }
                }
            });
        }
    }
}
