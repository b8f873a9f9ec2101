/*
 * Custom View that draws a vertical wheel of adapter texts centred on currentItem, with
 * scrollOffset holding the displacement within a row. Finger moves, Scroller-driven flings fed
 * through computeScroll, and the final settle all go through doScroll. doScroll folds whole rows
 * of offset into currentItem, clamps at the ends and notifies listeners on each change. When a
 * drag or fling ends, justify brings the offset back to zero so one item rests in the centre band
 * marked by two lines.
 */
package com.talretro.app.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 竖直滚动的文字列表, 停下时对齐到一项, 中间一项为当前项。
 */
public class MyWheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private WheelAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    /**
     * Row height, 40dp in pixels; the offset arithmetic and the measured height both depend on it.
     */
    private int itemHeight;
    /** 相对当前项的滚动偏移, px; 正值为向上滚 (往后面的项) */
    private int scrollOffset;
    private float lastY;
    private VelocityTracker velocityTracker;
    private int lastScrollerY;
    private int textColor = Color.parseColor("#333333");
    private int hintTextColor = Color.parseColor("#AAAAAA");

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
    }

    public void setViewAdapter(WheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Stops any running fling and clamps currentItem into the new range, e.g. 9 with a 5-item
        // adapter becomes 4; listeners are not told of this change.
        scroller.forceFinished(true);
        scrollOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        invalidate();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Indexes are clamped, e.g. -3 becomes 0. Listeners hear only real changes, and an empty
        // adapter leaves everything untouched.
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onWheelChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width constraint, the view asks for the width of six wide characters plus
            // horizontal padding.
            width = (int) textPaint.measureText("国国国国国国") + getPaddingLeft() + getPaddingRight();
        }
        // The preferred height is visibleItems rows plus vertical padding, e.g. 5 rows of 40dp.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One extra row is drawn past each visible edge so partly scrolled rows show, e.g. 5
        // visible items draw offsets -3 to 3.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs vertically on y.
        float textOffset = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            // A positive scrollOffset moves every row up, bringing later items toward the centre.
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY);
            // Only the row within half a row of the centre gets the main colour; every other row
            // uses the hint colour.
            textPaint.setColor(distance < itemHeight / 2f ? textColor : hintTextColor);
            canvas.drawText(text.toString(), centerX, y + textOffset, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    /** 滚动 delta px, 越过一项时改变当前项 */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollOffset += delta;
        // Integer division truncates toward zero, e.g. with itemHeight 100 an offset of 250 moves
        // 2 items and leaves 50, and -150 moves -1 and leaves -50.
        int itemsMoved = scrollOffset / itemHeight;
        int target = currentItem + itemsMoved;
        target = Math.max(0, Math.min(count - 1, target));
        if (target != currentItem) {
            // After clamping at an end, only the rows actually moved are taken out of the offset,
            // so any excess stays for the limit checks below.
            scrollOffset -= (target - currentItem) * itemHeight;
            int old = currentItem;
            currentItem = target;
            notifyChangingListeners(old, currentItem);
        }
        // 两端不能越界太多
        if (currentItem == 0 && scrollOffset < -itemHeight / 2) {
            scrollOffset = -itemHeight / 2;
        }
        if (currentItem == count - 1 && scrollOffset > itemHeight / 2) {
            scrollOffset = itemHeight / 2;
        }
        invalidate();
    }

    private void justify() {
        // Past half a row, the wheel scrolls the rest of the way so the nearer item becomes
        // current, e.g. offset 70 with height 100 scrolls 30, which moves one item and leaves
        // offset 0.
        if (Math.abs(scrollOffset) > itemHeight / 2) {
            doScroll(scrollOffset > 0 ? itemHeight - scrollOffset : -itemHeight - scrollOffset);
        }
        if (scrollOffset != 0) {
            lastScrollerY = 0;
            // Animates the remaining offset back to zero over 200 ms. computeScroll feeds the
            // steps to doScroll, measured from lastScrollerY, which is reset to 0 here.
            scroller.startScroll(0, 0, 0, -scrollOffset, 200);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed without scrolling when the view is disabled or has no items.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger up gives a positive delta, which advances toward later items.
                int delta = (int) (lastY - event.getY());
                lastY = event.getY();
                doScroll(delta);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    // Velocity is negated to match the offset direction. The fling bounds span the
                    // whole list height in both directions, and doScroll's clamping stops the
                    // wheel at the ends.
                    scroller.fling(0, 0, 0, -velocity, 0, 0, -itemHeight * getItemsCount(),
                            itemHeight * getItemsCount());
                    invalidate();
                } else {
                    justify();
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Scroller positions count from 0, so only the change since the last frame is applied.
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // When a fling or settle ends, justify snaps to a row; after a settle that reached
                // zero, it starts nothing new.
                justify();
            } else {
                // Schedules the next frame, which calls computeScroll again.
                postInvalidate();
            }
        }
    }
}
