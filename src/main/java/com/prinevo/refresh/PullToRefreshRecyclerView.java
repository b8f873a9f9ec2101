package com.prinevo.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.prinevo.refresh.listener.ILoadingLayout;
import com.prinevo.refresh.view.RecyclerViewWithEmptyAndLoadMore;
import com.prinevo.refresh.widget.LoadingLayout;
import com.prinevo.refresh.widget.TALRETROLoadingLayout;

/**
 * Pull-down refresh around a RecyclerView. The next page loads when the list is scrolled to its
 * end (scroll loading); the footer slides in below the list while it loads.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    private RecyclerView.OnScrollListener scrollListener;

    public PullToRefreshRecyclerView(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Wraps the given RecyclerView; null builds a RecyclerViewWithEmptyAndLoadMore with a vertical
     * LinearLayoutManager.
     */
    public PullToRefreshRecyclerView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        init();
    }

    private void init() {
        // Loading is driven by scrolling, not by pulling up.
        setPullLoadEnabled(false);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    loadMoreIfAtEnd();
                }
                if (scrollListener != null) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    private void loadMoreIfAtEnd() {
        if (isScrollLoadEnabled() && hasMoreData() && !isPullLoading() && !isPullRefreshing()
                && isReadyForPullEnd()) {
            onRefreshing();
        }
    }

    private boolean hasMoreData() {
        LoadingLayout footer = getFooterLoadingLayout();
        return footer == null || footer.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerViewWithEmptyAndLoadMore(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new TALRETROLoadingLayout(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter == null || adapter.getItemCount() == 0 || !recyclerView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter == null || adapter.getItemCount() == 0 || !recyclerView.canScrollVertically(1);
    }

    @Override
    protected void onRefreshing() {
        super.onRefreshing();
        // A scroll-started load has no pull that showed the footer, so it slides in here.
        resetFooterLayout();
    }

    /**
     * @param hasMoreData false shows "no more data" in the footer and stops loading further pages;
     *                    true allows loading again
     */
    public void setHasMoreData(boolean hasMoreData) {
        LoadingLayout footer = getFooterLoadingLayout();
        if (footer == null) {
            return;
        }
        if (!hasMoreData) {
            footer.setState(ILoadingLayout.State.NO_MORE_DATA);
        } else if (footer.getState() == ILoadingLayout.State.NO_MORE_DATA) {
            footer.setState(ILoadingLayout.State.RESET);
        }
    }

    /**
     * Receives the RecyclerView's scroll events; the scroll-load check runs before it.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void completePullDownRefresh() {
        onPullDownRefreshComplete();
    }

    public void completePullUpRefresh() {
        onPullUpRefreshComplete();
    }
}
