/*
 * Base for the favourites lists: a two-column grid whose adapter subclasses share, plus a paged
 * "what you like" product feed appended below whatever a subclass inserts. Pull-down resets
 * pageNum to 1, empties the adapter, calls the requestList hook and then requests the first feed
 * page. Pull-up only advances pageNum and requests the next feed page. Each successful feed
 * response appends half-width items and, after the next layout pass, posts a Counter with an
 * estimated content height on EventBus. A failed feed page past the first rolls pageNum back so
 * the next pull-up asks for it again.
 */
package com.talretro.app.fragment.center;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talretro.app.R;
import com.talretro.app.adapter.FavoriteAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.model.Counter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.DividerDecoration;
import com.prinevo.refresh.divider.SpaceDividerDecoration;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.ProductWhatYouLikeReq;
import com.work.api.open.model.ProductWhatYouLikeResp;
import com.work.api.open.model.client.MultipleModel;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我喜欢的界面
 */

public class LovelyFragment extends BaseFragment {
    /**
     * Shared with subclasses, which insert their rows at index 0 while feed products are appended
     * at the end.
     */
    protected FavoriteAdapter adapter;
    /**
     * Feed page number, starting at 1. FavoriteMallFragment also sends it in its list request,
     * right after it is reset to 1.
     */
    protected int pageNum = 1;
    /**
     * Filled only by subclasses, with their own entries in adapter order; this class never reads
     * it.
     */
    protected List<MultipleModel> items;
    protected RecyclerView recyclerView;

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Created before the two decorations below, which take it as their provider.
        adapter = new FavoriteAdapter(null, this);
        // Two spans per row; models set span size 2 or 1 against this count.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(activity,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(activity)
                .provider(adapter)
                .colorResId(R.color.bg_content)
                .sizeResId(R.dimen.item_divider)
                .build());

        recyclerView.addItemDecoration(new SpaceDividerDecoration.SpaceDividerBuilder(activity)
                .provider(adapter)
                .colorResId(R.color.bg_content)
                .sizeResId(R.dimen.item_divider)
                .build());
        // An isProduct argument turns off nested scrolling and skips the float menu. Without it,
        // or with no arguments at all, the float menu is shown.
        if (getArguments() != null) {
            if (getArguments().getString("isProduct")!=null){
                recyclerView.setNestedScrollingEnabled(false);
            }else {
                showFloatMenu();
            }
        } else {
            showFloatMenu();
        }
        // Subclasses that call triggerRefresh again after super.onInitValue start a second
        // refresh.
        triggerRefresh();
    }

    /**
     * Hook for a subclass's own list request. It is called from onPullDownToRefresh after pageNum
     * is reset and does nothing here.
     */
    protected void requestList() {

    }

    @Override
    public void onInitView() {
        super.onInitView();
        recyclerView = getRecyclerView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Reset before requestList, so subclasses that read pageNum ask for page 1.
        pageNum = 1;
        // The backing list is cleared and the adapter notified before either request goes out, so
        // both responses fill an empty adapter.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        requestList();
        // The feed's first page is requested on every pull-down, after the subclass request.
        loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Pull-up pages only the feed; subclass lists are not reloaded here.
        pageNum++;
        loadProducts();
    }

    private void loadProducts() {
        ProductWhatYouLikeReq request = new ProductWhatYouLikeReq();
        request.setPageNum(pageNum);
        StoreProductApi.getInstance().productWhatYouLike(request, this);
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return false;
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof ProductWhatYouLikeResp) {
                List<OpenProduct> productList = ((ProductWhatYouLikeResp) response).getProducts();
                if (productList.size()>0){
                 for (OpenProduct item:productList){
                     // Type 100 with span 1 puts two feed products side by side in the two-span
                     // grid.
                     item.setItemType(100);
                     item.setSpanSize(1);
                 }
                 adapter.addData(productList);
                 }
                // The listener waits for the layout that includes the new items, so the first
                // child has a measured height. It removes itself after one run, so each response
                // posts at most one Counter.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Counter counter=new Counter();
                        // First child height times rows, where rows is half the adapter size
                        // rounded down. Example: a child 300 px tall with 9 rows gives 300 × 4 =
                        // 1200. With no child laid out the count is 0.
                        View firstChild = recyclerView.getChildAt(0);
                        counter.setCount(firstChild == null ? 0 : firstChild.getHeight()*(adapter.getData().size()/2));
                        EventBus.getDefault().post(counter);
                        recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                // An empty page marks the end of the feed.
                setHasMoreData2(!productList.isEmpty());
             }
                    } else if (request instanceof ProductWhatYouLikeReq && pageNum > 1) {
                        pageNum--;
                    }

    }
}
