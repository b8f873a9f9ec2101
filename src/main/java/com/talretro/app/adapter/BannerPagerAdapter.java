/*
 * Drives a banner ViewPager that appears to loop. The views list holds count + 2 pages, and the
 * first and last pages are copies of the last and first images. When a page is selected,
 * onPageSelected maps it to realPosition (1..count) and highlights the matching indicator dot.
 * onPageScrollStateChanged then jumps to realPosition without animation once scrolling stops, so
 * swiping past either end lands on the real page. Auto play uses a Timer whose task sends message
 * 0 to handler every interval. onTouch pauses auto play during a drag and restarts it afterwards.
 */
package com.talretro.app.adapter;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelrono.ui.ImageLoader2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    private List<SimpleDraweeView> views;
    private ViewPager viewPager;
    private ImageLoader2 imageLoader;
    private List<String> imageUrls;
    private OnBannerClickListener listener;
    private ViewGroup indicatorGroup;
    private ImageView currentIndicator;
    /**
     * Pager index of the real page, from 1 to count, that matches the last selected page.
     */
    private int realPosition;
    /**
     * Set on every selection and cleared once the pager is idle and has jumped to realPosition.
     */
    private boolean needsReset;
    private Timer timer;
    private TimerTask timerTask;
    Handler handler;
    /**
     * Stays true after stopAutoPlay, which lets onTouch restart playback when the finger lifts.
     */
    private boolean autoPlaying;
    private long interval;
    private int count;


    /**
     * Cancels and drops both the timer and its task, so startAutoPlay can build fresh ones. A
     * cancelled Timer cannot be scheduled again.
     */
    public void stopAutoPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void startAutoPlay(long interval) {
        // The interval is stored even when nothing is scheduled, so onTouch can restart with the
        // same value later.
        this.interval = interval;
        // With one image or none there is nothing to rotate, so no timer starts.
        if (count > 1) {
            // Any running timer is stopped first, so repeated calls never stack timers.
            stopAutoPlay();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only sends a message, and the page change itself happens
                    // wherever handler processes message 0.
                    handler.sendEmptyMessage(0);
                }
            };
            // The first tick comes after one interval, then one follows every interval.
            timer.schedule(timerTask, interval, interval);
            autoPlaying = true;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView sdv = views.get(position);
        // The first and last pages are copies that wrap around to the opposite end
        final int i;
        // Example with count = 3 and 5 views: position 0 shows image 2, position 4 shows image 0,
        // and position 2 shows image 1.
        if (position == 0) {
            i = count - 1;
        } else if (position == views.size() - 1) {
            i = 0;
        } else {
            i = position - 1;
        }
        String imageUrl = imageUrls.get(i);
        imageLoader.load(sdv, imageUrl, false, R.drawable.zhanweitu_full);
        container.addView(sdv);
        sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives the image index i, not the pager position, so both copies
                // of an image report the same index.
                if (listener != null)
                    listener.onBannerClick(i);
            }
        });
        return sdv;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The jump waits until scrolling is idle, so the swipe animation finishes on the copy
        // before the pager switches silently to the real page.
        if (state == ViewPager.SCROLL_STATE_IDLE && needsReset) {
            needsReset = false;
            viewPager.setCurrentItem(realPosition, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        needsReset = true;
        // Example with count = 3: page 0 (copy of the last image) maps to 3, page 4 (copy of the
        // first) maps to 1, and pages 1 to 3 map to themselves.
        if (position == 0) {
            realPosition = count;
        } else if (position == count + 1) {
            realPosition = 1;
        } else {
            realPosition = position;
        }
        // The dot highlighted before is dimmed back to a grey circle at alpha 150.
        if (currentIndicator != null) {
            currentIndicator.setBackgroundResource(R.drawable.gray_circle);
            currentIndicator.getBackground().setAlpha(150);
        }
        if (indicatorGroup != null) {
            // Indicator children are indexed 0..count-1, so realPosition is shifted down by one.
            currentIndicator = (ImageView) indicatorGroup.getChildAt(realPosition - 1);
            currentIndicator.setBackgroundResource(R.drawable.red_circle);
            currentIndicator.getBackground().setAlpha(220);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (autoPlaying) {
            // Down, move and cancel pause playback. Any other action, such as the finger lifting,
            // restarts playback with the stored interval.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                stopAutoPlay();
            } else {
                startAutoPlay(interval);
            }
        }
        // Returning false leaves the event to the ViewPager, so swiping still works.
        return false;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int pos);
    }
}
