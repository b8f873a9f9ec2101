/*
 * Shows stores near the device's location in a two-column grid, fetched page by page from
 * StoreProductApi. Pull-down resets to page 1 and pull-up advances the page before requesting.
 * onResult reads the shared pageNum to decide whether to replace or append, so pageNum must still
 * hold the requested page when the response arrives.
 */
package com.talretro.app.fragment.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talretro.app.R;
import com.talretro.app.factory.LocationHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.GridItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SelectRangeStoreInfoReq;
import com.work.api.open.model.SelectRangeStoreInfoResp;

public class GoodStoreMoreFragment extends BaseFragment {

    private StoreAdapter storeAdapter;
    private RecyclerView storeRecyclerView;

    /**
     * Page being requested, starting at 1; it is changed before each request and read again in
     * onResult.
     */
    private int pageNum = 1;
    /**
     * Each request asks for 20 stores.
     */
    private int pageSize = 20;

    @Override
    public void onPullDownRefresh(PullToRefreshBase base) {
        super.onPullDownRefresh(base);
        this.pageNum = 1;
        requestStores();
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase base) {
        super.onPullUpLoadMore(base);
        // The page is advanced before the request, so a failed load has to step it back in
        // onResult.
        this.pageNum++;
        requestStores();
    }

    public void requestStores(){
        SelectRangeStoreInfoReq selectRangeStoreInfoReq = new SelectRangeStoreInfoReq();
        // Coordinates are read afresh from LocationHelper on every request, so each page uses the
        // location at the time it is loaded.
        LocationHelper locationHelper = new LocationHelper(getContext());

        selectRangeStoreInfoReq.setPageNum(pageNum);
        selectRangeStoreInfoReq.setPageSize(pageSize);
        selectRangeStoreInfoReq.setLat(locationHelper.getLatitude());
        selectRangeStoreInfoReq.setLon(locationHelper.getLongitude());

        StoreProductApi.getInstance().selectRangeStoreInfo(selectRangeStoreInfoReq,this);
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        titleBar.setTitle("找好店");

        storeRecyclerView = getRecyclerView();
        storeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        storeRecyclerView.addItemDecoration(new GridItemDecoration(
                getContext(), (int) getResources().getDimension(R.dimen.item_divider), getResources().getColor(R.color.bg_content)));

        // The adapter starts without data; rows arrive only through addData in onResult.
        storeAdapter = new StoreAdapter(null,this);
        storeRecyclerView.setAdapter(storeAdapter);

        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork data) {
        // The response is cast to SelectRangeStoreInfoResp, so this handler assumes
        // selectRangeStoreInfo is the only request the fragment issues.
        super.onResult(request, data);
        // A failed response leaves the list unchanged and steps a later pageNum back.
        if(data.isSuccess()){
            //如果有数据添加数据
            SelectRangeStoreInfoResp storeInfoResp = ((SelectRangeStoreInfoResp) data);

            // Only page 1 sets the empty layout and calls clearData() before adding stores. Later
            // pages only add to what is there.
            if(pageNum == 1){
                setEmptyLayout(R.layout.empty_data);
                storeAdapter.clearData();//清除所有数据
            }
            storeAdapter.addData(storeInfoResp.getStores());
        } else if (pageNum > 1) {
            // For example, a failure on page 3 drops pageNum back to 2, so the next pull-up asks
            // for page 3 again. A failure on page 1 leaves it at 1.
            pageNum--;
        }
    }

}
