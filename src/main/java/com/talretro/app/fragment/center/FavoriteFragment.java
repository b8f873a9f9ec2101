/*
 * Hosts four tabbed favorites pages (goods, shops, malls and followed users) in a ViewPager,
 * driven by FragmentTitlePagerAdapter with the child fragment manager. The titles and the
 * fragments are matched by index, so both lists must keep the same order and length.
 */
package com.talretro.app.fragment.center;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.adapter.FragmentTitlePagerAdapter;
import com.talretro.app.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends BaseFragment{

    @BindView(R.id.favorites_tabs)
    TabLayout favoritesTabs;
    @BindView(R.id.favorites_viewpager)
    ViewPager favoritesViewpager;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.resetPage();
        activity.trackPage("关注");
        List<String> titles = new ArrayList<>();
        titles.add("宝贝");
        titles.add("店铺");
        titles.add("商场");
        titles.add("用户");

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new FavoriteGoodsFragment());
        fragments.add(new FavoriteShopFragment());
        fragments.add(new FavoriteMallFragment());
        fragments.add(new FavoriteFocusFragment());
        // A limit of 4 covers more than the three other pages, so once created no page is torn
        // down when the user switches tabs.
        favoritesViewpager.setOffscreenPageLimit(4);
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        favoritesViewpager.setAdapter(adapter);
        favoritesTabs.setupWithViewPager(favoritesViewpager);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.resetPage();
        activity.trackPage("关注");
    }
}
