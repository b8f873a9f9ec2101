/*
 * Pages through a caller-supplied list of ready-made views. Each view is added to the ViewPager
 * container when its page is instantiated and removed when the page is destroyed. A tap on a page
 * goes to a registered listener along with that page's position.
 */
package com.talretro.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {
    private List<View> views;
    private PagerItemClickListener listener;

    public BannerPagerAdapter2(List<View> views) {
        this.views = views;
    }

    public void setOnItemClickListener(PagerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // The listener field is read at click time, so setOnItemClickListener may be called after
        // pages exist. The position is captured each time the page is instantiated.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are the views themselves, so an identity comparison matches the object that
        // instantiateItem returned.
        return view == o;
    }


    public interface PagerItemClickListener {
        void onItemClick(View view, int position);
    }
}
