/*
 * Shows a two-column product grid for the mapId argument, filtered by category and brand and
 * ordered by a rank choice. One shared RecyclerView, rvIndexList, serves as a drop-down panel for
 * whichever of the three condition lists is open. onInitValue asks the presenter for the condition
 * lists and the first product page at once. setupSearchConditions fills the three lists, and
 * showProductList appends each page of products. The three expanded flags record which list the
 * panel holds; onClick swaps, opens or closes it, and collapseIndexPanels closes it on scroll,
 * tap, refresh, load-more and every shown page.
 */
package com.talretro.app.fragment.business;

import com.talretro.app.fragment.PageTracker;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.ProductInfoAdapter;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.SearchProductConditionsHolder;
import com.talretro.app.presenter.HotSalesPresenter;
import com.talretro.app.widget.GridItemDecoration;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.nineoldandroids.view.ViewHelper;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.GetProductListReq;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenSearch;
import com.work.api.open.model.client.OpenSearchProduct;

import java.util.ArrayList;
import java.util.List;

public class HotSalesFragment extends BaseFragment<HotSalesPresenter> {

    /**
     * selectedName comes from the "nameOne" argument. It sets the page name and preselects the
     * rank item whose name matches it.
     */
    private String mapId, selectedName;
    /**
     * These are null until setupSearchConditions runs. The panels and requestProductPage read
     * them, so neither may run before it.
     */
    private List<OpenSearchProduct> categoryList, brandList, rankList;

    @BindView(R.id.iv_all_category)
    ImageView ivAllCategory;
    @BindView(R.id.iv_all_brand)
    ImageView ivAllBrand;
    @BindView(R.id.iv_all_rank)
    ImageView ivAllRank;

    @BindView(R.id.rv_index_list)
    RecyclerView rvIndexList;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * A single panel adapter is reused for all three lists; it is emptied on hide and refilled on
     * show.
     */
    private HeaderFooterAdapter indexAdapter;
    private RecyclerView recyclerView;

    //展示更多
    private boolean categoryExpanded = false;
    /**
     * Each flag marks that rvIndexList currently holds that list. onClick clears the flag of the
     * open list before it sets another.
     */
    private boolean brandExpanded = false;
    private boolean rankExpanded = false;
    private int pageIndex = 1;
    /**
     * Empty ids mean no filter, and "desc" is the default order. orderName is replaced from the
     * arguments in onInitValue. Pull-down and pull-up reuse these values unchanged; only
     * requestProductPage rebuilds them.
     */
    private String categoryId = "", brandId = "", orderName = "", orderType = "desc";
    private ProductInfoAdapter productAdapter;


    @Override
    public int onCustomContentId() {
        return R.layout.fragment_hot_sales;
    }

