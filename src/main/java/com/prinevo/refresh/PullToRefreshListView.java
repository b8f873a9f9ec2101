/*
 * Wraps a ListView kept in listView once createRefreshableView builds it; the other methods read
 * that field. Pull readiness is judged from child edges against the list padding. With scroll
 * loading on, a footer is added once and then only shown or hidden. A scroll that goes idle or
 * flings at the list's end starts a load through onRefreshing, which sets the footer to REFRESHING
 * until reset. A NO_MORE_DATA footer blocks further loads.
 */
package com.prinevo.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.prinevo.refresh.listener.ILoadingLayout;
import com.prinevo.refresh.widget.FooterLoadingLayout;
import com.prinevo.refresh.widget.LoadingLayout;
import com.prinevo.refresh.widget.TALRETROLoadingLayout;

/**
 * Pull-down refresh around a ListView. With scroll loading on, a footer row at the end of the list
 * shows the load of the next page, which starts when the list stops at its end.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private ListView listView;
    private LoadingLayout loadMoreFooter;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Pull-up loading is off; the next page comes from scroll loading instead.
        setPullLoadEnabled(false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // Scroll state changes reach onScrollStateChanged below, which starts scroll loads.
        list.setOnScrollListener(this);
        listView = list;
        return list;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new TALRETROLoadingLayout(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (listView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        // At the top only if the first child is fully shown: with paddingTop 8, a top of 8 is
        // ready and a top of 3 is not.
        return first == null || first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (listView.getLastVisiblePosition() < adapter.getCount() - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // At the end only if the last child's bottom lies inside the bottom padding: with height
        // 800 and paddingBottom 0, a bottom of 800 is ready and 820 is not.
        return last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            if (loadMoreFooter == null) {
                loadMoreFooter = new FooterLoadingLayout(getContext());
                // Created and added once, as a non-selectable footer with no data; later calls
                // only show or hide it.
                listView.addFooterView(loadMoreFooter, null, false);
            }
            loadMoreFooter.show(true);
        } else if (loadMoreFooter != null) {
            loadMoreFooter.show(false);
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        return isScrollLoadEnabled() && loadMoreFooter != null ? loadMoreFooter : super.getFooterLoadingLayout();
    }

    @Override
    protected void onRefreshing() {
        super.onRefreshing();
        // The footer shows REFRESHING only for a load, not for a pull-down refresh.
        if (isScrollLoadEnabled() && loadMoreFooter != null && isPullLoading()) {
            loadMoreFooter.setState(ILoadingLayout.State.REFRESHING);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Only a footer left in REFRESHING is reset, so NO_MORE_DATA survives a reset.
        if (loadMoreFooter != null && loadMoreFooter.getState() == ILoadingLayout.State.REFRESHING) {
            loadMoreFooter.setState(ILoadingLayout.State.RESET);
        }
    }

    /**
     * @param hasMoreData false shows "no more data" and stops loading further pages; true allows
     *                    loading again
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

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only if none is running, the list is idle or flinging, it is at its end
        // and the footer does not say NO_MORE_DATA.
        if (isScrollLoadEnabled() && !isPullLoading() && !isPullRefreshing()
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && getFooterLoadingLayout().getState() != ILoadingLayout.State.NO_MORE_DATA
                && isReadyForPullEnd()) {
            onRefreshing();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
