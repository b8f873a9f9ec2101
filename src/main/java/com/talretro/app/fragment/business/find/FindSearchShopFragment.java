/*
 * Searches the stores of one mall by name and lists the matches page by page. Nothing loads until
 * send_search, which calls triggerRefresh and hides the keyboard. Pull-down and pull-up then reset
 * or advance pageNum and call requestShops, which reads the search box each time. onResult clears
 * the list for page 1, appends non-null results, and rolls pageNum back on failure.
 */
package com.talretro.app.fragment.business.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FindSearchShopFragment extends BaseFragment {

    /**
     * 页数
     */
    private int pageNum = 1;
    /**
     * 每页多少行
     */
    private int pageSize = 20;

    @BindView(R.id.search_content) EditText searchContent;
    @BindView(R.id.home_title_layout) RelativeLayout homeTitleLayout;
    @BindView(R.id.LinearLayout) LinearLayout linearLayout;
    private ShopAdapter searchAdapter;
    private String mapId;
    /**
     * Set in onInitView; onInitValue relies on it to attach the layout manager and adapter.
     */
    RecyclerView recyclerView;

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        // Page 1 makes onResult clear the previous search's rows.
        pageNum = 1;
        requestShops();
    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        super.onPullUpLoadMore(refreshView);
        pageNum++;
        requestShops();
    }

    public void requestShops(){
        SelectMapStoreMallReq req = new SelectMapStoreMallReq();
        req.setMapId(mapId);
        req.setPageNum(pageNum);
        req.setPageSize(pageSize);
        try {
            // The name is URL-encoded as UTF-8 before being set; for example, a space becomes "+".
            // The box is read on every page, so editing it between pages changes what later pages
            // match.
            req.setStoreName(URLEncoder.encode(searchContent.getText().toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this path does not run in practice; if it did,
            // the request would go out with no store name.
            e.printStackTrace();
        }
        StoreProductApi.getInstance().selectMapStoreMall(req, this);
    }

    @Override
    @OnClick({R.id.back, R.id.send_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                getRoot().onBackPressed();
                break;
            case R.id.send_search://发送搜索
                // Starts a new search from the current text.
                triggerRefresh();
                AppHelper.hideKeyboard(searchContent,getContext());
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
        return R.layout.fragment_find_search_shop;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        hostActivity.trackPageView();
        View view = newRecyclerView();
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(view);
        recyclerView = getRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; no request is made until a search is sent.
        searchAdapter = new ShopAdapter(null);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                OpenFloor mallStore = (OpenFloor)baseQuickAdapter.getData().get(i);
                AppHelper.openStore(getContext(),mallStore.getStoreId(),mallStore.getIndustrys());
            }
        });
        recyclerView.setAdapter(searchAdapter);
        setEmptyLayout(R.layout.empty_data);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // A failed later page is rolled back so the next pull-up retries it. A failed first page
        // leaves pageNum at 1 and keeps the rows already shown.
        if(!response.isSuccess()){
            if(pageNum>1){
                pageNum--;
            }
            return;
        }
        // Only selectMapStoreMall is sent here, so the cast holds.
        SelectMapStoreMallResp resp = (SelectMapStoreMallResp) response;
        if(pageNum==1){
            searchAdapter.clearData();
        }
        // A null list adds nothing, so on page 1 the screen is left empty.
        if(resp.getFloors()!=null){
            searchAdapter.addData(resp.getFloors());
        }
    }
}
