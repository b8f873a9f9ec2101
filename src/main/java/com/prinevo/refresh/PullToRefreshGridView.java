/*
 * Pull-to-refresh grid that can also load more when scrolled to the end. The class registers
 * itself as the grid's scroll listener and passes both scroll callbacks on to an optional outside
 * listener; with scroll loading enabled, an idle or fling state at the bottom starts refreshing
 * unless the footer says there is no more data. A lazily created footer follows the states RESET,
 * REFRESHING and NO_MORE_DATA, set by reset, onRefreshing and setHasMoreData.
 */
package com.prinevo.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;

import com.prinevo.refresh.listener.ILoadingLayout;
import com.prinevo.refresh.view.GridViewWithHeaderAndFooter;
import com.prinevo.refresh.widget.TALRETROLoadingLayout;
import com.prinevo.refresh.widget.FooterLoadingLayout;
import com.prinevo.refresh.widget.LoadingLayout;

public class PullToRefreshGridView extends
        PullToRefreshBase implements AbsListView.OnScrollListener {
    private GridView gridView;
    private LoadingLayout footerLoadingLayout;
    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshGridView(Context context) {
        this(context, null, 0);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Pull loading starts disabled; end loading here comes from setScrollLoadEnabled and the
        // scroll callbacks.
        setPullLoadEnabled(false);
    }

    private boolean canLoadMore() {
        // With no footer yet there is no NO_MORE_DATA flag, so loading more is allowed.
        return footerLoadingLayout == null || footerLoadingLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    protected GridView createGridView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context);
        // Kept for the top, bottom and footer code; registering this class is what routes scroll
        // events through onScrollStateChanged.
        this.gridView = gridView;
        gridView.setOnScrollListener(this);
        return gridView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isAtTop();
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new TALRETROLoadingLayout(context);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isAtBottom();
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createGridView(context, attrs);
    }

    @Override
    public void reset() {
        super.reset();
        // Also returns the scroll footer to RESET, undoing REFRESHING or NO_MORE_DATA.
        if (footerLoadingLayout != null)
            footerLoadingLayout.setState(ILoadingLayout.State.RESET);
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        // With scroll loading on, the footer added to the grid replaces the base's footer.
        return isScrollLoadEnabled() ? footerLoadingLayout
                : super.getFooterLoadingLayout();
    }

    @Override
    protected void onRefreshing() {
        super.onRefreshing();
        if (footerLoadingLayout != null)
            footerLoadingLayout.setState(ILoadingLayout.State.REFRESHING);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (isScrollLoadEnabled()) {
            if (canLoadMore()) {
                // Checked on IDLE and FLING, not TOUCH_SCROLL, so a drag alone does not start
                // loading; the bottom test is isAtBottom via isReadyForPullEnd.
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ||
                        state == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    boolean atBottom = isReadyForPullEnd();
                    if (atBottom) {
                        onRefreshing();
                    }
                }
            }
        }
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, state);
    }

    /**
     * @param hasMore 表示是否还有更多数据，当 hasMore 为false时，底部会显示 没有更多信息
     */
    public void setHasMoreData(boolean hasMore) {
        // Only false acts; true changes nothing, and NO_MORE_DATA stays until reset. Both the
        // field footer and getFooterLoadingLayout's result are set, the same object when scroll
        // loading is on.
        if (!hasMore) {
            if (footerLoadingLayout != null) {
                footerLoadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
            LoadingLayout tmpView = getFooterLoadingLayout();
            if (tmpView != null) {
                tmpView.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        super.setScrollLoadEnabled(scrollLoadEnabled);
        if (scrollLoadEnabled) {
            // Add Footer ...
            if (footerLoadingLayout == null)
                footerLoadingLayout = new FooterLoadingLayout(getContext());
            // Only a GridViewWithHeaderAndFooter can take the footer; the parent check stops a
            // second enable from adding it twice.
            if (gridView instanceof GridViewWithHeaderAndFooter) {
                GridViewWithHeaderAndFooter gridViewHeader = (GridViewWithHeaderAndFooter) gridView;
                if (footerLoadingLayout.getParent() == null)
                    gridViewHeader.addFooterView(footerLoadingLayout, null, false);
                footerLoadingLayout.show(true);
            }
        } else {
            if (footerLoadingLayout != null)
                footerLoadingLayout.show(false);
        }
    }

    /**
     * 判断是否到了最顶部
     */
    private boolean isAtTop() {
        Adapter adapter = gridView.getAdapter();

        // An empty or missing adapter counts as being at the top.
        if (null == adapter || adapter.isEmpty()) {
            return true;
        } else {
            final int top;
            if (gridView.getChildCount() > 0) {
                top = gridView.getChildAt(0).getTop();
            } else {
                top = 0;
            }
            // The top is reached when the first position is visible and its child starts at or
            // below the grid's top edge.
            return gridView.getFirstVisiblePosition() == 0 && top >= 0;
        }
    }

    /**
     * 判断是否到了最底部
     */
    private boolean isAtBottom() {

        // 得到适配器
        Adapter adapter = gridView.getAdapter();

        // An empty or missing adapter counts as being at the bottom too, so both pulls are ready.
        if (null == adapter || adapter.isEmpty()) {
            return true;

        } else {

            // 最后一个条目的位置
            final int lastItemPosition = adapter.getCount() - 1;
            // 最后一个可见的条目
            final int lastVisiblePosition = gridView.getLastVisiblePosition();

            // Accepts the last or next-to-last position being visible; e.g. with 10 items,
            // lastItemPosition is 9 and a last visible position of 8 passes.
            if (lastVisiblePosition >= lastItemPosition - 1) {

                // Index among the children of that last visible position, capped at the child
                // count; e.g. first 4, last 9, six children gives min(5, 5) = 5.
                final int childIndex = Math.min(lastVisiblePosition - gridView.getFirstVisiblePosition(),
                        gridView.getChildCount() - 1);
                final View lastVisibleChild = gridView.getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    // At the bottom once that child's bottom does not exceed the grid's
                    // getBottom(); a null child falls through to false.
                    return lastVisibleChild.getBottom() <= gridView.getBottom();
                }
            }
        }
        return false;
    }
}
