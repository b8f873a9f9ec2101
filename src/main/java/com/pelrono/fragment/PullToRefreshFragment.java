/*
 * Base fragment that builds and holds one pull-to-refresh view (a recycler list by default, or a
 * web view) and registers itself as that view's refresh listener. Pull-down and pull-up events
 * pass through chains of overridable hooks. It leans on a host PullToRefreshActivity, set in
 * onCreate, onAttachActivity or setHostActivity, to build the recycler view, place the empty view,
 * update the refresh time and apply the has-more flag. Many public methods are aliases that
 * forward to one implementation.
 */
package com.pelrono.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshAgentWebView;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshGridView;
import com.prinevo.refresh.PullToRefreshListView;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.prinevo.refresh.listener.ILoadingLayout;
import com.prinevo.refresh.view.AgentWebViewLoadMore;
import com.pelrono.android.PullToRefreshActivity;

public class PullToRefreshFragment extends BaseHomeFragment implements PullToRefreshBase.OnRefreshListener<View> {

    /**
     * Set in onCreate and onAttachActivity. Every method that uses activity needs it set first.
     */
    public PullToRefreshActivity activity;
    private boolean loadMoreEnabled = true;
    /**
     * Null until newRecyclerView, newAgentWebView or bindRecyclerView runs; the instanceof getters
     * then return null, and refreshWithDelay needs it set.
     */
    private PullToRefreshBase pullToRefreshView;
    private View emptyView;

    public PullToRefreshRecyclerView newRecyclerView( ) {
        return bindRecyclerView(null);
    }

    public PullToRefreshAgentWebView newAgentWebView( ) {
        // Unlike bindRecyclerView, this also sets pull-up loading, using the same scroll-load
        // flag.
        PullToRefreshAgentWebView pullAgent = new PullToRefreshAgentWebView(this);
        pullToRefreshView = pullAgent;
        pullAgent.setOnRefreshListener(this);
        pullAgent.setPullRefreshEnabled(isPullRefreshEnabled());
        pullAgent.setScrollLoadEnabled(isScrollLoadEnabled());
        pullAgent.setPullLoadEnabled(isScrollLoadEnabled());
        return pullAgent;
    }

    public ListView getListView( ) {
        // The activity configures and returns the list; any other view type, or no view yet, gives
        // null.
        return pullToRefreshView instanceof PullToRefreshListView ? activity.configureListView((PullToRefreshListView) pullToRefreshView) : null;
    }

    public GridView getGridView( ) {
        if (pullToRefreshView instanceof PullToRefreshGridView) {
            GridView gridView = (GridView) pullToRefreshView.getRefreshableView();
            gridView.setVerticalScrollBarEnabled(false);
            return gridView;
        }
        return null;
    }

    public RecyclerView getRecyclerView() {
        if (pullToRefreshView instanceof PullToRefreshRecyclerView) {
            RecyclerView recyclerView = ((PullToRefreshRecyclerView) pullToRefreshView).getRefreshableView();
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            return recyclerView;
        }
        return null;
    }


    public AgentWebViewLoadMore getAgentWebView( ) {
        return pullToRefreshView instanceof PullToRefreshAgentWebView ? ((PullToRefreshAgentWebView) pullToRefreshView).getRefreshableView() : null;
    }


    public boolean isEmptyClickEnabled( ) {
        return true;
    }


    public View getEmptyView( ) {
        return emptyView;
    }


    public void triggerRefresh( ) {
        // Starts a refresh after a fixed 500 ms delay.
        refreshWithDelay(500);
    }

    public PullToRefreshBase getPullToRefreshView( ) {
        return pullToRefreshView;
    }


    public void initRefreshView( ) {
        activity.updateRefreshTime(getPullToRefreshView());
    }


    public PullToRefreshRecyclerView bindRecyclerView(RecyclerView recyclerView) {
        // The activity builds the view, so activity must already be set; this replaces any view
        // held before.
        pullToRefreshView = activity.setupRecyclerRefresh(recyclerView);
        pullToRefreshView.setOnRefreshListener(this);
        pullToRefreshView.setPullRefreshEnabled(isPullRefreshEnabled());
        pullToRefreshView.setScrollLoadEnabled(isScrollLoadEnabled());
        return (PullToRefreshRecyclerView) pullToRefreshView;
    }

    @Override
    public void onPullStateChanged(float scrollOffset, ILoadingLayout.State state) {

    }

    public void refreshWithDelay(long delay) {
        // Asks the current view to start a pull-down refresh after delay milliseconds.
        pullToRefreshView.doPullRefreshing(true, delay);
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase pullToRefreshBase) {
        // Enters the pull-down hook chain, which by default ends in the empty onPullDown.
        onPullToRefresh(pullToRefreshBase);

    }

    public void setHostActivity(PullToRefreshActivity activity) {
        this.activity = activity;
    }

