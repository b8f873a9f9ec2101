package com.prinevo.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prinevo.refresh.listener.ILoadingLayout;
import com.prinevo.refresh.widget.FooterLoadingLayout;
import com.prinevo.refresh.widget.LoadingLayout;

/**
 * A vertical layout of header, refreshable view and footer. The header sits above and the footer
 * below the visible area (negative padding); pulling at the top scrolls the header in and
 * releasing it far enough refreshes, pulling at the end does the same with the footer and loads the
 * next page. Subclasses build the refreshable view and tell when it is at its start or end.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Receives the refresh requests and the pull progress of a PullToRefreshBase.
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * The user pulled down far enough (or doPullRefreshing ran): reload from the first page.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * The user pulled up at the end, or scrolled to it with scroll loading on: load the next
         * page.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * @param scrollOffset how far the header or footer is pulled, in pixels
         * @param state        the state the header or footer is now in
         */
        void onPullStateChanged(float scrollOffset, ILoadingLayout.State state);
    }

    /** Pull distance is the finger distance divided by this, so pulling feels heavy. */
    private static final float OFFSET_RATIO = 2.5f;
    /** Duration of the header and footer slide, in ms. */
    private static final int SCROLL_DURATION = 150;

    protected T refreshableView;
    /**
     * Holds the refreshable view and fills the visible height. Empty views and indicators are
     * added on top of the refreshable view here.
     */
    protected FrameLayout refreshableViewWrapper;

    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int headerHeight;
    private int footerHeight;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean scrollLoadEnabled = false;
    private boolean interceptEventEnabled = true;
    private boolean handledTouch = false;
    private float lastMotionY = -1;
    private int touchSlop;
    private ILoadingLayout.State pullDownState = ILoadingLayout.State.NONE;
    private ILoadingLayout.State pullUpState = ILoadingLayout.State.NONE;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, null);
    }

    /**
     * Wraps an existing view instead of building one; a null view is built as usual.
     */
    protected PullToRefreshBase(Context context, T refreshableView) {
        super(context);
        init(context, null, refreshableView);
    }

    private void init(Context context, AttributeSet attrs, T view) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLayout = createLoadingLayout(context, attrs);
        footerLayout = createFooterLoadingLayout(context, attrs);
        refreshableView = view != null ? view : createRefreshableView(context, attrs);
        if (refreshableView.getParent() instanceof ViewGroup) {
            ((ViewGroup) refreshableView.getParent()).removeView(refreshableView);
        }
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (headerLayout != null) {
            addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The weight gives the wrapper whatever the header and footer leave; with the negative
        // padding that is exactly this view's height.
        addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (footerLayout != null) {
            addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured once now so the first layout already hides them.
        measureLoadingLayout(headerLayout);
        measureLoadingLayout(footerLayout);
        refreshLoadingViewsSize();
    }

    /**
     * Builds the view that scrolls its own content, e.g. a RecyclerView.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Builds the header shown while pulling down.
     */
    protected abstract LoadingLayout createLoadingLayout(Context context, AttributeSet attrs);

    /**
     * Builds the footer shown while pulling up or loading the next page.
     */
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context);
    }

    /**
     * True when the refreshable view shows its first line, so a pull down refreshes.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * True when the refreshable view shows its last line, so a pull up loads more.
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled && headerLayout != null;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled && footerLayout != null;
    }

    /**
     * With scroll loading on, reaching the end of the content loads the next page without a pull.
     * Subclasses watch their view's scrolling for it.
     */
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return pullDownState == ILoadingLayout.State.REFRESHING;
    }

    public boolean isPullLoading() {
        return pullUpState == ILoadingLayout.State.REFRESHING;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        if (headerLayout != null) {
            headerLayout.setLastUpdatedLabel(label);
        }
    }

    /**
     * Starts a refresh after the delay as if the user had pulled down: the header slides in (at
     * once when smoothScroll is false) and the listener's onPullDownToRefresh runs.
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
                if (isPullRefreshEnabled()) {
                    smoothScrollTo(-headerHeight, smoothScroll ? SCROLL_DURATION : 0);
                }
            }
        }, delayMillis);
    }

    /**
     * Ends a pull-down refresh: the header slides away and touches are taken again once it has.
     */
    public void onPullDownRefreshComplete() {
        if (isPullRefreshing()) {
            pullDownState = ILoadingLayout.State.RESET;
            notifyPullStateChanged(0, pullDownState);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setInterceptTouchEventEnabled(true);
                    if (headerLayout != null) {
                        headerLayout.setState(ILoadingLayout.State.RESET);
                    }
                }
            }, SCROLL_DURATION);
            resetHeaderLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    /**
     * Ends loading the next page.
     */
    public void onPullUpRefreshComplete() {
        reset();
    }

    /**
     * Puts the pull-up side back to idle after a load: the footer leaves its loading state (a
     * "no more data" footer keeps that) and slides away. Subclasses with a footer of their own
     * reset it as well.
     */
    public void reset() {
        if (isPullLoading()) {
            pullUpState = ILoadingLayout.State.RESET;
            notifyPullStateChanged(0, pullUpState);
            if (footerLayout != null && footerLayout.getState() == ILoadingLayout.State.REFRESHING) {
                footerLayout.setState(ILoadingLayout.State.RESET);
            }
            resetFooterLayout();
        }
    }

    /**
     * Starts loading the next page: the footer shows it and the listener's onPullUpToRefresh
     * runs. Nothing happens while a load runs or once the footer says there is no more data.
     */
    protected void onRefreshing() {
        LoadingLayout footer = getFooterLoadingLayout();
        if (isPullLoading() || (footer != null && footer.getState() == ILoadingLayout.State.NO_MORE_DATA)) {
            return;
        }
        pullUpState = ILoadingLayout.State.REFRESHING;
        notifyPullStateChanged(0, pullUpState);
        if (footerLayout != null) {
            footerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (refreshListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }, SCROLL_DURATION);
        }
    }

    /**
     * Starts a pull-down refresh unless one runs already.
     */
    protected void startRefreshing() {
        if (isPullRefreshing()) {
            return;
        }
        pullDownState = ILoadingLayout.State.REFRESHING;
        notifyPullStateChanged(0, pullDownState);
        if (headerLayout != null) {
            headerLayout.setState(ILoadingLayout.State.REFRESHING);
        }
        if (refreshListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }, SCROLL_DURATION);
        }
    }

    /**
     * Slides the header to where it belongs: shown while refreshing, hidden otherwise.
     */
    protected void resetHeaderLayout() {
        smoothScrollTo(isPullRefreshing() ? -headerHeight : 0, SCROLL_DURATION);
    }

    /**
     * Slides the footer to where it belongs: shown while loading, hidden otherwise.
     */
    protected void resetFooterLayout() {
        smoothScrollTo(isPullLoading() ? footerHeight : 0, SCROLL_DURATION);
    }

    protected void setInterceptTouchEventEnabled(boolean enabled) {
        interceptEventEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interceptEventEnabled || (!isPullRefreshEnabled() && !isPullLoadEnabled())) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            handledTouch = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && handledTouch) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                handledTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading()) {
                    lastMotionY = event.getY();
                    int scrollY = getScrollY();
                    if (isPullRefreshEnabled() && isReadyForPullStart()) {
                        // Pulling down at the top, or pushing back a header that shows.
                        handledTouch = scrollY < 0 || deltaY > 0.5f;
                    } else if (isPullLoadEnabled() && isReadyForPullEnd()) {
                        handledTouch = scrollY > 0 || deltaY < -0.5f;
                    } else {
                        handledTouch = scrollY != 0;
                    }
                }
                break;
            default:
                break;
        }
        return handledTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                handledTouch = false;
                return isPullRefreshEnabled() || isPullLoadEnabled();
            case MotionEvent.ACTION_MOVE: {
                float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                int scrollY = getScrollY();
                if (scrollY < 0 || (scrollY == 0 && deltaY > 0 && isPullRefreshEnabled() && isReadyForPullStart())) {
                    pullHeaderLayout(deltaY / OFFSET_RATIO);
                    handledTouch = true;
                } else if (scrollY > 0 || (scrollY == 0 && deltaY < 0 && isPullLoadEnabled() && isReadyForPullEnd())) {
                    pullFooterLayout(deltaY / OFFSET_RATIO);
                    handledTouch = true;
                } else {
                    handledTouch = false;
                }
                return handledTouch;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!handledTouch) {
                    return false;
                }
                handledTouch = false;
                int scrollY = getScrollY();
                if (scrollY < 0) {
                    if (isPullRefreshEnabled() && pullDownState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else if (!isPullRefreshing()) {
                        pullDownState = ILoadingLayout.State.RESET;
                        headerLayout.setState(ILoadingLayout.State.RESET);
                    }
                    resetHeaderLayout();
                } else if (scrollY > 0) {
                    if (isPullLoadEnabled() && pullUpState == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        onRefreshing();
                    } else if (!isPullLoading()) {
                        pullUpState = ILoadingLayout.State.RESET;
                        if (footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA) {
                            footerLayout.setState(ILoadingLayout.State.RESET);
                        }
                    }
                    resetFooterLayout();
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void pullHeaderLayout(float delta) {
        int newScrollY = Math.min(0, getScrollY() - Math.round(delta));
        scrollTo(0, newScrollY);
        int pulled = -newScrollY;
        if (headerLayout != null && headerHeight != 0) {
            headerLayout.onPull(pulled / (float) headerHeight);
        }
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            pullDownState = pulled > headerHeight ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH;
            headerLayout.setState(pullDownState);
            notifyPullStateChanged(pulled, pullDownState);
        }
    }

    private void pullFooterLayout(float delta) {
        int newScrollY = Math.max(0, getScrollY() - Math.round(delta));
        scrollTo(0, newScrollY);
        if (footerLayout != null && footerHeight != 0) {
            footerLayout.onPull(newScrollY / (float) footerHeight);
        }
        if (isPullLoadEnabled() && !isPullLoading()
                && footerLayout.getState() != ILoadingLayout.State.NO_MORE_DATA) {
            pullUpState = newScrollY > footerHeight ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH;
            footerLayout.setState(pullUpState);
            notifyPullStateChanged(newScrollY, pullUpState);
        }
    }

    private void notifyPullStateChanged(float offset, ILoadingLayout.State state) {
        if (refreshListener != null) {
            refreshListener.onPullStateChanged(offset, state);
        }
    }

    private void smoothScrollTo(int newScrollY, long duration) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        int oldScrollY = getScrollY();
        if (oldScrollY == newScrollY) {
            return;
        }
        if (duration <= 0) {
            scrollTo(0, newScrollY);
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(oldScrollY, newScrollY);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int oldHeader = headerHeight;
        int oldFooter = footerHeight;
        refreshLoadingViewsSize();
        if (oldHeader != headerHeight || oldFooter != footerHeight) {
            // The padding changed inside a layout pass, so the next pass applies it.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Hides header and footer outside the visible area by a negative padding of their heights.
     */
    private void refreshLoadingViewsSize() {
        headerHeight = headerLayout != null ? headerLayout.getContentSize() : 0;
        footerHeight = footerLayout != null ? footerLayout.getContentSize() : 0;
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
    }

    private void measureLoadingLayout(LoadingLayout layout) {
        if (layout != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            layout.measure(unspecified, unspecified);
        }
    }
}
