/*
 * Stacks two full-size frames: behind holds the menu and above holds the content, and the menu is
 * revealed by moving above's translationX, never its layout. attachToActivity moves the activity's
 * existing content into above, and setMenu fills behind. slideTo animates the translation and is
 * the only place that changes open, on an end that was not cancelled. Touches go first through
 * onInterceptTouchEvent, which decides from the down point and the first horizontal move whether
 * to take the gesture. onTouchEvent then follows the finger within the closed and open limits, and
 * on release flings or snaps to a resting state.
 */
package com.work.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that lies behind the activity's content and is shown by sliding the content aside,
 * by a call or by dragging.
 */
public class SlidingMenu extends FrameLayout {

    /** The menu is on the left; the content slides right. */
    public static final int LEFT = 0;
    /** The menu is on the right; the content slides left. */
    public static final int RIGHT = 1;

    /** Drags start only at the content's edge. */
    public static final int TOUCHMODE_MARGIN = 0;
    /** Drags start anywhere on the content. */
    public static final int TOUCHMODE_FULLSCREEN = 1;
    /** The content cannot be dragged. */
    public static final int TOUCHMODE_NONE = 2;

    /** Slides the whole window, title included. */
    public static final int SLIDING_WINDOW = 0;
    /** Slides only the content below the title. */
    public static final int SLIDING_CONTENT = 1;

    /**
     * Fixed length in milliseconds of each slide, however far it moves.
     */
    private static final int ANIMATION_DURATION = 250;
    /**
     * Width of the edge strip where TOUCHMODE_MARGIN lets a drag start; 24 dp at density 3 is 72
     * px.
     */
    private static final int EDGE_DP = 24;
    /**
     * Release speed, in dp per second, above which direction beats position; at density 2 it is
     * 800 px/s.
     */
    private static final int MIN_FLING_DP = 400;

    public interface OnOpenedListener {
        void onOpened();
    }

    /**
     * Added first, so it draws beneath above; invisible whenever the menu is closed and at rest.
     */
    private final FrameLayout behind;
    /**
     * Clickable, so it consumes taps and they do not fall through to the menu below.
     */
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Pixels of content left visible when open, never negative; it sets the menu's margin and
     * shortens the open distance.
     */
    private int behindOffset;
    /**
     * Changes only when a slide finishes, so during a drag or animation it still holds the
     * previous resting state.
     */
    private boolean open;
    private OnOpenedListener onOpenedListener;

    private final int touchSlop;
    private final float density;
    /**
     * Reset by startDrag to the takeover point, so the content does not jump by the slop distance.
     */
    private float downX;
    private float downY;
    private float startTranslation;
    /**
     * Both flags are cleared by endTouch after each release or cancel.
     */
    private boolean dragging;
    private boolean tracking;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SlidingMenu(Context context) {
        super(context);
        // Minimum movement in pixels before a move counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        above.setClickable(true);
        // The order matters: above, added second, draws on top and gets touches first.
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
    }

    /**
     * LEFT (0) or RIGHT (1).
     */
    public void setMode(int mode) {
        this.mode = mode;
        // An open menu keeps its current translation until the next slide.
        updateBehindMargins();
    }

    /**
     * TOUCHMODE_MARGIN (0), TOUCHMODE_FULLSCREEN (1) or TOUCHMODE_NONE (2).
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /**
     * How much of the content stays visible while the menu is open, in pixels.
     */
    public void setBehindOffset(int behindOffset) {
        // Zero makes an open menu push the content fully off screen.
        this.behindOffset = Math.max(0, behindOffset);
        updateBehindMargins();
    }

    public void setMenu(View menu) {
        // Replaces any earlier menu; a view still in another parent is detached first, because a
        // view has only one parent.
        behind.removeAllViews();
        if (menu.getParent() != null) {
            ((ViewGroup) menu.getParent()).removeView(menu);
        }
        behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.onOpenedListener = listener;
    }

