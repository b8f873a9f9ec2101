/*
 * Lists the shops the user has collected above the LovelyFragment feed, opens a shop, and lets a
 * collection be cancelled. requestList asks for page 1 with 100 entries and collect type 1,
 * sending the token from getToken3. onResult places the shops at the head of the shared adapter
 * and keeps items in step. cancelCollectStore records the tapped index in position, and the
 * CollectStoreResp removes that index from both lists. EventBus registration in onInitValue lets a
 * RefreshEvent reload the list until onDestroy unregisters it.
 */
package com.talretro.app.fragment.center;

import android.view.View;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.event.RefreshEvent;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.home.TitleInfo;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi2;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.CollectStoreReq;
import com.work.api.open.model.CollectStoreResp;
import com.work.api.open.model.PageCollectReq;
import com.work.api.open.model.PageCollectResp;
import com.work.api.open.model.client.OpenCollect;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏店铺
 */
public class FavoriteShopFragment extends LovelyFragment {
    /**
     * Index of the shop whose cancel request is pending; cancelCollectStore writes it and onResult
     * reads it, so only the latest cancel is tracked.
     */
    private int position;

    @Override
    protected void requestList() {
        super.requestList();
        PageCollectReq collectReq=new PageCollectReq();
        collectReq.setToken(getToken3());
        // The page is fixed at 1 here rather than taken from the base pageNum field. setPageNum
        // carries 100 and is separate from that field.
        collectReq.setCurrentPage(1);
        collectReq.setPageNum(100);
        collectReq.setCollectType(1);
        OpenApi2.getInstance().pageCollect(collectReq,this);

    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()){
            if (response instanceof PageCollectResp){
                PageCollectResp pageCollectResp=(PageCollectResp) response;
                List<OpenCollect> collects=pageCollectResp.getCollect();
                // Rebuilt on each list response, so items holds only the shops from the latest
                // response, in adapter order.
                items=new ArrayList<>();
                if (collects.size()>0){
                    for (OpenCollect item:collects){
                        // Type 3 full-width rows (span 2 of the two-span grid).
                        item.setItemType(3);
                        item.setSpanSize(2);
                    }
                    // Inserted at index 0, ahead of any feed products the other request has
                    // already appended.
                    adapter.addData(0,collects);
                    items.addAll(collects);
                }else {
                    // With no shops, a type 4 row takes index 0 and items stays empty.
                    TitleInfo titleInfo= new TitleInfo(null,null,0);
                    titleInfo.setItemType(4);
                    titleInfo.setSpanSize(2);
                    adapter.addData(0,titleInfo);
                 }

                // The type 101 row is appended after all current rows in both branches.
                TitleInfo titleInfo= new TitleInfo(null,null,0);
                titleInfo.setItemType(101);
                titleInfo.setSpanSize(2);
                adapter.addData(titleInfo);
                // Posted so the scroll happens after the adapter applies the insertions.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });

            }else if (response instanceof CollectStoreResp){
                // Adapter and items share indices because shops start at adapter index 0. A failed
                // cancel never reaches here, so the row stays.
                adapter.remove(position);
                items.remove(position);
                // Removing the last shop inserts the same type 4 row an empty list response shows.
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

    /**
     * 取消店铺收藏
     */
    public void cancelCollectStore(final OpenCollect data,int position){
        // position must be the row's adapter index, kept until CollectStoreResp arrives.
        this.position=position;
        CollectStoreReq collectStoreReq=new CollectStoreReq();
        collectStoreReq.setToken(getToken3());
        collectStoreReq.setRefId(data.getRefId());
        // Both codes are sent as strings, with the shop's refId identifying the collection to
        // cancel.
        collectStoreReq.setIsType("2");
        collectStoreReq.setCollectType("1");
        showProgressLoading();
        StoreProductApi.getInstance().collectStore(collectStoreReq,this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        setEmptyLayout(R.layout.empty_collect);
        TextView tips=(TextView) getEmptyView().findViewById(R.id.tips);
        tips.setText("您还没有收藏的店铺哦~");
        triggerRefresh();
        // Registered after the refresh is triggered and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionChange(RefreshEvent refreshEvent){
        // Delivered on the main thread, so the refresh can touch the views directly.
        triggerRefresh();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Empties the adapter before the base handler clears it again and resends the list and
        // feed requests.
        adapter.clearData();
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showTitleBar();
    }
    /**
     * 打开店铺
     */
    public void openStore(String storeId){
        // Opens the shop by id with an empty third argument.
        AppHelper.openStore(getContext(),storeId,"");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
