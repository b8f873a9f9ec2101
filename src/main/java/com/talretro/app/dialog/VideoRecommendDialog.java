/*
 * Shows a panel of recommended products for a video fragment, loaded page by page through a
 * RecommendPresenter that reports back through onProductsLoaded. The first page is requested in
 * the constructor and may arrive before createContentView binds the views. In that case it is
 * parked in pendingProducts and total, and setupGoodsList loads it into the adapter. Tapping a
 * product opens its product or store page and then restarts the video service on the fragment if
 * it is a LiveVideoFragment or a PLMediaPlayerFragment. Pull-down reloads the list and pull-up
 * fetches more, and both answers come back through the same callback.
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

import com.recycler.adapter.base.core.RecyclerAdapter;
import com.dialog.widget.base.BaseDialog;
import com.talretro.app.R;
import com.talretro.app.adapter.VideoRecommendAdapter;
import com.talretro.app.callback.RecommendProductCallback;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveVideoFragment;
import com.talretro.app.fragment.PLMediaPlayerFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.RecommendPresenter;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.PullToRefreshRecyclerView;
import com.prinevo.refresh.listener.ILoadingLayout;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.live.SelectProductByRecommendResp;
import com.work.util.ScreenUtil;

import java.util.List;

public class VideoRecommendDialog extends BaseDialog implements RecommendProductCallback {
    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;
    @BindView(R.id.goodsCount)
    TextView goodsCount;
    @BindView(R.id.goods_list)
    PullToRefreshRecyclerView goodsList;
    RecommendPresenter presenter;
    VideoRecommendAdapter adapter;
    BaseFragment fragment;
    /**
     * The first page's products, held when they arrive before the adapter exists, and handed to
     * the adapter in setupGoodsList.
     */
    List<OpenProduct> pendingProducts;
    int total;
    /**
     * Passed unchanged to the presenter as its third argument.
     */
    int type;
    String keyword;
    RecyclerView recyclerView;

    public VideoRecommendDialog(BaseFragment fragment, int type, String keyword) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.keyword = keyword;
        this.type = type;

        // The first page is requested at once, before any view is bound, which is why
        // onProductsLoaded checks adapter and goodsList for null.
        presenter = new RecommendPresenter(fragment, this, type);
        presenter.refreshRecommendList(keyword);
    }

    @Override
    public View createContentView() {
        // Uses the same layout as the streaming recommendation dialog, so the ids bound here match
        // that layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_streaming_recommend, null);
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
                    // A later first page that arrives before the adapter exists replaces the
                    // parked one.
                    pendingProducts = resp.getProducts();
                }
                total = resp.getTotal();
                // The count is written only once the adapter exists, which means the views are
                // bound. Otherwise setupGoodsList shows it from total.
                if (adapter != null) {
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
        // Ends both pull indicators whichever one started the load. A null response or an empty
        // page turns off further loading.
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
     * Panel height is two thirds of the screen, for example 2400 px gives 1600 px. The list is
     * wired at once and filled if the first page has already arrived.
     */
    public void setupGoodsList() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(getContext()) * 2 / 3);
        layoutRecommend.setLayoutParams(params);
        // Runs once. Later calls only re-apply the two-thirds height.
        if (adapter == null) {
            if (pendingProducts != null) {
                goodsCount.setText("" + total);
            }
            recyclerView = goodsList.getRefreshableView();
            adapter = new VideoRecommendAdapter(null, fragment);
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
                    // The answer to a pull-up is appended in onProductsLoaded unless it is marked
                    // as page 1.
                    presenter.getRecommendList(keyword);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.clearData();
            // Loads the parked first page, if one arrived, into the newly cleared adapter.
            adapter.addData(pendingProducts);
            goodsList.setScrollLoadEnabled(true);
            adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerAdapter adapter, View view, int position) {
                    // The item is cast to OpenProduct, the type of the entries passed to addData.
                    OpenProduct product = (OpenProduct) adapter.getItem(position);
                    // Opens the product or store page using the product's id, store id and
                    // industries.
                    AppHelper.openProductOrStore(getContext(), product.getProductId(), product.getStoreId(), product.getIndustrys());
                    // After opening, the video service is restarted only for these two fragment
                    // types. Any other BaseFragment gets no such call.
                    if (fragment instanceof LiveVideoFragment) {
                        ((LiveVideoFragment) fragment).startVideoService();
                    } else if (fragment instanceof PLMediaPlayerFragment) {
                        ((PLMediaPlayerFragment) fragment).startVideoService();
                    }
                }
            });
        }
    }
}
