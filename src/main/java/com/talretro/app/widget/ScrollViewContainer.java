/*
 * Stacks the first two children vertically, each sized to the whole container, and moves between
 * them by changing its own scroll offset. onInterceptTouchEvent takes over a vertical drag only
 * when the current page can no longer scroll that way. onTouchEvent then follows the finger,
 * clamped between the two pages. On release, showView animates to whichever page the drag distance
 * chose. The Scroller is stepped in computeScroll; currentIndex changes when the animation starts,
 * and the listener hears only real changes.
 */
package com.talretro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的容器(商品页 / 图文详情): 第一页滚到底后继续上拉, 超过高度的 1/5 松手即翻到第二页;
 * 第二页在顶部下拉同样翻回第一页。两个子 View 各占满整个容器。
 */
public class ScrollViewContainer extends ViewGroup {

    public interface OnCurrentViewListener {
        /** @param index 0 上页, 1 下页 */
        void onCurrentViewChanged(int index);
    }

    /**
     * Drives the 300 ms settle animation; computeScroll applies its positions frame by frame.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private OnCurrentViewListener listener;
    /**
     * 0 for the top page and 1 for the bottom; onLayout also restores this page after a size
     * change.
     */
    private int currentIndex;
    private float lastY;
    private float downY;
    private boolean dragging;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCurrentViewListener(OnCurrentViewListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** 直接翻到某一页 */
    public void showView(int index) {
        if (getChildCount() < 2) {
            return;
        }
        // The index is clamped to 0 or 1 and turned into a target of 0 or one full height; the
        // animation starts from wherever the drag left the offset.
        int target = Math.max(0, Math.min(1, index)) * getHeight();
        scroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 300);
        invalidate();
        // Negative indexes count as 0 and anything above 0 counts as 1, matching the clamped
        // target.
        setCurrentIndex(index <= 0 ? 0 : 1);
    }

    private void setCurrentIndex(int index) {
        if (currentIndex != index) {
            currentIndex = index;
            if (listener != null) {
                listener.onCurrentViewChanged(index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is forced to exactly the container's size, whatever its layout params
            // say.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down, so a scroll offset of one height shows the second
            // child.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // After a size change, the offset snaps to the current page so the view is not left
        // between pages.
        if (changed) {
            scrollTo(0, currentIndex * height);
        }
    }

    /**
     * dy is measured from the touch-down point, so a negative value means the finger moved up.
     */
    private boolean canDrag(float dy) {
        if (getChildCount() < 2) {
            return false;
        }
        View current = getChildAt(currentIndex);
        if (currentIndex == 0) {
            // 上拉, 且上页已到底
            return dy < 0 && !current.canScrollVertically(1);
        }
        // 下拉, 且下页已在顶部
        return dy > 0 && !current.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                // A new touch during the settle animation jumps straight to its end, so the next
                // drag starts from a page boundary.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollTo(scroller.getFinalX(), scroller.getFinalY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Movement must exceed the system touch slop before the gesture is taken from the
                // child; resetting lastY stops the page from jumping by the slop distance.
                if (Math.abs(dy) > touchSlop && canDrag(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // A finger moving up gives a positive delta and scrolls toward the bottom page;
                // the 0..height clamp keeps the offset between the two pages.
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                int target = Math.max(0, Math.min(height, getScrollY() + delta));
                scrollTo(0, target);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                // offset is how far the drag moved from the current page. With height 1000 on page
                // 0, a release at scroll 250 exceeds 200 and goes to page 1, while 150 snaps back.
                int offset = getScrollY() - currentIndex * height;
                int index = currentIndex;
                if (Math.abs(offset) > height / 5) {
                    index = offset > 0 ? 1 : 0;
                }
                showView(index);
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; postInvalidate keeps computeScroll being called
        // each frame until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
