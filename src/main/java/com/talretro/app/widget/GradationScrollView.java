/*
 * A ScrollView that reports every scroll position change to one registered listener, passing the
 * new and previous offsets.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
*
* 渐变的滚动事件
*/
public class GradationScrollView extends ScrollView {


    private ScrollListener scrollListener = null;

    public GradationScrollView(Context context) {
        super(context);
    }

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calls the listener after the superclass has handled the change; nothing is sent while no
     * listener is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(this, l, t, oldl, oldt);
        }
    }


    /**
     * A new listener replaces the previous one, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    public interface  ScrollListener{
        void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }



}
