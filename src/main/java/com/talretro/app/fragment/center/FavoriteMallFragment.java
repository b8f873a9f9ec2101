/*
 * Lists the malls the user follows above the feed loaded by LovelyFragment, opens a mall, and lets
 * one be unfollowed. requestList sends pageNum and a page size of 100. onResult places the malls
 * at the head of the shared adapter and mirrors them in items. cancelFollow stores the tapped
 * index in position, and the MallFollowResp removes that index from both lists. No RefreshEvent
 * subscription exists here, so the list reloads only through init or pull-down.
 */
package com.talretro.app.fragment.center;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.business.ShoppingCenterFragment;
import com.talretro.app.fragment.home.TitleInfo;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.MallFollowReq;
import com.work.api.open.model.MallFollowResp;
import com.work.api.open.model.SelectUserFollowMallReq;
import com.work.api.open.model.SelectUserFollowMallResp;
import com.work.api.open.model.client.OpenBusinessDistrictMap;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏商城
 */

public class FavoriteMallFragment extends LovelyFragment {
    /**
     * Index of the mall whose unfollow request is pending; cancelFollow writes it and onResult
     * consumes it.
     */
    private int position;
    @Override
    protected void requestList() {
        super.requestList();
        SelectUserFollowMallReq collectionProductListReq=new SelectUserFollowMallReq();
        // LovelyFragment calls requestList only right after resetting pageNum to 1, so this sends
        // page 1.
        collectionProductListReq.setPageNum(pageNum);
        collectionProductListReq.setPageSize(100);
        StoreProductApi.getInstance().selectUserFollowMall(collectionProductListReq,this);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // LovelyFragment.onInitValue has already triggered one refresh before this call.
        triggerRefresh();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        setEmptyLayout(R.layout.empty_collect);
        // The shared empty layout's tips view gets the mall-specific message.
        TextView tips=(TextView) getEmptyView().findViewById(R.id.tips);
        tips.setText("您还没有收藏的商城哦~");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Empties the adapter before the base handler, which clears it again and sends both the
        // list and feed requests.
        adapter.clearData();
        super.onPullDownToRefresh(refreshView);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()){
            if (response instanceof SelectUserFollowMallResp){
                List<OpenBusinessDistrictMap> openBusinessDistrictMapList=((SelectUserFollowMallResp) response).getBusinessDistrictMaps();
                // Rebuilt on each list response, so items holds only the malls of the latest
                // response in adapter order.
                items=new ArrayList<>();
                if (openBusinessDistrictMapList.size()>0){
                    for (OpenBusinessDistrictMap item:openBusinessDistrictMapList){
                        // Type 6 full-width rows (span 2 of the two-span grid).
                        item.setItemType(6);
                        item.setSpanSize(2);
                    }
                    // Inserted at index 0, ahead of any feed products already appended.
                    adapter.addData(0,openBusinessDistrictMapList);
                    items.addAll(openBusinessDistrictMapList);
                }else {
                    // With no malls, a type 4 row takes index 0 and items stays empty.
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
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });
            }else if (response instanceof MallFollowResp){
                // Adapter and items share indices because the malls start at adapter index 0.
                // Removal runs only after a success response.
                adapter.remove(position);
                items.remove(position);
                // Removing the last mall inserts the same type 4 row an empty list response shows.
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

    //打开商城
    public void openMall(OpenBusinessDistrictMap data) {
        // Passes the mall's id and display name to ShoppingCenterFragment under these two keys.
        Bundle bundle=new Bundle();
        bundle.putString("mapId",data.getMapId());
        bundle.putString("mallName", data.getMapName());
        openPage(ShoppingCenterFragment.class, bundle);
    }

    //取消收藏
    public void cancelFollow(OpenBusinessDistrictMap openBusinessDistrictMap,int position){
        // position must be the row's adapter index; it is kept until the MallFollowResp arrives.
        this.position=position;
        MallFollowReq mallFollowReq=new MallFollowReq();
        // Operation 2 with the map id as refId; the confirming MallFollowResp triggers the row
        // removal in onResult.
        mallFollowReq.setOperation(2);
        mallFollowReq.setRefId(openBusinessDistrictMap.getMapId());
        showProgressLoading();
        StoreProductApi.getInstance().mallFollow(mallFollowReq,this);
    }
}
