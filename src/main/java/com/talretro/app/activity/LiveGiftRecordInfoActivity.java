/*
 * Shows a gift contribution ranking in two tabs, daily and all-time. Each tab is a
 * LiveGiftRecordFragment that learns which list to load from its isAlways argument. The title and
 * fragment lists are filled in the same order and handed to FragmentListAdapter, which pairs them
 * by position, and the tab bar follows the ViewPager.
 */
package com.talretro.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentListAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveGiftRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物记录Activity
 */
public class LiveGiftRecordInfoActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void initViews() {
        super.initViews();
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (ViewPager) findView(R.id.view_pager);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("贡献榜");

        List<String> titles = new ArrayList<>();
        titles.add("日榜");
        titles.add("总榜");

        List<BaseFragment> baseFragments = new ArrayList<>();

        LiveGiftRecordFragment todayFragment = new LiveGiftRecordFragment();
        Bundle todayArgs = new Bundle();
        // The daily tab passes 2 and the all-time tab passes 1.
        todayArgs.putInt("isAlways", 2);
        todayFragment.setArguments(todayArgs);
        baseFragments.add(todayFragment);

        LiveGiftRecordFragment alwaysFragment = new LiveGiftRecordFragment();
        Bundle alwaysArgs = new Bundle();
        alwaysArgs.putInt("isAlways", 1);
        alwaysFragment.setArguments(alwaysArgs);
        baseFragments.add(alwaysFragment);

        // The limit equals the page count, 2, so neither fragment is destroyed when the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(titles.size());
        FragmentListAdapter listAdapter = new FragmentListAdapter(getSupportFragmentManager(), titles, baseFragments);
        viewPager.setAdapter(listAdapter);
        tabLayout.setupWithViewPager(viewPager);

        refreshData();
    }
}