    /**
     * 添加EmptyView
     */
    public void setEmptyView(View emptyView) {
        // Only the first successful call takes effect; if the activity returns no container,
        // emptyView stays null and a later call tries again.
        if (this.emptyView == null) {
            // The activity picks the container from whichever of list, grid or recycler view
            // exists; the other getters pass null.
            FrameLayout layout = activity.bindEmptyView(getListView(), getGridView(), getRecyclerView(), getPullToRefreshView(),isScrollLoadEnabled(), emptyView);
            if (layout != null) {
                layout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.emptyView = emptyView;
            }
            // The click listener is attached only once an empty view was actually added.
            if (isEmptyClickEnabled() && getEmptyView() != null) {
                getEmptyView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onEmptyClick();
                    }
                });
            }
        }
    }


    @Override
    public void onPullUpToRefresh(final PullToRefreshBase pullToRefreshBase) {
        // Enters the pull-up hook chain, which by default ends in the empty onPullUp.
        onLoadMore(pullToRefreshBase);
    }


    public void setEmptyLayout(int layoutId) {
        // Inflating with no parent drops the layout's root layout params; setEmptyView gives it
        // MATCH_PARENT in both directions instead.
        setEmptyView(activity.getLayoutInflater().inflate(layoutId, null));
    }


    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // The flag is kept so onResult can apply it again after each response.
        this.loadMoreEnabled = loadMoreEnabled;
        activity.setHasMoreData(pullToRefreshView,loadMoreEnabled);
    }

    public boolean isScrollLoadEnabled() {
        return true;
    }


    public void setHasMoreData2(boolean moreData) {
        // The getters used as type tests also change the view, such as hiding scroll bars or
        // having the activity configure the list.
        if (getListView() != null) {
            ((PullToRefreshListView) getPullToRefreshView()).setHasMoreData(moreData);
        } else if (getGridView() != null) {
            ((PullToRefreshGridView) getPullToRefreshView()).setHasMoreData(moreData);
        } else if (getRecyclerView() != null) {
            ((PullToRefreshRecyclerView) getPullToRefreshView()).setHasMoreData(moreData);
        }
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }

    public void onEmptyClick() {
        triggerRefresh();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a PullToRefreshActivity.
        activity = (PullToRefreshActivity) getActivity();
    }

    @Override
    public void onAttachActivity(Activity context) {
        super.onAttachActivity(context);
        activity = (PullToRefreshActivity) context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // After each response the activity handles it, then the refresh time is updated and the
        // stored has-more flag is applied again.
        super.onResult(request, response);
        activity.onResult(request, response);
        activity.updateRefreshTime(pullToRefreshView);
        setLoadMoreEnabled(loadMoreEnabled);
    }

    /*
     * Pull-down hooks. The pages name this hook in several ways; each one passes on to the next
     * unless a page overrides it, so whichever name a page overrides is the one that runs.
     */

    public void onPullToRefresh(PullToRefreshBase refreshView) {
        onRefresh(refreshView);
    }

    public void onRefresh(PullToRefreshBase refreshView) {
        onPullDownRefresh(refreshView);
    }

    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        onPullRefresh(refreshView);
    }

    public void onPullRefresh(PullToRefreshBase refreshView) {
        onPullDown(refreshView);
    }

    /**
     * End of the pull-down chain; it does nothing unless a page overrides it.
     */
    public void onPullDown(PullToRefreshBase refreshView) {

    }

    /*
     * Pull-up (load more) hooks, passed on in the same way.
     */

    public void onLoadMore(PullToRefreshBase refreshView) {
        onPullUpLoadMore(refreshView);
    }

    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        onPullUpToLoadMore(refreshView);
    }

    public void onPullUpToLoadMore(PullToRefreshBase refreshView) {
        onPullUp(refreshView);
    }

    /**
     * End of the pull-up chain; it does nothing unless a page overrides it.
     */
    public void onPullUp(PullToRefreshBase refreshView) {

    }

    /**
     * The page's pull-to-refresh list, built by the first call; later calls return the same view.
     */
    public PullToRefreshBase getRefreshView() {
        // Builds a recycler view on first use through the activity.
        if (pullToRefreshView == null) {
            newRecyclerView();
        }
        return pullToRefreshView;
    }

    /**
     * This alias and the create methods below all return the view built on first use.
     */
    public PullToRefreshBase getPullRefreshView() {
        return getRefreshView();
    }

    public PullToRefreshBase getRefreshLayout() {
        return getRefreshView();
    }

    public View createRefreshListView() {
        return getRefreshView();
    }

    public View createPullRefreshView() {
        return getRefreshView();
    }

    public View createRecyclerContentView() {
        return getRefreshView();
    }

    public View createContentView() {
        return getRefreshView();
    }

    public AgentWebViewLoadMore createAgentWebView() {
        // Creates nothing; returns null unless newAgentWebView was called before.
        return getAgentWebView();
    }

    public void attachActivity(PullToRefreshActivity activity) {
        setHostActivity(activity);
    }

    public void autoRefresh() {
        triggerRefresh();
    }

    /**
     * Ends a running pull in either direction.
     */
    public void stopRefresh() {
        // Passes the current view to the activity's updateRefreshTime.
        initRefreshView();
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    public void setHasMoreData(boolean hasMore) {
        setLoadMoreEnabled(hasMore);
    }

    /**
     * Turns pull-down refresh and loading more on or off.
     */
    public void setPullEnabled(boolean pullRefresh, boolean loadMore) {
        PullToRefreshBase refreshView = getPullToRefreshView();
        // Does nothing before a view is built; for a web view, pull-up loading is not changed
        // here.
        if (refreshView != null) {
            refreshView.setPullRefreshEnabled(pullRefresh);
            refreshView.setScrollLoadEnabled(loadMore);
        }
    }

    /**
     * Same as setEmptyLayout, so only the first successful empty view is kept.
     */
    public void setEmptyView(int layoutId) {
        setEmptyLayout(layoutId);
    }

}
