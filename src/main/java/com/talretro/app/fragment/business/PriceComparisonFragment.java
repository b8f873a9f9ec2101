/*
 * Compares one product's prices across stores in the same city. A header card shows the product's
 * image, name, spec and barcode, and the list below pages through city products 10 at a time. The
 * arguments give the barcode and an optional area code. If product details are passed in, the
 * header is filled directly and the list requested at once. Otherwise a default-product query runs
 * first, and its answer fills the header and then requests the list. Both answers return in
 * onResult, where they are told apart by type. viewsBound records whether the header views have
 * been found, and pageNum is shared by the pull handlers and onResult.
 */
package com.talretro.app.fragment.business;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.recycler.adapter.base.core.BaseRecyclerAdapter;
import com.talretro.app.R;
import com.talretro.app.adapter.PriceComparisonAdapter;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.QueryCityDefaultProductReq;
import com.work.api.open.model.QueryCityDefaultProductResp;
import com.work.api.open.model.QueryCityProductReq;
import com.work.api.open.model.QueryCityProductResp;
import com.work.api.open.model.client.OpenItem;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.DensityUtil;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class PriceComparisonFragment extends BaseFragment {
    /**
     * These stay null until they are set from the arguments or from the default-product response.
     */
    private String barCode, productImg, productName, productSpec,areaCode;
    private RecyclerView productList;
    private View headerView;
    private SimpleDraweeView photoView;
    private TextView nameView, specView, barcodeView;
    private PriceComparisonAdapter adapter;
    private int pageNum = 1;
    /**
     * Becomes true after bindViews, so later argument changes update the found views in place
     * rather than looking them up again.
     */
    private boolean viewsBound = false;

    /**
     * Fills the header from the default-product answer and only then requests the first list page,
     * so the list always follows the header. The barcode is replaced only when the response
     * carries one; otherwise the argument's barcode is kept.
     */
    private void showDefaultProduct(QueryCityDefaultProductResp resp) {
        String title = resp.getProductName();
        nameView.setText(title);
        if (!TextUtils.isEmpty(resp.getBarcode())) {
            barCode = resp.getBarcode();
            barcodeView.setText("条形码" + barCode);
        }
        if (resp.getImages() != null && !resp.getImages().isEmpty()) {
            ImageLoader2.getInstance().load(photoView, resp.getImages().get(0).getImageUrl(), false);
        }
        // Each item adds "spec:item" and a tab, so two items give "Color:Red\tSize:L\t". No items
        // gives an empty string, which hides the spec view.
        String itemNames = "";
        for (OpenItem openItem : resp.getItems()) {
            itemNames += openItem.getSpecName() + ":" + openItem.getItemName() + "\t";
        }
        productSpec = itemNames;
        if (TextUtils.isEmpty(productSpec)) {
            specView.setVisibility(View.GONE);
        } else {
            specView.setVisibility(View.VISIBLE);
            specView.setText(productSpec);
        }
        requestProductList();
    }

    private void requestDefaultProduct() {
        QueryCityDefaultProductReq req = new QueryCityDefaultProductReq();
        req.setToken(getToken3());
        // A blank area code is not sent, so the request leaves that field unset.
        if (!TextUtils.isEmpty(areaCode)){
            req.setAreaCode(areaCode);
        }
        req.setBarcode(barCode);
        StoreProductApi.getInstance().queryCityDefaultProduct(req, this);
    }

    private void requestProductList() {
        QueryCityProductReq req = new QueryCityProductReq();
        if (!TextUtils.isEmpty(areaCode)){
            req.setAreaCode(areaCode);
        }
        req.setToken(getToken3());
        req.setBarcode(barCode);
        req.setPageNum(pageNum);
        // The list pages hold 10 rows; pageNum counts pages of this size.
        req.setPageSize(10);
        StoreProductApi.getInstance().queryCityProduct(req, this);
    }

    /**
     * Needs headerView already inflated. Text fields are set only when their value is non-empty
     * and otherwise keep the layout's defaults, while the spec view is hidden when empty.
     */
    private void bindViews() {
        photoView = (SimpleDraweeView) headerView.findViewById(R.id.sdv_photo);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        specView = (TextView) headerView.findViewById(R.id.tv_spec);
        barcodeView = (TextView) headerView.findViewById(R.id.tv_barcode);

        if (!TextUtils.isEmpty(barCode)) {
            barcodeView.setText("条形码" + barCode);
        }

        if (!TextUtils.isEmpty(productImg)) {
            ImageLoader2.getInstance().load(photoView, productImg, false);
        }
        if (!TextUtils.isEmpty(productName)) {
            nameView.setText(productName);
        }
        if (TextUtils.isEmpty(productSpec)) {
            specView.setVisibility(View.GONE);
        } else {
            specView.setVisibility(View.VISIBLE);
            specView.setText(productSpec);
        }
        viewsBound = true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Resetting to 1 makes onResult clear the list and scroll back to the top.
        pageNum = 1;
        requestProductList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // Advanced before the request; onResult steps it back if this page fails.
        pageNum++;
        requestProductList();
    }

    @Override
    public View onCustomContentView() {
        return newRecyclerView();
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.showTitleBar();
        if (getArguments() != null) {
            barCode = getArguments().getString("barCode");
            // Once the views are bound, only the barcode text needs updating here.
            if (viewsBound) {
                barcodeView.setText("条形码" + barCode);
            } else {
                bindViews();
            }
            if (getArguments().getString("areaCode") != null) {
                areaCode = getArguments().getString("areaCode");
            }
            // Header data counts as supplied when both image and name are given, or when a spec is
            // given alone. With only a name, the default-product query runs instead.
            if ((getArguments().getString("productImg") != null && getArguments().getString("productName") != null) || getArguments().getString("productSpec") != null) {
                productImg = getArguments().getString("productImg");
                productName = getArguments().getString("productName");
                productSpec = getArguments().getString("productSpec");
                if (viewsBound) {
                    ImageLoader2.getInstance().load(photoView, productImg, false);
                    nameView.setText(productName);
                    if (TextUtils.isEmpty(productSpec)) {
                        specView.setVisibility(View.GONE);
                    } else {
                        specView.setVisibility(View.VISIBLE);
                        specView.setText(productSpec);
                    }
                } else {
                    bindViews();
                }

                // The header is added before the list is requested here. On the other path it is
                // added only after a default product with an id comes back.
                adapter.addHeaderView(headerView);
                requestProductList();
            } else {
                // If the answer has an empty product id, the header is never added and no list is
                // requested.
                requestDefaultProduct();
            }
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        productList = getRecyclerView();
        productList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new PriceComparisonAdapter(null, this);
        // The header is inflated once and the field keeps it, so recreating the view reuses the
        // same header.
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_price_comparison_top, null);
        }
        productList.setAdapter(adapter);
        if (!viewsBound) {
            bindViews();
        }
    }

    @Override
    public void onResult(RequestWork mRequest, ResponseWork mResponse) {
        super.onResult(mRequest, mResponse);
        if (mResponse.isSuccess()) {
            // Both requests report to this one callback, so the response type selects the branch.
            if (mResponse instanceof QueryCityProductResp) {
                List<OpenProduct> list = ((QueryCityProductResp) mResponse).getProducts();
                if (pageNum == 1) {
                    adapter.clearData();
                }
                adapter.addData(list);
                // A non-empty page keeps paging on; an empty page stops it.
                setHasMoreData2(list.size() != 0);
                // The listener is set again on every product page. The clicked position is read
                // from the adapter's current data.
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter baseQuickAdapter, View view, int position) {
                        OpenProduct product = (OpenProduct) baseQuickAdapter.getData().get(position);
                        AppHelper.openProductOrStore(getContext(), product.getProductId(), product.getStoreId(), product.getIndustrys());
                    }
                });
            } else if (mResponse instanceof QueryCityDefaultProductResp) {
                QueryCityDefaultProductResp resp = (QueryCityDefaultProductResp) mResponse;
                // A blank product id means there is no default product, so neither the header nor
                // the list appears.
                if (!TextUtils.isEmpty(resp.getProductId())) {
                    adapter.addHeaderView(headerView);
                    showDefaultProduct(resp);
                }
            }
        } else {
            // On failure of either request the server message is shown.
            ToastUtil.showText(activity, mResponse.getMessage());
        }
        // The empty layout is set after every response, and its image gets a 20dp top margin.
        setEmptyLayout(R.layout.empty_data);
        if(getEmptyView() != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)((ImageView)getEmptyView().findViewById(R.id.image)).getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dpToPx(activity, 20.0F), 0, 0);
        }
        // After a first page, the scroll is posted so it runs once the new data has been laid out,
        // leaving the top of the list in view.
        if (pageNum == 1) {
            productList.post(new Runnable() {
                @Override
                public void run() {
                    productList.scrollToPosition(0);
                }
            });
        }
        // A failed later page is requested again on the next pull-up.
        if (!mResponse.isSuccess() && mRequest instanceof QueryCityProductReq && pageNum > 1) {
            // Checking the request type keeps a failed default-product query from changing
            // pageNum.
            pageNum--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showTitleBar();
        // The title is set again on each resume, so it is restored when returning to this screen.
        activity.setTitleText("同城比价");
    }
}
