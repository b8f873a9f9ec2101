/*
 * Base screen for pages that show a list, grid or recycler inside a pull-to-refresh container. The
 * container is held in refreshView; setupRecyclerRefresh builds a recycler one with this screen as
 * its refresh listener, and the typed getters return the inner view only when the container is of
 * that kind. An empty view can be placed over the inner view and clicked to reload. Each network
 * result ends the pull-down and pull-up states, stamps the refresh time and reapplies the stored
 * has-more flag.
 */
package com.pelrono.android;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshGridView;
import com.prinevo.refresh.PullToRefreshListView;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.prinevo.refresh.listener.ILoadingLayout;
import com.prinevo.refresh.view.RecyclerViewWithEmptyAndLoadMore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PullToRefreshActivity extends BaseHomeActivity implements PullToRefreshBase.OnRefreshListener {
    /**
     * Assigned in setupRecyclerRefresh; startRefresh and the has-more methods need it set first.
     */
    private PullToRefreshBase refreshView;
    private View emptyView;
    /**
     * Last value given to updateHasMoreData, applied again after each network result.
     */
    private boolean hasMoreData = true;

    /**
     * Each call builds a new recycler container and replaces refreshView.
     */
    public PullToRefreshRecyclerView getPullRecyclerView() {
        return setupRecyclerRefresh(null);
    }

    /**
     * Also turns off the scrollbar and header and footer dividers each time it is called.
     */
    public ListView getListView() {
        ListView listView = null;
        if (refreshView instanceof PullToRefreshListView) {
            listView = configureListView((PullToRefreshListView) refreshView);
        }
        return listView;
    }

    public GridView getGridView() {
        GridView gridView = null;
        if (refreshView instanceof PullToRefreshGridView) {
            gridView = (GridView) refreshView.getRefreshableView();
            gridView.setVerticalScrollBarEnabled(false);
        }
        return gridView;
    }

    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = null;
        if (refreshView instanceof PullToRefreshRecyclerView) {
            recyclerView = ((PullToRefreshRecyclerView) refreshView).getRefreshableView();
        }
        return recyclerView;
    }

    public boolean isEmptyViewClickable() {
        return true;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void refreshDelayed() {
        startRefresh(100);
    }

    public PullToRefreshBase getRefreshView() {
        return refreshView;
    }

    /**
     * Gives the empty view to each non-null inner view and returns the parent of the last one,
     * which must be a FrameLayout or the cast fails; with all three null it returns null.
     */
    public FrameLayout bindEmptyView(ListView listView, GridView gridView, RecyclerView recyclerView, PullToRefreshBase refreshView, boolean loadMoreEnabled, View emptyView) {
        FrameLayout emptyLayout = null;
        if (listView != null) {
            listView.setEmptyView(emptyView);
            emptyLayout = (FrameLayout) listView.getParent();
        }
        if (gridView != null) {
            gridView.setEmptyView(emptyView);
            emptyLayout = (FrameLayout) gridView.getParent();
        }
        if (recyclerView != null) {
            if (recyclerView instanceof RecyclerViewWithEmptyAndLoadMore) {
                ((RecyclerViewWithEmptyAndLoadMore) recyclerView).setEmptyView(emptyView);
            }
            emptyLayout = (FrameLayout) recyclerView.getParent();
        }
        return emptyLayout;
    }

    public ListView configureListView(PullToRefreshListView listView) {
        ListView list = listView.getRefreshableView();
        list.setVerticalScrollBarEnabled(false);
        list.setFooterDividersEnabled(false);
        list.setHeaderDividersEnabled(false);
        return list;
    }

    public PullToRefreshRecyclerView setupRecyclerRefresh(RecyclerView recycler) {
        refreshView = new PullToRefreshRecyclerView(this, recycler);
        refreshView.setOnRefreshListener(this);
        refreshView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        refreshView.setPullRefreshEnabled(isPullRefreshEnabled());
        refreshView.setScrollLoadEnabled(isScrollLoadEnabled());
        ((PullToRefreshRecyclerView) refreshView).setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().pause();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        return (PullToRefreshRecyclerView) refreshView;
    }

    /**
     * Acts only until an empty view is attached. The view is added full size to the inner view's
     * FrameLayout parent; with no parent found it is not stored, so a later call can try again,
     * and click-to-reload is skipped because getEmptyView is still null.
     */
    public void setEmptyView(View view) {
        if (emptyView == null) {
            FrameLayout emptyLayout = bindEmptyView(getListView(), getGridView(), getRecyclerView(),
                    getRefreshView(), isScrollLoadEnabled(), view);
            if (emptyLayout != null) {
                emptyLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                emptyView = view;
            }
            if (isEmptyViewClickable() && getEmptyView() != null) {
                getEmptyView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                });
            }
        }
    }

    public void reload() {
        refreshDelayed();
    }

    @Override
    public void onPullStateChanged(float scrollOffset, ILoadingLayout.State state) {

    }

    /**
     * Dismisses the tips popup and starts a refresh as if pulled, after the given delay; reload
     * uses 100.
     */
    public void startRefresh(long delay) {
        tipsPopup.dismiss();
        refreshView.doPullRefreshing(true, delay);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Stores the flag so onResult can reapply it, then applies it to the current container.
     */
    public void updateHasMoreData(boolean loadMoreEnabled) {
        hasMoreData = loadMoreEnabled;
        setHasMoreData(refreshView, loadMoreEnabled);
    }

    /**
     * Same effect as setHasMoreData on the current container, found through the typed getters, but
     * the flag is not stored.
     */
    public void applyHasMoreData(boolean more) {
        if (getListView() != null) {
            ((PullToRefreshListView) getRefreshView()).setHasMoreData(more);
        } else if (getGridView() != null) {
            ((PullToRefreshGridView) getRefreshView()).setHasMoreData(more);
        } else if (getRecyclerView() != null) {
            ((PullToRefreshRecyclerView) getRefreshView()).setHasMoreData(more);
        }
    }

    public void setHasMoreData(PullToRefreshBase refreshView, boolean moreData) {
        if (refreshView instanceof PullToRefreshListView) {
            ((PullToRefreshListView) refreshView).setHasMoreData(moreData);
        }
        if (refreshView instanceof PullToRefreshGridView) {
            ((PullToRefreshGridView) refreshView).setHasMoreData(moreData);
        }
        if (refreshView instanceof PullToRefreshRecyclerView) {
            ((PullToRefreshRecyclerView) refreshView).setHasMoreData(moreData);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Ends both refresh states and shows the current time of day as the last update, for example
     * 14:05:09.
     */
    public void updateRefreshTime(PullToRefreshBase refreshView) {
        if (refreshView != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String date = formatter.format(new Date());
            refreshView.onPullDownRefreshComplete();
            refreshView.onPullUpRefreshComplete();
            refreshView.setLastUpdatedLabel(date);
        }
    }

    /**
     * Inflates the layout only when no empty view is attached yet.
     */
    public void setEmptyViewLayout(int emptyLayout) {
        if (emptyView == null) {
            setEmptyView(getLayoutInflater().inflate(emptyLayout, null));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Override to return false to turn off loading more on scroll; read when the recycler
     * container is built.
     */
    public boolean isScrollLoadEnabled() {
        return true;
    }

    @Override
    public void onResult(RequestWork request, ResponseWork wrapper) {
        // The base handling (hiding the overlay, error toast) runs before the refresh states are
        // ended.
        super.onResult(request, wrapper);
        updateRefreshTime(refreshView);
        updateHasMoreData(hasMoreData);

    }

    /**
     * Override to return false to turn off pull-down refresh; read when the recycler container is
     * built.
     */
    public boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * A list of items to choose from; the listener hears the click after the list has closed.
     */
    public com.flyco.dialog.widget.ActionSheetDialog showItemDialog(String[] items, com.flyco.dialog.listener.OnOperItemClickL listener) {
        return showListDialogFromItems(items, listener);
    }
}
