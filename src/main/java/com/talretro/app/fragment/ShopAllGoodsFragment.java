/*
 * Shows one store's products in a two-column grid topped by a filter header of three check boxes.
 * Each check box rewrites the shared sortField and sortOrder fields and calls triggerRefresh.
 * Pull-to-refresh and load-more then pass those current values to the presenter, so each request
 * uses the latest sort. showProducts replaces the grid contents and appendProducts adds a page,
 * each setting whether more data may follow from whether that page was empty.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.NewProductAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.ShopAllGoodsPresenter;
import com.talretro.app.widget.GridItemDecoration;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.OpenProduct;

import java.util.List;

public class ShopAllGoodsFragment extends BaseFragment<ShopAllGoodsPresenter>  {

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    String storeId;
    /**
     * Sent to the presenter as the sort direction; only the price filter ever sets it to "asc".
     */
    String sortOrder = "desc"; // 升序asc 降序desc
    String sortField = "createTime"; //排序字段
    RecyclerView productList;
    NewProductAdapter productAdapter;
    @Override
    public void onInitView() {
        super.onInitView();
        productList = getRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle data = getArguments();
        // Without arguments storeId stays null and is still sent with each request.
        if (data != null) {
            storeId = data.getString("storeId");
        }
        productList.setBackgroundColor(getResources().getColor(R.color.bg_content));
        //商品列表数据
        productAdapter = new NewProductAdapter(R.layout.item_product_info);
        productList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //筛选
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_store_goods_filter, null);
        final CheckBox synthesize = (CheckBox) header.findViewById(R.id.synthesize);//综合排序
        final CheckBox newgoods = (CheckBox) header.findViewById(R.id.newgoods);//新品
        final CheckBox price = (CheckBox) header.findViewById(R.id.price);//价格
        // 综合排序
        synthesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortField = "createTime";
                sortOrder = "desc";
                // 是否选中
                boolean selected = synthesize.isSelected();
                // Only the checked states are kept exclusive here. The selected flag flips on
                // every tap but does not change this filter's sort.
                synthesize.setSelected(!selected);
                synthesize.setChecked(true);
                newgoods.setChecked(false);
                price.setChecked(false);
                // 加载
                triggerRefresh();
            }
        });
        // 新品
        newgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortOrder = "desc";
                sortField = "updateTime";
                boolean selected = newgoods.isSelected();
                newgoods.setSelected(!selected);
                synthesize.setChecked(false);
                newgoods.setChecked(true);
                price.setChecked(false);
                //加载
                triggerRefresh();
            }
        });
        //价格
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag sets the direction. From an unselected box, the first tap
                // selects it and sorts by minUnitPrice ascending; the next tap deselects it and
                // sorts descending.
                sortField = "minUnitPrice";
                boolean selected = price.isSelected();
                price.setSelected(!selected);
                if (price.isSelected()) {
                    sortOrder = "asc";
                } else {
                    sortOrder = "desc";
                }
                synthesize.setChecked(false);
                newgoods.setChecked(false);
                price.setChecked(true);
                //加载
                triggerRefresh();
            }
        });
        productAdapter.addHeaderView(header);
        productList.addItemDecoration(new GridItemDecoration(
                getContext(),  (int) getResources().getDimension(R.dimen.item_divider),  getResources().getColor(R.color.bg_content)));
        productList.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped product's id, store id and industry list are handed to
                // AppHelper.openProductOrStore.
                OpenProduct product = (OpenProduct) adapter.getData().get(position);
                //商品详情
                AppHelper.openProductOrStore(getContext(), product.getProductId(), product.getStoreId(), product.getIndustrys());
            }
        });
        //加载
        presenter.getProductList(storeId, sortField, sortOrder);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        // Refresh goes through refreshProductList, while the first load and load-more both use
        // getProductList.
        presenter.refreshProductList(storeId, sortField, sortOrder);
    }

    public void showProducts(List<OpenProduct> products) {
        // Old items are cleared before the new ones are added, and an empty list turns further
        // loading off through setHasMoreData2(false).
        setEmptyLayout(R.layout.empty_data);
        productAdapter.clearData();
        productAdapter.addData(products);
        setHasMoreData2(products.size() != 0);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        presenter.getProductList(storeId, sortField, sortOrder);
    }

    public void appendProducts(List<OpenProduct> products) {
        // Appends after the current items. Only a page with zero products reports no more data; a
        // page of 20 keeps loading on.
        productAdapter.addData(products);
        setHasMoreData2(products.size() != 0);
    }
}
