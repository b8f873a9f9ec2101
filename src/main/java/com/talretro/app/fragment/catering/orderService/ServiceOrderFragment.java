/*
 * Hosts two tabs, my orders and my seat bookings, each holding a ServiceOrderListFragment that
 * receives type 1 or 2, paged in a ViewPager whose adapter takes the same title list.
 */
package com.talretro.app.fragment.catering.orderService;

import com.talretro.app.fragment.PageTracker;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.talretro.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewpager;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_service_order;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        List<String> titles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        titles.add("我的点餐");
        titles.add("我的订座");
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
            Bundle bundle = new Bundle();
            // The type is the tab index plus one, so the first tab lists resType 1 and the second
            // resType 2, the values ReservationAdapter and the detail page check.
            bundle.putInt("type", i + 1);
            ServiceOrderListFragment listFragment = new ServiceOrderListFragment();
            listFragment.setArguments(bundle);
            fragments.add(listFragment);
        }
        tabLayout.setupWithViewPager(viewpager);
        // The child fragment manager keeps the list pages tied to this fragment rather than to the
        // activity.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.setPageName("订单");
        PageTracker.onPageShown();
    }
}
