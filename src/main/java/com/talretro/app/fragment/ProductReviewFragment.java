/*
 * Shows a product's reviews in a pull-to-refresh list driven by ProductReviewPresenter.
 * onInitValue reads productId from the arguments, builds the adapter and issues the first refresh.
 * Pulling down calls refreshProductReviewList and pulling up calls getProductReviewList;
 * showReviews replaces the list while appendReviews adds a page.
 */
package com.talretro.app.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talretro.app.R;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.holder.ReviewHolder;
import com.talretro.app.presenter.ProductReviewPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.model.client.OpenComment;

import java.util.List;

/**
 * 商品评价
 */
public class ProductReviewFragment extends BaseFragment<ProductReviewPresenter> {

    HeaderFooterAdapter reviewAdapter;

    /**
     * Read once from the arguments in onInitValue and reused by every refresh and load-more
     * request.
     */
    private String productId;

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        super.onRefresh(refreshView);
        presenter.refreshProductReviewList(productId);
    }

    /**
     * Replaces the list: clears old items, sets the layout shown when there is no data, and turns
     * paging back on so load-more works again after a refresh.
     */
    public void showReviews(List<OpenComment> comments) {
        reviewAdapter.clearData();
        setEmptyLayout(R.layout.empty_data);
        setHasMoreData2(true);
        reviewAdapter.addData(comments);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {
        super.onLoadMore(refreshView);
        presenter.getProductReviewList(productId);
    }

    public void appendReviews(List<OpenComment> orders) {
        reviewAdapter.addData(orders);
        // A null or empty page is the signal that no further pages exist, so load-more is switched
        // off.
        if(orders == null || orders.size() ==0){
            setHasMoreData2(false);
        }
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.setToolbarTitle("评价");
        RecyclerView recyclerView = getRecyclerView();
        if (null != getArguments()) {
            productId = getArguments().getString("productId");

        }
        reviewAdapter = new HeaderFooterAdapter(this) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new ReviewHolder(parent, ProductReviewFragment.this);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(reviewAdapter);
        showProgressLoading();
        // Without a productId no request is sent.
        if (productId!=null){
            presenter.refreshProductReviewList(productId);
        }
    }



}