    /**
     * Puts this menu into the activity: with SLIDING_CONTENT it takes the place of the content
     * view (the content then slides); with SLIDING_WINDOW it takes the decor view's child, title
     * bar included.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu is already attached to a view");
        }
        ViewGroup parent;
        // Any value other than SLIDING_WINDOW falls back to the content frame.
        if (slideStyle == SLIDING_WINDOW) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        // Only the first child moves into above; with no child the menu is attached empty.
        View content = parent.getChildAt(0);
        if (content != null) {
            parent.removeView(content);
            above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return open;
    }

    public void showMenu() {
        // Full distance for the current width and side: a width of 1080 with offset 200 gives 880,
        // or -880 for RIGHT.
        slideTo(openTranslation(), true);
    }

    public void showContent() {
        slideTo(0, false);
    }

    public void toggle() {
        // During an opening animation open is still false, so toggling then keeps opening.
        if (open) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void updateBehindMargins() {
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        // The margin sits where the content stays visible, so the menu's width is the view's width
        // minus behindOffset.
        lp.leftMargin = mode == RIGHT ? behindOffset : 0;
        lp.rightMargin = mode == RIGHT ? 0 : behindOffset;
        behind.setLayoutParams(lp);
    }

    private float openTranslation() {
        // Clamped at 0, so a view that is not yet laid out or an oversized offset gives no
        // movement.
        float distance = Math.max(0, getWidth() - behindOffset);
        return mode == RIGHT ? -distance : distance;
    }

    private void slideTo(final float target, final boolean opening) {
        // The cancelled slide's end listener leaves open alone, so only the newest slide sets the
        // state.
        if (animator != null) {
            animator.cancel();
        }
        if (opening) {
            // Shown before the motion, so the menu is uncovered as the content moves; closing
            // hides it only after the slide ends.
            behind.setVisibility(VISIBLE);
        }
        // Starts from the current translation, so a slide that follows a drag or another slide
        // carries on from where the content is.
        animator = ValueAnimator.ofFloat(above.getTranslationX(), target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                above.setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel; without this flag a replaced slide
                // would overwrite the newer slide's state.
                if (cancelled) {
                    return;
                }
                above.setTranslationX(target);
                boolean wasOpen = open;
                open = opening;
                if (!opening) {
                    behind.setVisibility(INVISIBLE);
                } else if (!wasOpen && onOpenedListener != null) {
                    onOpenedListener.onOpened();
                }
            }
        });
        animator.start();
    }

    private boolean canStartDrag(float x) {
        // With LEFT, a width of 1080 and offset 200, only touches at x of 880 or more count.
        if (open) {
            // While open, only the visible strip of the content takes touches.
            return mode == RIGHT ? x <= behindOffset : x >= getWidth() - behindOffset;
        }
        // TOUCHMODE_NONE and unknown values block drags while the menu is closed.
        switch (touchModeAbove) {
            case TOUCHMODE_FULLSCREEN:
                return true;
            case TOUCHMODE_MARGIN:
                float edge = EDGE_DP * density;
                return mode == RIGHT ? x >= getWidth() - edge : x <= edge;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each gesture starts undecided; tracking records whether its start point allows a
                // drag at all.
                dragging = false;
                tracking = canStartDrag(downX);
                // A tap on the content strip of an open menu closes it.
                return open && tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The slop must be passed and horizontal movement must outweigh vertical, so
                // vertical scrolling in the content still works.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // When closed, a swipe away from the menu side gives up the gesture; when
                    // open, either direction is taken.
                    boolean towardsOpen = mode == RIGHT ? dx < 0 : dx > 0;
                    if (open || towardsOpen) {
                        startDrag(ev);
                        return true;
                    }
                    tracking = false;
                }
                return false;
            default:
                return false;
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        downX = ev.getX();
        startTranslation = above.getTranslationX();
        behind.setVisibility(VISIBLE);
        // Stops a running slide so the finger and the animator do not both set the translation.
        if (animator != null) {
            animator.cancel();
        }
        // Keeps scrolling ancestors from taking the gesture mid-drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining the down event means the rest of that gesture does not come here.
        if (!tracking) {
            return false;
        }
        if (velocityTracker == null) {
            // One tracker per gesture, recycled in endTouch.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached without interception, this starts the drag after the slop with no
                // vertical check.
                if (!dragging) {
                    if (Math.abs(ev.getX() - downX) > touchSlop) {
                        startDrag(ev);
                    } else {
                        return true;
                    }
                }
                float full = openTranslation();
                float value = startTranslation + ev.getX() - downX;
                // With full at 880, a finger value of 950 becomes 880 and -30 becomes 0; for RIGHT
                // the range is mirrored.
                value = full >= 0 ? Math.max(0, Math.min(full, value)) : Math.min(0, Math.max(full, value));
                above.setTranslationX(value);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Gives pixels per second, the same units as the threshold.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    float fullOpen = openTranslation();
                    boolean shouldOpen;
                    if (Math.abs(velocity) > MIN_FLING_DP * density) {
                        // A fast release follows its direction wherever the content is: for LEFT,
                        // a rightward fling opens even from a few pixels.
                        shouldOpen = fullOpen >= 0 ? velocity > 0 : velocity < 0;
                    } else {
                        // Otherwise the nearer end wins: with full at 880, above 440 opens and 440
                        // or less closes.
                        shouldOpen = Math.abs(above.getTranslationX()) > Math.abs(fullOpen) / 2;
                    }
                    slideTo(shouldOpen ? fullOpen : 0, shouldOpen);
                } else if (open) {
                    showContent();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancel gives no release velocity, so only position decides.
                    boolean stayOpen = Math.abs(above.getTranslationX()) > Math.abs(openTranslation()) / 2;
                    slideTo(stayOpen ? openTranslation() : 0, stayOpen);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        dragging = false;
        tracking = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
