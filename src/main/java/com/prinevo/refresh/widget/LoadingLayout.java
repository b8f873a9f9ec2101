package com.prinevo.refresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinevo.refresh.listener.ILoadingLayout;

/**
 * Base of the header and footer of a pull-to-refresh view. A subclass builds the content in
 * createLoadingView and shows each state in the matching on* hook; this class keeps the state and
 * the content size.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {
    private final View container;
    private State state = State.NONE;
    private State previousState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        container = createLoadingView(context, attrs);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds the content shown for every state.
     */
    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /**
     * Shows or hides the content. A hidden layout takes no height.
     */
    public void show(boolean show) {
        container.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows when the content was last refreshed; layouts without such a line ignore it.
     */
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public void setState(State state) {
        if (this.state != state) {
            previousState = this.state;
            this.state = state;
            onStateChanged(state, previousState);
        }
    }

    @Override
    public State getState() {
        return state;
    }

    public State getPreviousState() {
        return previousState;
    }

    @Override
    public int getContentSize() {
        int height = container.getHeight();
        return height > 0 ? height : container.getMeasuredHeight();
    }

    @Override
    public void onPull(float scale) {
    }

    protected void onStateChanged(State state, State oldState) {
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            default:
                break;
        }
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
