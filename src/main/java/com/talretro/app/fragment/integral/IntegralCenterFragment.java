/*
 * Points centre page. A header shows the user's current points and links to the receive record,
 * the use record and the points agreement. Below it is a paged list of redeemable products for the
 * mapId from the arguments. Every onResume and pull-down calls refreshAll, which reloads the
 * points and restarts the list at page 1, while pull-up loads the next page. Each product request
 * carries its page number, which comes back through getPositionParams(0); showProducts uses it to
 * clear the list only for page 1, and a failure uses it to roll pageNum back only when the failed
 * page is still the latest. Tapping a product opens its detail page.
 */
package com.talretro.app.fragment.integral;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.IntegralGoodsAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.WebViewFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.OpenApi;
import com.work.api.open.model.GetUserIntegralReq;
import com.work.api.open.model.GetUserIntegralResp;
import com.work.api.open.model.SelectUsableProductReq;
import com.work.api.open.model.SelectUsableProductResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 积分列表
 */

public class IntegralCenterFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.header)
    LinearLayout header;

    private IntegralGoodsAdapter adapter;

    // 可用积分上限
    private int maxIntegral;
    // 当前可用积分
    private int currentIntegral;
    private TextView integralNumView;
    private TextView receiveRecordView;
    private TextView useRecordView;
    private TextView noticeView;
    /**
     * Page last requested. refreshAll resets it to 1, loadNextPage advances it, and it is stepped
     * back when its request fails.
     */
    private int pageNum = 1;
    private View emptyView;
    /**
     * Read from the arguments and sent as rfId with every product request.
     */
    private String mapId;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        refreshAll();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        loadNextPage();
    }

    @Override
    protected int onInitContentView() {
        return R.layout.fragment_dyd_integral_center;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mapId = arguments.getString("mapId");
        }
        // Only the progress indicator starts here; the first loads come from refreshAll in
        // onResume.
        showProgressLoading();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The title bar is hidden, and the list is placed inside the header layout at full size.
        activity.hideTitleBar();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        header.addView(newRecyclerView(), params);
        RecyclerView recyclerView = getRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntegralGoodsAdapter(null);
        recyclerView.setAdapter(adapter);
        View mHeardView = LayoutInflater.from(activity).inflate(R.layout.layout_dyd_integral_center_top, recyclerView, false);
        adapter.addHeaderView(mHeardView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", (Parcelable) IntegralCenterFragment.this.adapter.getData().get(position));
                openPage(IntegralProductDetailFragment.class, bundle);
            }
        });
        emptyView = mHeardView.findViewById(R.id.emptyView);
        integralNumView = (TextView) mHeardView.findViewById(R.id.integralNum);
        receiveRecordView = (TextView) mHeardView.findViewById(R.id.receiveRecord);
        // These header views are inflated here, outside the bound layout, so they get this
        // fragment as their listener by hand and are handled in onClick's switch.
        receiveRecordView.setOnClickListener(this);
        useRecordView = (TextView) mHeardView.findViewById(R.id.useRecord);
        useRecordView.setOnClickListener(this);
        noticeView = (TextView) mHeardView.findViewById(R.id.notice);
        noticeView.setOnClickListener(this);
    }

    private void refreshAll() {
        // Points and page 1 are requested together. pageNum is reset before the product request,
        // so a following pull-up asks for page 2.
        loadIntegral();
        pageNum = 1;
        loadProducts(pageNum);
    }

    private void loadNextPage() {
        pageNum = pageNum + 1;
        loadProducts(pageNum);
    }

    private void loadIntegral() {
        GetUserIntegralReq userIntegralReq = new GetUserIntegralReq();
        OpenApi.getInstance().fetchUserIntegral(userIntegralReq, this);
    }

    private void loadProducts(int pageNo) {
        SelectUsableProductReq usableProductReq = new SelectUsableProductReq();
        usableProductReq.setPageNum(pageNo);
        usableProductReq.setPageSize(20);
        usableProductReq.setRfId(mapId);
        // 页码随请求带回，供结果回调判断是否为首页
        OpenApi.getInstance().selectUsableProducts(usableProductReq, this, pageNo);
    }


    @Override
    public void onResult(RequestWork work, ResponseWork resp) {
        super.onResult(work, resp);
        if (resp.isSuccess()) {
            if (resp instanceof SelectUsableProductResp) {
                showProducts((SelectUsableProductResp) resp);
            } else if (resp instanceof GetUserIntegralResp) {
                showIntegral((GetUserIntegralResp) resp);

            }
        } else {
            // Only product failures touch the empty layout and paging; every failure shows the
            // server message.
            if (resp instanceof SelectUsableProductResp) {
                setEmptyLayout(R.layout.empty_data);
                int failedPage = (int) resp.getPositionParams(0);
                // The page is stepped back only while it is still the latest one requested. Page 3
                // failing while pageNum is 3 leaves pageNum at 2, but if a refresh has since reset
                // pageNum to 1, the late failure changes nothing.
                if (failedPage > 1 && failedPage == pageNum) {
                    pageNum = failedPage - 1;
                }
            }
            ToastUtil.showText(getContext(), resp.getMessage());
        }
        // Runs after every reply, points replies included, so the header's empty hint tracks the
        // product count.
        if (adapter.getData().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示商品列表
     */
    private void showProducts(SelectUsableProductResp resp) {
        setEmptyLayout(R.layout.empty_data);
        List<OpenProduct> products = resp.getProducts();
        int pageNo = (int) resp.getPositionParams(0);
        // Page 1 replaces the list, which keeps repeated refreshes on resume or pull-down from
        // duplicating items; later pages are appended.
        if (pageNo == 1) {
            adapter.clearData();
        }
        if (products != null) {
            adapter.addData(products);
        }
        // More data is reported only when this page returned at least one product.
        setHasMoreData2(products != null && products.size() > 0);
    }

    /**
     * 展示当前用户可用积分上限和当前可用积分
     */
    private void showIntegral(GetUserIntegralResp resp) {
        maxIntegral = resp.getMaxValue();
        currentIntegral = resp.getCurrentValue();
        // Only the current value is shown; the maximum is kept for the receive-record page.
        integralNumView.setText("" + currentIntegral);
    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View v) {
        // The base handler runs first. The Bundle is filled only for the receive-record and notice
        // targets.
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.receiveRecord:
                // Both point values are passed as strings; for example, 500 becomes "500".
                bundle.putString("maxIntegral", "" + maxIntegral);
                bundle.putString("canUseIntegral", "" + currentIntegral);
                openPage(IntegralReceiveRecordFragment.class, bundle);
                break;
            case R.id.useRecord:
                openPage(IntegralUseRecordFragment.class);
                break;
            case R.id.notice:
                bundle.putString("url", "http://files.example/agreements/Integral_protocol.html");
                openPage(WebViewFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
    }
}
