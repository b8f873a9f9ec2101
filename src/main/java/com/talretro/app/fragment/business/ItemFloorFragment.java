/*
 * Shows the stores of one floor in a three-column grid and pages through them 20 at a time.
 * onCreate reads mapId and floorId from the arguments. onInitView builds the grid and adapter,
 * then triggers a refresh. Pull-down resets pageNum to 1 and pull-up advances it, and both call
 * loadFloorStores, which passes this fragment as the listener so the response returns in onResult.
 * pageNum is the shared state: onResult clears the list only for page 1 and steps the counter back
 * when a later page fails.
 */
package com.talretro.app.fragment.business;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.recycler.adapter.base.core.BaseRecyclerAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.FloorShopAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetFloorStoreReq;
import com.work.api.open.model.GetFloorStoreResp;
import com.work.api.open.model.client.OpenFloorStore;

public class ItemFloorFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener{
    private String mapId;
    private String floorId;

    private FloorShopAdapter adapter;

    /**
     * One-based page counter. It is changed before each request, so it always names the page in
     * flight when onResult runs.
     */
    private int pageNum = 1;

    @Override
    public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int i) {
        // Position i indexes the adapter's data, and the store's id and industries are passed on
        // to open its page.
        OpenFloorStore store = adapter.getItem(i);
        AppHelper.openStore(getContext(), store.getStoreId(), store.getIndustrys());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Resetting to 1 makes onResult clear the old rows before adding the fresh first page.
        pageNum = 1;
        loadFloorStores();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Advanced before the request. If page 3 fails, onResult puts the counter back to 2, so
        // the next pull-up asks for page 3 again.
        pageNum++;
        loadFloorStores();
    }

    public void loadFloorStores(){
        GetFloorStoreReq reqData = new GetFloorStoreReq();
        reqData.setMapId(mapId);
        reqData.setFlourMapId(floorId);
        reqData.setPageNum(pageNum);
        // The page size stays fixed, so page numbers keep mapping to the same offsets across
        // requests.
        reqData.setPageSize(20);
        StoreProductApi.getInstance().getFloorStore(reqData, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null and are sent as null in every request.
        if (getArguments() != null) {
            mapId = getArguments().getString("mapId");
            floorId = getArguments().getString("floorId");
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts without data; rows arrive only through onResult.
        adapter = new FloorShopAdapter(null);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        setEmptyLayout(R.layout.empty_data);
        // The refresh comes last because onResult needs the adapter built just above.
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork mRequest, ResponseWork mResponse) {
        super.onResult(mRequest, mResponse);
        if (mResponse.isSuccess()) {
            GetFloorStoreResp resp = (GetFloorStoreResp) mResponse;
            // Only the first page replaces the list; later pages are appended.
            if (pageNum == 1) {
                adapter.clearData();
            }
            // Any non-empty page keeps more data on, even a short one: a final page of 7 stores
            // still allows another pull-up, and the empty page after it ends paging.
            if(resp.getList() != null && resp.getList().size() > 0) {
                setHasMoreData2(true);
            } else {
                setHasMoreData2(false);
            }
            adapter.addData(resp.getList());
        } else if (pageNum > 1) {
            // A failed first page leaves the counter at 1; only later pages are rolled back.
            pageNum--;
        }
    }
}
