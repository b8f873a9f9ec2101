/*
 * Serves a list of MembershipCardFragment pages to a ViewPager and, as a CardProvider, exposes
 * each page's CardView and a base elevation. In instantiateItem, fragments returned by
 * FragmentStatePagerAdapter replace the matching list entries. This lets getCardView reach the
 * instance that is actually shown.
 */
package com.talretro.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import com.talretro.app.fragment.MembershipCardFragment;

import java.util.List;

public class MembershipCardPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter implements CardProvider {
    private List<MembershipCardFragment> fragments;
    /**
     * Returned as-is by getBaseElevation. It is not applied as an elevation anywhere in this class.
     */
    private float baseElevation = 10.0F;

    public MembershipCardPagerAdapter(FragmentManager fm, List<MembershipCardFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CardView getCardView(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // super.instantiateItem may return a fragment restored from saved state instead of the one
        // in the list. Storing it keeps getItem and getCardView pointing at the same instance.
        fragments.set(position, (MembershipCardFragment) fragment);
        return fragment;
    }
}
