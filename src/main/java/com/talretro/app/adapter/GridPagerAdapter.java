/*
 * Pages through GridViews that were built beforehand, one per page. It adds the existing view when
 * a page is created and removes it when the page is destroyed, so no views are created here.
 */
package com.talretro.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {

    private List<GridView> gridViews;

    public GridPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    /**
     * Removes the view at the same list index, so the list must not change while the pager is
     * showing it.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager)container).removeView(gridViews.get(position));
    }

    public int getCount() {
        return gridViews.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView(gridViews.get(position));
        return gridViews.get(position);
    }

    /**
     * The page key returned by instantiateItem is the view itself, so an identity check matches
     * them.
     */
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==arg1;
    }

}
