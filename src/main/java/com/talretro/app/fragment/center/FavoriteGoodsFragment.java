/*
 * Shows the user's favourite products above the recommended-product feed that LovelyFragment
 * loads, and lets a favourite be removed. requestList asks for 100 favourites, and onResult
 * inserts them at the head of the shared adapter while mirroring them in items. Because of that
 * mirroring, an adapter index and an items index name the same favourite. cancelCollect records
 * the tapped index in position before sending its request, and the matching response removes that
 * index from both lists. A RefreshEvent posted on EventBus reloads the list from init until
 * onDestroy.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.event.RefreshEvent;
import com.talretro.app.fragment.home.TitleInfo;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi2;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.CollectProductReq;
import com.work.api.open.model.CollectProductResp;
import com.work.api.open.model.CollectionProductListReq;
import com.work.api.open.model.CollectionProductListResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商品收藏界面
public class FavoriteGoodsFragment extends LovelyFragment {
    /**
     * Index of the favourite whose cancel request is pending. cancelCollect writes it and onResult
     * reads it when CollectProductResp arrives, so only the latest cancel is tracked.
     */
    private int position;

    @Override
    protected void requestList() {
        super.requestList();
        CollectionProductListReq collectionProductListReq=new CollectionProductListReq();
        // Only the page size is set; pull-up paging in LovelyFragment advances the recommendation
        // feed, not this list.
        collectionProductListReq.setPageSize(100);
        OpenApi2.getInstance().getCollectionProductList(collectionProductListReq,this);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        setEmptyLayout(R.layout.empty_collect);
        TextView tips=(TextView) getEmptyView().findViewById(R.id.tips);
        tips.setText("您还没有收藏的商品哦~");
        // Registered after the empty view is ready and unregistered in onDestroy, so RefreshEvents
        // reload the list for the fragment's whole life after init.
        EventBus.getDefault().register(this);
        triggerRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionChange(RefreshEvent refreshEvent){
        triggerRefresh();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Empties the adapter before LovelyFragment's handler runs, which clears it again, resets
        // pageNum and sends both the favourites and feed requests.
        adapter.clearData();
        super.onPullDownToRefresh(refreshView);
    }

    //取消收藏
    public void cancelCollect(final OpenProduct data,int position){
        // position must be the row's adapter index, which equals its index in items because
        // favourites start at adapter index 0. It is stored so onResult can drop the row once the
        // server confirms.
        this.position=position;
        CollectProductReq collectProductReq=new CollectProductReq();
        collectProductReq.setIsType(0);
        collectProductReq.setProductId(data.getProductId());
        showProgressLoading();
        StoreProductApi.getInstance().collectProduct(collectProductReq,this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // super handles ProductWhatYouLikeResp and rolls pageNum back on a failed feed page; this
        // override handles the favourites and cancel responses and toasts any failure message.
        super.onResult(request, response);
        if (response.isSuccess()){
            if (response instanceof CollectionProductListResp){
                List<OpenProduct> openProducts=((CollectionProductListResp) response).getProducts();
                // Rebuilt on each list response, so items holds only the favourites of the latest
                // response, in insertion order.
                items=new ArrayList<>();
                if (openProducts.size()>0){
                    for (OpenProduct item:openProducts){
                        // Span 2 of the two-span grid built in LovelyFragment, against span 1 for
                        // feed products.
                        item.setItemType(0);
                        item.setSpanSize(2);
                    }
                    // Inserted at index 0, so favourites sit ahead of any feed products that the
                    // other request has already appended.
                    adapter.addData(0,openProducts);
                    items.addAll(openProducts);
                }else {
                    // With no favourites, a type 4 row takes index 0 instead and items stays
                    // empty.
                    TitleInfo titleInfo= new TitleInfo(null,null,0);
                    titleInfo.setItemType(4);
                    titleInfo.setSpanSize(2);
                    adapter.addData(0,titleInfo);
                }

                // Appended after everything currently in the adapter, in both the empty and
                // non-empty case.
                TitleInfo titleInfo= new TitleInfo(null,null,0);
                titleInfo.setItemType(101);
                titleInfo.setSpanSize(2);
                adapter.addData(titleInfo);
                // Posted so the scroll runs after the adapter change is applied, bringing the head
                // rows into view.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });
            } else if (response instanceof CollectProductResp){
                // The same index is used in both lists, and removal happens only on a success
                // response, so a failed cancel leaves the row in place.
                adapter.remove(position);
                items.remove(position);
                // Removing the last favourite inserts the same type 4 row that an empty list
                // response shows.
                if (items.size()==0){
                    TitleInfo titleInfo= new TitleInfo(null,null,0);
                    titleInfo.setItemType(4);
                    titleInfo.setSpanSize(2);
                    adapter.addData(0,titleInfo);
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollToPosition(0);
                        }
                    });

                }
            }
        }else {
            ToastUtil.showText(activity,response.getMessage());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        activity.showTitleBar();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitValue.
        EventBus.getDefault().unregister(this);
    }
}
