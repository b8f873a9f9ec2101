/*
 * Lays out a row whose child at index 0 is the content and whose other children form a menu placed
 * beside it, on the right by default or on the left. The menu is revealed by scrolling the whole
 * container horizontally. dispatchTouchEvent tracks the finger with scrollBy and clamps the scroll
 * to the menu's width. On release it chooses open or close from the fling velocity or a 40%
 * threshold, and animates with openMenu or closeMenu. The static fields isTouching and viewCache
 * are shared by all instances, so a second row cannot start a gesture while one is in progress,
 * and an open row is closed when another row is touched. onMeasure sets menuWidth, menuThreshold
 * and contentView, which dragging and the animations depend on.
 */
package com.talretro.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.talretro.app.StyleAttrs;

public class SwipeMenuLayout extends ViewGroup {
    /**
     * Distance in pixels beyond which a drag stops counting as a tap; read from ViewConfiguration.
     */
    private int touchSlop;
    private int maxFlingVelocity;

    /**
     * Sum of the measured widths of all menu children; the scroll is clamped to this amount.
     */
    private int menuWidth;
    /**
     * Set to 40% of menuWidth; a slow release past it opens the menu.
     */
    private int menuThreshold;
    /**
     * Only changes when an open or close animation finishes, not while dragging.
     */
    private boolean isOpen;
    /**
     * Set on release when the finger ended more than touchSlop away from the down point;
     * onInterceptTouchEvent then steals the up event from the children.
     */
    private boolean hasMoved;

    private boolean isRightMenu;
    /**
     * Raw screen point of the previous event, so each move scrolls by the step since that event.
     */
    private PointF lastPoint = new PointF();
    /**
     * Stays true unless a single move step exceeds touchSlop.
     */
    private boolean isClick = true;

    private View contentView;
    private int maxChildHeight;

    private boolean swipeEnable;
    private boolean autoClose;

    /**
     * Shared by all rows. It is set on a down event and cleared on up or cancel, so a down on
     * another row during that time is rejected.
     */
    private static boolean isTouching;
    /**
     * The row whose menu was last opened. openMenu sets it, and closeMenu and detaching clear it.
     */
    private static SwipeMenuLayout viewCache;

    private ValueAnimator closeAnimator;
    private ValueAnimator openAnimator;

    private VelocityTracker velocityTracker;
    private int pointerId;

