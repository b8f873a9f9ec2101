/*
 * Builds a two-tab picker of live channels: a tab strip sits over a swipeable pager whose two
 * pages are the same channel list fragment, differing only in the cateType argument. The title
 * list and the fragment list are index-matched, so the first tab pairs with cateType 1 and the
 * second with cateType 2.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveChoiceChannelFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Override
    public int onCustomContentId() {
        return R.layout.fragment_choicechannel;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        baseActivity.setTitleName("选择直播频道");
        baseActivity.showTitleBar();
        List<String> titleList = new ArrayList<>();
        titleList.add("个人");
        titleList.add("商业");

        // Each page gets its own Bundle so it can read its cateType value: 1 for the personal page
        // and 2 for the business page, as the inline notes say.
        List<BaseFragment> fragmentList = new ArrayList<>();
        LiveChannelListFragment personFragment = new LiveChannelListFragment();
        Bundle personbBundle = new Bundle();
        personbBundle.putInt("cateType", 1);
        personFragment.setArguments(personbBundle);
        fragmentList.add(personFragment);//个人频道

        LiveChannelListFragment businessFragment = new LiveChannelListFragment();
        Bundle businessBundle = new Bundle();
        businessBundle.putInt("cateType", 2);
        businessFragment.setArguments(businessBundle);
        fragmentList.add(businessFragment);//商业频道

        // The child fragment manager is used because the pages are nested inside this fragment.
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
        // setAdapter.
        FragmentListAdapter viewPagerAdapter = new FragmentListAdapter(getChildFragmentManager(), titleList, fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        tablayout.setupWithViewPager(viewPager);      //将TabLayout和ViewPager关联起来。
    }
}
