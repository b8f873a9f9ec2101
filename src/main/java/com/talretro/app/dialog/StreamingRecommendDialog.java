/*
 * Shows a bottom panel of recommended products for a streaming fragment, loaded page by page
 * through a RecommendPresenter that reports back through onProductsLoaded. The first page is
 * requested in the constructor, so it can arrive before or after createContentView binds the
 * views. If it comes first, its products are parked in pendingProducts and total, and
 * setupGoodsList later puts them into the newly made adapter. If it comes later, it goes straight
 * into the existing adapter. Pull-down reloads the list through the presenter and pull-up fetches
 * more, and both answers come back through the same callback.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dialog.widget.base.BaseDialog;
import com.talretro.app.R;
import com.talretro.app.adapter.StreamingRecommendAdapter;
import com.talretro.app.callback.RecommendProductCallback;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.presenter.RecommendPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.prinevo.refresh.listener.ILoadingLayout;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.live.SelectProductByRecommendResp;
import com.work.util.ScreenUtil;

import java.util.List;

public class StreamingRecommendDialog extends BaseDialog implements RecommendProductCallback {
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.goodsCount)
    TextView goodsCount;
    @BindView(R.id.goods_list)
    PullToRefreshRecyclerView goodsList;
    RecommendPresenter presenter;
    StreamingRecommendAdapter adapter;
    BaseFragment fragment;
    /**
     * Holds the first page's products when they arrive before the adapter exists. setupGoodsList
     * hands them to the adapter when it wires the list.
     */
    private List<OpenProduct> pendingProducts;
    /**
     * The item count from the most recent first-page response. It is shown in goodsCount once that
     * view is bound.
     */
    private int total;
    private String keyword;
    RecyclerView recyclerView;

    public StreamingRecommendDialog(BaseFragment fragment, String keyword) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.keyword = keyword;

        // The presenter reports to this dialog through RecommendProductCallback. The fixed 2 is
        // passed through as the presenter's third argument.
        presenter = new RecommendPresenter(fragment, this, 2);
        // This request can be answered before any view exists, which is why onProductsLoaded
        // checks adapter and goodsList for null.
        presenter.refreshRecommendList(keyword);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_streaming_recommend, null);
        // Binding has to come before setupGoodsList, which reads layoutRecommend, goodsCount and
        // goodsList.
        ButterKnife.bind(this, view);
        setupGoodsList();
        return view;
    }

    @Override
    public void onProductsLoaded(SelectProductByRecommendResp resp) {
        if (resp != null) {
            // page 1 replaces the list, later pages are appended
            if ((Integer) resp.getPositionParams(0) == 1) {
                if (adapter != null) {
                    adapter.clearData();
                    adapter.addData(resp.getProducts());
                } else {
                    // With no adapter yet, the page is parked. A later page replaces it, so only
                    // the newest first page is kept.
                    pendingProducts = resp.getProducts();
                }
                // total reaches goodsCount here once the view is bound, else in setupGoodsList.
                total = resp.getTotal();
                if (goodsCount != null) {
                    goodsCount.setText("" + total);
                }
                // A view made before this page came is wired now that the page is here.
                if (adapter == null && goodsList != null) {
                    setupGoodsList();
                }
            } else {
                adapter.addData(resp.getProducts());
            }
        }
        // Ends both the pull-down and pull-up indicators whichever one started the load. An empty
        // page, such as one with 0 products, or a null response marks the list as having no more
        // data.
        if (null != goodsList) {
            goodsList.completePullDownRefresh();
            goodsList.completePullUpRefresh();
            goodsList.setHasMoreData(resp != null && resp.getProducts().size() != 0);
        }
    }

    @Override
    public void beforeShow() {

    }

    /**
     * Sizes the panel to two thirds of screen height, for example 1920 px gives 1280 px, with a
     * width of MATCH_PARENT. The list is wired at once and filled if the first page has already
     * arrived.
     */
    public void setupGoodsList() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(getContext()) * 2 / 3);
        layoutRecommend.setLayoutParams(params);
        // The adapter is made only once. Later calls only re-apply the panel size, so listeners
        // and data are not wired twice.
        if (adapter == null) {
            if (pendingProducts != null) {
                // The count is written here only when a first page is already parked. Otherwise
                // onProductsLoaded writes it on arrival.
                goodsCount.setText("" + total);
            }
            adapter = new StreamingRecommendAdapter(null);
            goodsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
                @Override
                public void onPullStateChanged(float moveValue, ILoadingLayout.State state) {

                }

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    // Pull-down makes the same call the constructor makes for the first load.
                    presenter.refreshRecommendList(keyword);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    // The answer to a pull-up comes back through onProductsLoaded and is appended
                    // unless it is marked as page 1.
                    presenter.getRecommendList(keyword);
                }
            });
            recyclerView = goodsList.getRefreshableView();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // The adapter was created with null data, so it is cleared and then filled from the
            // parked first page if it has arrived.
            adapter.clearData();
            if (pendingProducts != null) {
                adapter.addData(pendingProducts);
            }
            // Turns on loading when the list is scrolled to its end, which triggers
            // onPullUpToRefresh.
            goodsList.setScrollLoadEnabled(true);
        }
    }
}