    /**
     * True when this gesture's down closed another row's menu and autoClose is on. The rest of the
     * gesture is then intercepted and does not drag this row.
     */
    private boolean consumeTouch;
    /**
     * Raw down point; both the intercept check and hasMoved compare the current raw x against it.
     */
    private PointF downRawPoint = new PointF();

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Re-measures match-parent-height children with an exact height equal to this view's measured
     * height. Each child's width is temporarily set to its measured width so it keeps that width,
     * and the original layout value is restored afterwards. Example: a row 120 px tall makes a
     * match-parent menu button 120 px tall as well.
     */
    private void measureMatchParentChildren(int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int count = getChildCount();
        int filledHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int oldWidth = lp.width;
                    lp.width = child.getMeasuredWidth();

                    measureChildWithMargins(child, parentWidthMeasureSpec, 0, filledHeightMeasureSpec, 0);
                    lp.width = oldWidth;
                }
            }
        }
    }

    /**
     * Defaults are all true. Only attributes present in the TypedArray are visited, so missing
     * ones keep these defaults. Indexes 0, 1 and 2 map to swipeEnable, autoClose and isRightMenu.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        swipeEnable = true;
        autoClose = true;
        isRightMenu = true;
        // 1\使用TypeArray获取属性值，首先获取全部属性值的名称，通过obtainStyledAttributes()方法获取TypeArray数组；
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, StyleAttrs.Styleable.SwipeMenuLayout, defStyleAttr, 0);
        // 2\通过getIndexCount()方法获取属性值的数量；
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
            // 3\循环获取TypeArray中前count个属性值的index索引值（是属性值的名称），循环通过每个属性值索引获取具体的属性值；
            int index = array.getIndex(i);
            if (index == 0) {
                swipeEnable = array.getBoolean(index, true);
            } else if (index == 1) {
                autoClose = array.getBoolean(index, true);
            } else if (index == 2) {
                isRightMenu = array.getBoolean(index, true);
            }
        }
        // 4\TypedArray使用后需要调用recycle()方法回收
        array.recycle();
    }

    /**
     * The tracker is obtained lazily on the first event of a gesture and recycled on release, so
     * each gesture measures velocity from scratch.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Returns the row currently registered as open, or null.
     */
    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    /**
     * Registers this row as open before animating, so touching another row can close it. The
     * content's long click is turned off while the menu is out.
     */
    public void openMenu() {
        viewCache = this;
        if (contentView != null) {
            contentView.setLongClickable(false);
        }
        // Cancels a running close animation so two animators do not fight over scrollTo.
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        // Animates scrollX from its current value to menuWidth for a right menu or to -menuWidth
        // for a left menu, over 300 ms with overshoot.
        openAnimator = ValueAnimator.ofInt(getScrollX(), isRightMenu ? menuWidth : -menuWidth);
        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scrollTo((Integer) valueAnimator.getAnimatedValue(), 0);
            }
        });
        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = true;
            }
        });
        openAnimator.setDuration(300).start();
    }

    /**
     * Clears the shared viewCache, restores the content's long click, and animates scrollX back to
     * 0 over 300 ms.
     */
    public void closeMenu() {
        viewCache = null;
        if (contentView != null) {
            contentView.setLongClickable(true);
        }
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scrollTo((Integer) valueAnimator.getAnimatedValue(), 0);
            }
        });
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = false;
            }
        });
        closeAnimator.setDuration(300).start();
    }

    /**
     * When false, both touch methods fall through to the plain ViewGroup behaviour.
     */
    public void setSwipeEnable(boolean enable) {
        this.swipeEnable = enable;
    }

    /**
     * Long press is suppressed while the menu is scrolled out by more than touchSlop.
     */
    @Override
    public boolean performLongClick() {//菜单已滑开时不执行长按事件
        if (Math.abs(getScrollX()) > touchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    /**
     * 该方法拦截点击事件，若Menu是打开状态，则拦截点击事件，然后关闭Menu且不会触发其他点击事件。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A move further than touchSlop from the down point takes the events from the children. On
        // up, a tap on the visible content of an open row closes it when the touch was a click,
        // and the up is consumed either way. Example: width 400 and scrollX 120 means taps at x <
        // 280 count as on the content. For a left menu at scrollX -120, taps at x > 120 count.
        if (swipeEnable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getRawX() - downRawPoint.x) > touchSlop) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isRightMenu) {
                        if (getScrollX() > touchSlop && ev.getX() < getWidth() - getScrollX()) {
                            if (isClick) {
                                closeMenu();
                            }
                            return true;
                        }
                    } else {
                        if (-getScrollX() > touchSlop && ev.getX() > -getScrollX()) {
                            if (isClick) {
                                closeMenu();
                            }
                            return true;
                        }
                    }
                    // A dragged release is consumed so that no child registers a click.
                    if (hasMoved) {
                        return true;
                    }
                    break;
            }

            if (consumeTouch) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 测量子View；高度不确定时，对MATCH_PARENT的子View按测得的高度重新测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Marking this view and every child clickable keeps later events of a gesture arriving
        // even when a child would not otherwise take the down.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setClickable(true);
        menuWidth = 0;
        maxChildHeight = 0;
        int childCount = getChildCount();
        // Match-parent children only need a second pass when the height is not exact, because only
        // then is the final height known just after measuring all children.
        final boolean measureMatchParentChildren = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        boolean isNeedMeasureChildHeight = false;
        int childWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setClickable(true);
            if (childView.getVisibility() == GONE) continue;
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            final MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());
            if (measureMatchParentChildren && lp.height == LayoutParams.MATCH_PARENT) {
                isNeedMeasureChildHeight = true;
            }
            // The measured width covers only the content plus padding, so the menu children lie
            // outside the bounds until the view is scrolled.
            if (i > 0) {//其余布局是Menu item
                menuWidth += childView.getMeasuredWidth();
            } else {//第一个布局是Content item
                childWidth = childView.getMeasuredWidth();
                contentView = childView;
            }
        }
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + childWidth, maxChildHeight + getPaddingTop() + getPaddingBottom());
        // Example: menuWidth 200 gives a threshold of 80 px.
        menuThreshold = menuWidth * 4 / 10;
        if (isNeedMeasureChildHeight) {
            measureMatchParentChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The content goes at the left padding. Right-menu children are placed one after another past
     * the content's right edge. Left-menu children are stacked leftward from the left padding, at
     * negative x, with the first menu child nearest the content.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int childCount = getChildCount();
        int left = 0 + getPaddingLeft();
        int right = 0 + getPaddingLeft();
        for (int x = 0; x < childCount; x++) {
            View childView = getChildAt(x);
            if (childView.getVisibility() == GONE) continue;
            if (x == 0) {
                childView.layout(left, getPaddingTop(), left + childView.getMeasuredWidth(), getPaddingTop() + childView.getMeasuredHeight());
                left += childView.getMeasuredWidth();
            } else {
                if (isRightMenu) {
                    childView.layout(left, getPaddingTop(), left + childView.getMeasuredWidth(), getPaddingTop() + childView.getMeasuredHeight());
                    left += childView.getMeasuredWidth();
                } else {
                    childView.layout(right - childView.getMeasuredWidth(), getPaddingTop(), right, getPaddingTop() + childView.getMeasuredHeight());
                    right -= childView.getMeasuredWidth();
                }
            }
        }
    }

    /**
     * Children inflated from XML get MarginLayoutParams, which the casts in the measuring code
     * rely on.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Handled in dispatch rather than onTouchEvent, so drags are seen even when a child consumes
     * the events; the event still goes to super at the end.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnable) {
            trackVelocity(ev);
            final VelocityTracker velocityTracker = this.velocityTracker;
            switch (ev.getAction()) {
                // Resets the per-gesture flags, then rejects the down if another row's gesture is
                // still in progress.
                case MotionEvent.ACTION_DOWN:
                    hasMoved = false;
                    isClick = true;
                    consumeTouch = false;
                    if (isTouching) {
                        return false;
                    }
                    isTouching = true;
                    lastPoint.set(ev.getRawX(), ev.getRawY());
                    downRawPoint.set(ev.getRawX(), ev.getRawY());
                    // If a menu is open anywhere, the parent is told not to intercept. When the
                    // open menu belongs to another row, that menu is closed and autoClose decides
                    // whether this gesture is swallowed.
                    if (viewCache != null) {
                        if (viewCache != this) {
                            viewCache.closeMenu();
                            consumeTouch = autoClose;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    pointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (consumeTouch) {
                        break;
                    }
                    // The distance is positive when the finger moves left, which scrolls the
                    // content left and reveals a right menu. Example: raw x going from 300 to 280
                    // gives scrollBy(20).
                    float distance = lastPoint.x - ev.getRawX();
                    // Claims the gesture from the parent once a step exceeds 10 px or the row is
                    // already scrolled more than 10 px, so a vertical list does not scroll at the
                    // same time.
                    if (Math.abs(distance) > 10 || Math.abs(getScrollX()) > 10) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (Math.abs(distance) > touchSlop) {
                        isClick = false;
                    }
                    scrollBy((int) (distance), 0);//滑动使用scrollBy
                    // Clamps to [0, menuWidth] for a right menu and to [-menuWidth, 0] for a left
                    // menu.
                    if (isRightMenu) {
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }
                        if (getScrollX() > menuWidth) {
                            scrollTo(menuWidth, 0);
                        }
                    } else {
                        if (getScrollX() < -menuWidth) {
                            scrollTo(-menuWidth, 0);
                        }
                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }
                    }
                    lastPoint.set(ev.getRawX(), ev.getRawY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(ev.getRawX() - downRawPoint.x) > touchSlop) {
                        hasMoved = true;
                    }
                    if (consumeTouch) {
                        recycleVelocityTracker();
                        isTouching = false;
                        break;
                    }
                    // Velocity is in pixels per second, capped at maxFlingVelocity. A fling faster
                    // than 1000 px/s decides the outcome by its direction: leftward opens a right
                    // menu or closes a left one, and rightward does the reverse. Otherwise the
                    // position decides. Example: menuWidth 200 and a slow release at scrollX 90
                    // opens, because 90 > 80.
                    int velocitySlop = 1000;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityX = velocityTracker.getXVelocity(pointerId);
                    if (Math.abs(velocityX) > velocitySlop) {
                        if (velocityX < -velocitySlop) {
                            if (isRightMenu) {
                                openMenu();
                            } else {
                                closeMenu();
                            }
                        } else {
                            if (isRightMenu) {
                                closeMenu();
                            } else {
                                openMenu();
                            }
                        }
                    } else {
                        if (Math.abs(getScrollX()) > menuThreshold) {
                            openMenu();
                        } else {
                            closeMenu();
                        }
                    }
                    recycleVelocityTracker();
                    isTouching = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Closes the menu and clears the static reference when this row is the cached one, so the
     * static field does not keep pointing at a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (this == viewCache) {
            viewCache.closeMenu();
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }
}
