/*
 * Feeds a fixed list of fragments to a ViewPager through a state-saving pager adapter, with
 * optional tab titles.
 */
package com.talretro.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talretro.app.fragment.BaseFragment;

import java.util.List;

public class FragmentListAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;

    private List<String> titles;

    public FragmentListAdapter(FragmentManager fragmentManager, List<String> titles, List<BaseFragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * When titles are given they set the page count, so fragments must hold at least that many
     * entries.
     */
    public int getCount() {
        return titles == null ? fragments.size() : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles list, every tab shows the literal text "null".
        return titles == null ? "null" : titles.get(position);
    }
}
