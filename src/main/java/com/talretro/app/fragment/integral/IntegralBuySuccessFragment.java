/*
 * Result page after a points exchange. A full-width header holds a back-to-main link and an empty
 * hint, and below it sits a two-column grid of recommended products, loaded ten at a time for the
 * product id from the arguments. onInitValue requests page 1 behind a progress indicator, and
 * onPullUpToRefresh requests the next page. onResult appends each page, rolls pageNum back after a
 * failure, and shows the empty hint whenever the adapter holds no items. Tapping a product opens
 * it or its store through AppHelper.
 */
package com.talretro.app.fragment.integral;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.IntegralRecommendAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.space.SpaceDividerBuilder;
import com.prinevo.refresh.divider.line.DividerBuilder;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SelectUsableProductsByRandReq;
import com.work.api.open.model.SelectUsableProductsByRandResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;

import java.util.List;

public class IntegralBuySuccessFragment extends BaseFragment {

    private IntegralRecommendAdapter adapter;
    private String productId;
    private View emptyView;

    /*分页号*/
    int pageNum = 1;

    @Override
    public boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle arguments = getArguments();
        if (arguments != null) {
            productId = arguments.getString("productId");
        }
        showProgressLoading();
        // Page 1 is requested with a literal 1 rather than pageNum, which starts at 1 anyway.
        loadProducts(1);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("兑换详情");
        RecyclerView recyclerView = getRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Both decorations use the content background color and a 10 dp size converted to pixels,
        // for example 30 px at a screen density of 3.
        SpaceDividerBuilder dividerBuilder = new SpaceDividerBuilder(getContext())
                .colorResId(R.color.bg_content)
                .size(DensityUtil.dip2px(getContext(), 10.0F));
        recyclerView.addItemDecoration(dividerBuilder.build());
        DividerBuilder lineDividerBuilder = new DividerBuilder(getContext())
                .colorResId(R.color.bg_content)
                .size(DensityUtil.dip2px(getContext(), 10.0F));
        recyclerView.addItemDecoration(lineDividerBuilder.build());
        // 头部占满两列，商品每项占一列
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new IntegralRecommendAdapter(null);
        // The header is inflated from the success layout; its emptyView is the hint toggled in
        // onResult.
        View heardView = LayoutInflater.from(activity).inflate(R.layout.fragment_integral_buy_success, recyclerView, false);
        TextView backToMain = (TextView) heardView.findViewById(R.id.backToMain);
        backToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        emptyView = heardView.findViewById(R.id.emptyView);
        adapter.addHeaderView(heardView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OpenProduct openProduct = IntegralBuySuccessFragment.this.adapter.getData().get(position);
                AppHelper.openProductOrStore(getContext(), openProduct.getProductId(), openProduct.getStoreId(),openProduct.getIndustrys());
            }
        });
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // pageNum is advanced before the request so that onResult can step it back if that page
        // fails.
        pageNum = pageNum + 1;
        loadProducts(pageNum);
    }

    private void loadProducts(int pageNum) {
        SelectUsableProductsByRandReq usableProductReq = new SelectUsableProductsByRandReq();
        usableProductReq.setProductId(productId);
        usableProductReq.setPageNum(pageNum);
        // The exchanged product id is sent with every page request.
        usableProductReq.setPageSize(10);
        OpenApi.getInstance().selectUsableProductsByRand(usableProductReq, this);
    }

    @Override
    public void onResult(RequestWork work, ResponseWork resp) {
        super.onResult(work, resp);
        if (resp.isSuccess()) {
            if (resp instanceof SelectUsableProductsByRandResp) {
                showProducts((SelectUsableProductsByRandResp) resp);
            }
        } else {
            // A failed page is undone so that the next pull-up asks for it again. A failure on
            // page 3 leaves pageNum at 2, and pageNum never drops below 1.
            if (pageNum > 1) {
                pageNum = pageNum - 1;
            }
            ToastUtil.showText(getContext(), resp.getMessage());
        }
        // Checked after every reply, successful or not, so the empty hint follows the adapter's
        // item count.
        if (adapter.getData().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示商品列表
     */
    private void showProducts(SelectUsableProductsByRandResp resp) {
        List<OpenProduct> productList = resp.getList();
        // A null list adds nothing. More data is reported only when this page held at least one
        // product.
        if (productList != null) {
            adapter.addData(productList);
        }
        setHasMoreData2(productList != null && productList.size() > 0);
    }
}
