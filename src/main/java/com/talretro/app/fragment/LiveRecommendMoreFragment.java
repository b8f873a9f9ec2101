/*
 * Hosts a tab strip and a pager with one LiveRecommendListFragment per category. The arguments
 * read in onInitValue supply a category list or, when none is given, a single anchorCateId or
 * areaCode. setupTabs turns each category into a tab title and a list fragment carrying the
 * matching filter, and onResume sets the page title from anchorCateName.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.work.api.open.model.client.live.OpenLiveCategory;

import java.util.ArrayList;
import java.util.List;

public class LiveRecommendMoreFragment extends BaseFragment {

    /**
     * Read from the arguments with getInt, which yields 0 when the key is missing.
     */
    Integer type;
    @BindView(R.id.live_tabs)
    TabLayout liveTabs;
    @BindView(R.id.live_viewpager)
    ViewPager liveViewpager;
    List<BaseFragment> fragments = new ArrayList<>();
    List<OpenLiveCategory> categories;
    private String anchorCateName;
    private String areaCode;
    private String anchorCateId;

    /**
     * 根据OpenLiveCategory信息 为每个分类创建标签和fragment
     *
     */
    public void setupTabs() {
        // Without a categories list, a single category is made: a non-empty areaCode is stored in
        // its anchorCateId field and flagged as a location; otherwise anchorCateId is used.
        if (categories == null) {
            categories = new ArrayList<>();
            OpenLiveCategory category = new OpenLiveCategory();
            if (TextUtils.isEmpty(areaCode)) {
                category.setAnchorCateId(anchorCateId);
            } else {
                category.setLocation(true);
                category.setAnchorCateId(areaCode);
            }
            categories.add(category);
        }
        if (categories != null && categories.size() > 0) {
            List<String> titles = new ArrayList<>();
            for (OpenLiveCategory category : categories) {
                liveTabs.addTab(liveTabs.newTab().setText(category.getAnchorCateName()));
                LiveRecommendListFragment liveRecommendListFragment = new LiveRecommendListFragment();
                Bundle arguments = new Bundle();
                // The location flag decides which argument key the child reads, so the same id
                // field travels as either "areaCode" or "anchorCateId".
                if (category.isLocation()) {
                    arguments.putString("areaCode", category.getAnchorCateId());
                } else {
                    arguments.putString("anchorCateId", category.getAnchorCateId());
                }
                liveRecommendListFragment.setArguments(arguments);
                fragments.add(liveRecommendListFragment);
                titles.add(category.getAnchorCateName());
            }
            // With a single title the tab strip is hidden and only the pager shows, as happens for
            // the one fallback category built above.
            if (titles.size() == 1)
                liveTabs.setVisibility(View.GONE);
            // fragments and titles line up by index, since both are filled in category order.
            FragmentTitlePagerAdapter mSectionsPagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
            liveViewpager.setAdapter(mSectionsPagerAdapter);
            liveTabs.setupWithViewPager(liveViewpager);
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_liverecommendmore;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorCateName = bundle.getString("anchorCateName");
            categories = bundle.getParcelableArrayList("categories");
            type = bundle.getInt("type");
            anchorCateId = bundle.getString("anchorCateId");
            areaCode = bundle.getString("areaCode");
        }
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once, from the name read in onInitValue.
        activity.setTitle(anchorCateName);
    }
}