    /**
     * 索引展示动画
     *
     * @param indexList
     * @param indexAdapter
     * @param openImageView
     */
    private void showIndexPanel(final RecyclerView indexList, final HeaderFooterAdapter indexAdapter, ImageView openImageView, final List<OpenSearchProduct> items) {
        indexList.setVisibility(View.VISIBLE);
        // The panel starts at a tenth of its size and grows to full size with an overshoot over
        // 500 ms, while the arrow turns from 0 to 180 degrees over 300 ms.
        ViewHelper.setScaleX(indexList, 0.1f);
        ViewHelper.setScaleY(indexList, 0.1f);
        ViewHelper.setRotation(openImageView, 0f);

        // The panel gets the same item objects as the condition list. Check flags set on tap
        // therefore stay in categoryList, brandList or rankList, and requestProductPage reads them
        // there.
        indexAdapter.addData(items);
        indexAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only one item per list can be checked. Tapping the checked item unchecks it;
                // tapping another item unchecks them all and then checks that one. For example,
                // with item 2 checked, tapping item 0 leaves only item 0 checked.
                if (items.get(position).isCheck()) {
                    items.get(position).setCheck(false);
                } else {
                    for (OpenSearchProduct product : items) {
                        product.setCheck(false);
                    }
                    items.get(position).setCheck(true);
                }
                // Every change calls clearData() on productAdapter and asks for page 1 with the
                // new filters.
                productAdapter.clearData();
                requestProductPage();
                indexAdapter.notifyDataSetChanged();

            }
        });
        com.nineoldandroids.view.ViewPropertyAnimator.animate(indexList).scaleX(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
        com.nineoldandroids.view.ViewPropertyAnimator.animate(indexList).scaleY(1f).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
        com.nineoldandroids.view.ViewPropertyAnimator.animate(openImageView).rotation(180f).setDuration(300).start();
    }

    /**
     * 索引隐藏动画
     *
     * @param indexList
     * @param indexAdapter
     * @param openImageView
     */
    private void hideIndexPanel(RecyclerView indexList, HeaderFooterAdapter indexAdapter, ImageView openImageView) {
        // INVISIBLE rather than GONE is the state onClick tests for when deciding to open a panel,
        // so hiding must use it.
        indexList.setVisibility(View.INVISIBLE);
        // The panel adapter is emptied so that the next showIndexPanel starts from an empty panel.
        indexAdapter.clearData();
        indexList.clearAnimation();
        ViewHelper.setRotation(openImageView, 180f);
        // The arrow is set to 180 degrees and turned back to 0 over 300 ms.
        com.nineoldandroids.view.ViewPropertyAnimator.animate(openImageView).rotation(0f).setDuration(300).start();//箭头
    }

    /**
     * 取消打开的索引
     */
    private void collapseIndexPanels() {
        // Hides at most one panel, checking brand, then rank, then category, and clears its
        // expanded flag.
        if (brandExpanded) {
            hideIndexPanel(rvIndexList, indexAdapter, ivAllBrand);
            brandExpanded = false;
            return;
        }
        if (rankExpanded) {
            hideIndexPanel(rvIndexList, indexAdapter, ivAllRank);
            rankExpanded = false;
            return;
        }
        if (categoryExpanded) {
            hideIndexPanel(rvIndexList, indexAdapter, ivAllCategory);
            categoryExpanded = false;
        }
    }

    public void openProduct(OpenProduct productBean) {
        AppHelper.openProductOrStore(getContext(), productBean.getProductId(), productBean.getStoreId(), productBean.getIndustrys());
    }

    public void showProductList(List<OpenProduct> data) {
        setEmptyLayout(R.layout.empty_data);
        // data must be non-null, and an empty page marks that no more data is expected. Pages are
        // only appended here, so the grid is cleared beforehand for a first page, as
        // requestProductPage's tap handler and onPullDownRefresh do.
        setHasMoreData2(!data.isEmpty());
        // A newly shown page also closes any open panel.
        collapseIndexPanels();
        productAdapter.addData(data);
    }

    /**
     * The three lists must already be set by setupSearchConditions. categoryId and brandId are
     * cleared, and orderName goes back to the "orderName" argument, when no item is checked. The
     * checked rank item decides orderType, which is "desc" when no rank item is checked or its
     * oderType is null.
     */
    private void requestProductPage() {
        pageIndex = 1;
        categoryId = "";
        for (OpenSearchProduct product : categoryList) {
            if (product.isCheck()) categoryId = product.getId();
            if (product.getOderType() != null) orderType = product.getOderType();
            else orderType = "desc";
        }
        brandId = "";
        for (OpenSearchProduct product : brandList) {
            if (product.isCheck()) brandId = product.getId();
            if (product.getOderType() != null) orderType = product.getOderType();
            else orderType = "desc";
        }
        // Whatever the category and brand loops left in orderType is discarded here, so only a
        // checked rank item can change the order.
        orderType = "desc";
        // getArguments() must be non-null. With no checked rank item, the request falls back to
        // the orderName argument.
        orderName = getArguments().getString("orderName");
        for (OpenSearchProduct product : rankList) {
            // A checked "price" item maps to the field name "minUnitPrice", and any other checked
            // item's id is used as the field name. For example, a checked price item with oderType
            // "asc" gives orderName "minUnitPrice" and orderType "asc".
            if (product.isCheck()) if (product.getId().equals("price")) {
                orderName = "minUnitPrice";
            } else orderName = product.getId();
            if (product.isCheck() && product.getOderType() != null) orderType = product.getOderType();
            else if (product.isCheck()) orderType = "desc";
        }
        presenter.getProductPageList(mapId, pageIndex, categoryId, brandId, orderName, orderType);
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        collapseIndexPanels();
        pageIndex = 1;
        productAdapter.clearData();
        // Refresh keeps the current filters and order and asks again for page 1 after clearing the
        // grid.
        presenter.getProductPageList(mapId, pageIndex, categoryId, brandId, orderName, orderType);

    }

    @Override
    public void onPullUpLoadMore(PullToRefreshBase refreshView) {
        super.onPullUpLoadMore(refreshView);
        // Load-more closes an open panel before asking for the next page, using the same filters.
        collapseIndexPanels();
        // The page rises before the request and is stepped back if that request fails.
        pageIndex++;
        presenter.getProductPageList(mapId, pageIndex, categoryId, brandId, orderName, orderType);
    }

    public void setupSearchConditions(List<OpenSearch> data) {
        categoryList = new ArrayList<>();
        // data must hold at least three entries, read in order as the category, brand and rank
        // lists. The lists are new ArrayLists, but they share item objects with data.
        categoryList.addAll(data.get(0).getList());

        brandList = new ArrayList<>();
        brandList.addAll(data.get(1).getList());

        rankList = new ArrayList<>();
        for (OpenSearchProduct rank : data.get(2).getList()) {
            // Each rank item whose name equals selectedName starts checked, and every other rank
            // item starts unchecked. No item matches a null selectedName.
            if (rank.getName().equals(selectedName)) rank.setCheck(true);
            else rank.setCheck(false);
        }
        rankList.addAll(data.get(2).getList());

    }

    @Override
    @OnClick({R.id.ll_all_category, R.id.ll_all_brand, R.id.ll_all_rank})
    public void onClick(View view) {
        // The panel's visibility and the flags together choose the action. If the panel is visible
        // with another list open, it switches to this list; if visible with this list open, it
        // closes; if invisible, it opens this list. For example, with brand open, tapping category
        // hides brand and shows category. Any other visibility, such as GONE, changes nothing.
        int visibility = rvIndexList.getVisibility();
        switch (view.getId()) {
            case R.id.ll_all_category://分类
                switch (visibility) {
                    case View.VISIBLE://已展示
                        if (brandExpanded) {
                            hideIndexPanel(rvIndexList, indexAdapter, ivAllBrand);
                            brandExpanded = false;
                            showIndexPanel(rvIndexList, indexAdapter, ivAllCategory, categoryList);
                            categoryExpanded = true;
                            return;
                        }
                        if (rankExpanded) {
                            hideIndexPanel(rvIndexList, indexAdapter, ivAllRank);
                            rankExpanded = false;
                            showIndexPanel(rvIndexList, indexAdapter, ivAllCategory, categoryList);
                            categoryExpanded = true;
                            return;
                        }
                        hideIndexPanel(rvIndexList, indexAdapter, ivAllCategory);
                        categoryExpanded = false;
                        return;
                    case View.INVISIBLE://不可见
                        showIndexPanel(rvIndexList, indexAdapter, ivAllCategory, categoryList);
                        categoryExpanded = true;
                        break;
                }
                break;
            case R.id.ll_all_brand://品牌
                switch (visibility) {
                    case View.VISIBLE:
                        if (categoryExpanded) {
                            hideIndexPanel(rvIndexList, indexAdapter, ivAllCategory);
                            categoryExpanded = false;
                            showIndexPanel(rvIndexList, indexAdapter, ivAllBrand, brandList);
                            brandExpanded = true;
                            return;
                        }
                        if (rankExpanded) {
                            hideIndexPanel(rvIndexList, indexAdapter, ivAllRank);
                            rankExpanded = false;
                            showIndexPanel(rvIndexList, indexAdapter, ivAllBrand, brandList);
                            brandExpanded = true;
                            return;
                        }
                        hideIndexPanel(rvIndexList, indexAdapter, ivAllBrand);
                        brandExpanded = false;
                        return;
                    case View.INVISIBLE:
                        showIndexPanel(rvIndexList, indexAdapter, ivAllBrand, brandList);
                        brandExpanded = true;
                        break;
                }
                break;
            case R.id.ll_all_rank://排序
                switch (visibility) {
                    case View.VISIBLE:
                        if (categoryExpanded) {
                            hideIndexPanel(rvIndexList, indexAdapter, ivAllCategory);
                            categoryExpanded = false;
                            showIndexPanel(rvIndexList, indexAdapter, ivAllRank, rankList);
                            rankExpanded = true;
                            return;
                        }
                        if (brandExpanded) {
                            hideIndexPanel(rvIndexList, indexAdapter, ivAllBrand);
                            brandExpanded = false;
                            showIndexPanel(rvIndexList, indexAdapter, ivAllRank, rankList);
                            rankExpanded = true;
                            return;
                        }
                        hideIndexPanel(rvIndexList, indexAdapter, ivAllRank);
                        rankExpanded = false;
                        return;
                    case View.INVISIBLE:
                        showIndexPanel(rvIndexList, indexAdapter, ivAllRank, rankList);
                        rankExpanded = true;
                        break;
                }
                break;
        }
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        PageTracker.sendPageView();
        // The arguments must be present, since mapId, nameOne and orderName are read without a
        // null check.
        mapId = getArguments().getString("mapId");
        selectedName = getArguments().getString("nameOne");
        orderName = getArguments().getString("orderName");
        PageTracker.setPageName(selectedName);
        showProgressLoading();
        // The conditions and the first product page are requested together. The page request uses
        // empty filters, "desc" and the orderName argument.
        presenter.doGetSearchProductConditionInfo(mapId);
        presenter.getProductPageList(mapId, pageIndex, categoryId, brandId, orderName, orderType);
        productAdapter = new ProductInfoAdapter(null);
        // recyclerView comes from onInitView and must already be set here.
        recyclerView.setLayoutManager(new GridLayoutManager(getRoot(), 2));
        recyclerView.addItemDecoration(new GridItemDecoration(getContext(), 3, getResources().getColor(R.color.bg_content)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(productAdapter);

        recyclerView.setVerticalScrollBarEnabled(true);
        // Any change in scroll state, including the start of a drag, closes an open panel.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                collapseIndexPanels();
            }
        });
        //点击隐藏打开筛选栏
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseIndexPanels();
            }
        });

        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.performClick(productAdapter, position);
            }
        });

        // Each panel cell is a SearchProductConditionsHolder bound to this fragment, laid out
        // three per row.
        indexAdapter = new HeaderFooterAdapter<SearchProductConditionsHolder>(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new SearchProductConditionsHolder(parent, HotSalesFragment.this);
            }
        };
        GridLayoutManager layoutManager = new GridLayoutManager(getRoot(), 3, LinearLayoutManager.VERTICAL, false);
        rvIndexList.setLayoutManager(layoutManager);
        rvIndexList.setAdapter(indexAdapter);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The product list is inserted at index 0, so it is drawn below any other children of
        // flContainer.
        flContainer.addView(newRecyclerView(), 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView = getRecyclerView();
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Only failed product-list requests step the page back, and never below 1. A failed
        // request for the conditions leaves pageIndex alone.
        if (!response.isSuccess() && request instanceof GetProductListReq && pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.sendPageView();
        PageTracker.setPageName(selectedName);
    }
}
