/*
 * Serves pager pages and tab titles from two parallel lists; the state-saving base class can drop
 * off-screen fragments and keep only their saved state.
 */
package com.talretro.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talretro.app.fragment.BaseFragment;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {


	private List<BaseFragment> fragments;

	private List<String> titles;

	public FragmentTitlePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The count follows the titles, so the fragment list needs at least that many entries.
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions stay below the count, so the modulo never changes them.
		return titles.get(position % titles.size());
	}

}
