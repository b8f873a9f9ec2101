/*
 * Shows three tabs over a pager, each page a RedEnvelopeListFragment for one type. onInitValue
 * builds the pages with types 1, 2 and 3 in the same order as TAB_TITLES. It hands both lists to
 * FragmentTitlePagerAdapter, which pairs them by index, and setupWithViewPager then ties the tabs
 * to the pager.
 */
package com.talretro.app.fragment.coupon;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RedEnvelopeManagerFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    FragmentTitlePagerAdapter pagerAdapter;
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The title at index i names the page of type i + 1, so a new title needs a matching fragment
     * in onInitValue.
     */
    private static final String[] TAB_TITLES = {"未使用", "已使用", "已过期"};

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_red_envelope_manager;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tablayout.newTab().setText(TAB_TITLES[i]);
            tablayout.addTab(tab);
        }

        RedEnvelopeListFragment fragment1 = new RedEnvelopeListFragment();
        fragment1.setCouponType(1);
        fragments.add(fragment1);

        RedEnvelopeListFragment fragment2 = new RedEnvelopeListFragment();
        fragment2.setCouponType(2);
        fragments.add(fragment2);

        RedEnvelopeListFragment fragment3 = new RedEnvelopeListFragment();
        fragment3.setCouponType(3);
        fragments.add(fragment3);

        // Uses the child fragment manager, since the pages are nested inside this fragment.
        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(TAB_TITLES));
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        showProgressLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageTracker.onPageShow();
        pageTracker.setPageName("红包");
    }
}
