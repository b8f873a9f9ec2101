/*
 * Lists the stores of one mall page by page, optionally filtered by an industry popup and a floor
 * popup. The mall id comes from the arguments in onCreate, and onInitView adds a RecyclerView with
 * a ShopAdapter and then calls triggerRefresh. Pull-down resets pageNum to 1 and pull-up advances
 * it; both call requestShops, which builds the request from the page and the popups' current
 * selections. onResult replaces the list for page 1, appends for later pages, and steps pageNum
 * back on failure.
 */
package com.talretro.app.fragment.business.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.SelectMapStoreMallReq;
import com.work.api.open.model.SelectMapStoreMallResp;
import com.work.api.open.model.client.OpenFloor;

public class FindAGoodShopFragment extends BaseFragment {

    /**
     * 页数
     */
    private int pageNum = 1;
    /**
     * 每页多少行
     */
    private int pageSize = 20;
    /**
     * Container that receives the RecyclerView built in onInitView.
     */
    @BindView(R.id.LinearLayout) LinearLayout linearLayout;
    @BindView(R.id.popup_linearLayout) LinearLayout popupLinearLayout;
    @BindView(R.id.classification) TextView classification;
    @BindView(R.id.floor) TextView floor;
    /**
     * Both popups are created on first tap and then reused; their selections persist and are read
     * by every requestShops call.
     */
    private FindIndustryPopup classificationPopup;
    private FindFloorPopup floorPopup;
    private String mapId;
    private ShopAdapter floorAdapter;
    RecyclerView recyclerView;
    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        // Restarting at page 1 makes onResult clear the list before adding.
        pageNum = 1;
        requestShops();
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        super.onPullUpLoadMore(refreshView);
        // For example, with pages 1 and 2 loaded, pageNum becomes 3. If that request fails,
        // onResult sets it back to 2, so the next pull-up asks for page 3 again.
        pageNum++;
        requestShops();
    }

    public void requestShops(){
        SelectMapStoreMallReq req = new SelectMapStoreMallReq();
        req.setMapId(mapId);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        // A selected id of "0" means no filter, and a popup that was never opened sends no filter
        // either; any other id is passed as the industry.
        if(classificationPopup!=null&&!"0".equals(classificationPopup.getSelectedId())){
            req.setIndustryId(classificationPopup.getSelectedId());
        }
        // Same rule for the floor, using the popup's selected map id.
        if(floorPopup!=null&&!"0".equals(floorPopup.getSelectedMapId())){
            req.setFloorId(floorPopup.getSelectedMapId());
        }
        StoreProductApi.getInstance().selectMapStoreMall(req, this);
    }

    @Override
    @OnClick({R.id.back, R.id.search_content,R.id.classification,R.id.floor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回键
                getRoot().onBackPressed();
                break;
            case R.id.search_content://搜索
                Bundle bundle = new Bundle();
                bundle.putString("mapId", mapId);
                openPage(FindSearchShopFragment.class,bundle);
                break;
            case R.id.classification://分类
                // Only one popup is open at a time, so opening classification closes the floor
                // list first.
                if(floorPopup!=null&&floorPopup.isShowing()){
                    floorPopup.dismiss();
                }
                // The popup is created on first tap and reused, so its selection survives later
                // opens and feeds requestShops.
                if (classificationPopup == null) {
                    classificationPopup = new FindIndustryPopup(getContext());
                    classificationPopup.setListener(new OnSelectListener() {
                        @Override
                        public void onSelect(String name, String state) {
                            classification.setText(name);
                            // A pick updates the tab label, closes the popup and reloads.
                            // requestShops reads the new selection from the popup.
                            classificationPopup.dismiss();
                            triggerRefresh();
                        }
                    });
                }
                // A second tap on the tab closes the open popup instead of showing it again.
                if(classificationPopup.isShowing()){
                    classificationPopup.dismiss();
                }else{
                    classificationPopup.show(popupLinearLayout);
                }
                break;
            case R.id.floor://楼层
                if(classificationPopup!=null&&classificationPopup.isShowing()){
                    classificationPopup.dismiss();
                }
                if (floorPopup == null) {
                    // The floor list is built for this mall, so it needs mapId.
                    floorPopup = new FindFloorPopup(getContext(),mapId);
                    floorPopup.setListener(new OnSelectListener() {
                        @Override
                        public void onSelect(String name, String state) {
                            floor.setText(name);
                            floorPopup.dismiss();
                            // The new floor selection reaches the server when requestShops reads
                            // it during the reload.
                            triggerRefresh();
                        }
                    });
                }
                if(floorPopup.isShowing()){
                    floorPopup.dismiss();
                }else{
                    floorPopup.show(popupLinearLayout);
                }
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mapId = getArguments().getString("mapId");
        }
    }
    @Override
    public int onCustomContentId() {
        return R.layout.fragment_find_a_good_shop;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        hostActivity.trackPageView();
        View view = newRecyclerView();
        view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(view);
        recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive through onResult.
        floorAdapter = new ShopAdapter(null);
        floorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Every row is an OpenFloor, whose store id and industries open the store page.
                OpenFloor mallStore = (OpenFloor)baseQuickAdapter.getData().get(i);
                AppHelper.openStore(getContext(),mallStore.getStoreId(),mallStore.getIndustrys());
            }
        });
        recyclerView.setAdapter(floorAdapter);
        setEmptyLayout(R.layout.empty_data);
        // Starts the first load through the base class's refresh; the list stays empty until a
        // result arrives.
        triggerRefresh();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            // The cast holds because selectMapStoreMall is the only request this fragment sends.
            SelectMapStoreMallResp resp = (SelectMapStoreMallResp) response;
            if(pageNum==1){
                floorAdapter.clearData();
            }
            floorAdapter.addData(resp.getFloors());
        } else if (pageNum > 1) {
            // A failed later page is rolled back so the same page is requested on the next
            // pull-up; a failed page 1 leaves pageNum at 1.
            pageNum--;
        }
    }
}
