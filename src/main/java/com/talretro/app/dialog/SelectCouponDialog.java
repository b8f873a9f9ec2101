/*
 * Shows a bottom dialog listing the coupons that apply to one product. onCreateView inflates and
 * binds the views and sets viewCreated. setUiBeforShow builds a fresh adapter over the shared
 * coupons list and, while that list is empty and product details are known, starts a coupon
 * request. onResult appends the returned coupons and toggles the empty-state layout. The host
 * fragment supplies the context, the current user and the progress indicator.
 */
package com.talretro.app.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.adapter.CouponAdapter2;
import com.talretro.app.fragment.BaseFragment;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.SelectPromCouponProductDtoReq;
import com.work.api.open.model.SelectPromCouponProductDtoResp;
import com.work.api.open.model.client.OpenCoupon;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SelectCouponDialog extends BottomBaseDialog<SelectCouponDialog> implements ResponseListener {
    boolean viewCreated;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    /**
     * Grows across requests: onResult appends rather than replaces, and setUiBeforShow requests
     * again only while the list is empty.
     */
    private List<OpenCoupon> coupons = new ArrayList<>();
    private CouponAdapter2 couponAdapter;
    private GetProductDetailsResp productDetails;
    private BaseFragment fragment;

    public SelectCouponDialog(BaseFragment fragment, GetProductDetailsResp productDetails) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.productDetails = productDetails;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_coupon, null);

        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        // setUiBeforShow() does nothing until this is set, because the bound views exist only
        // after inflation.
        viewCreated = true;
        return view;
    }

    /**
     * Changes the product for the next load only; coupons already held are not cleared, so a new
     * product is fetched only if the list is still empty.
     */
    public void setProductDetails(GetProductDetailsResp productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public void setUiBeforShow() {
        if (viewCreated) {
            // The empty-state layout shows until a response fills the list, and a request goes out
            // only when a product is known.
            if (coupons.isEmpty()) {
                llCoupon.setVisibility(View.VISIBLE);
                if (productDetails != null) {
                    loadCoupons(productDetails);
                }
            }

            // A new adapter is created on each call; onResult pushes data into this field, so it
            // relies on this method having run at least once.
            couponAdapter = new CouponAdapter2(null);
            couponAdapter.setStatus(0);
            listView.setAdapter(couponAdapter);
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            couponAdapter.setData(coupons);
        }
    }

    private void loadCoupons(GetProductDetailsResp productDetails) {

        try {
            SelectPromCouponProductDtoReq req = new SelectPromCouponProductDtoReq();
            req.setCategoryId(productDetails.getCategoryId());
            req.setProductId(productDetails.getProductId());
            // The product name is URL-encoded as UTF-8. If encoding throws, the stack trace is
            // printed and neither the progress indicator nor the request starts.
            req.setProductName(URLEncoder.encode(productDetails.getProductName(),"utf-8"));
            req.setUserId(fragment.getUser().getUserId());
            fragment.showProgressLoading();
            StoreProductApi.getInstance().selectPromCouponProductDto(req, this);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResult(RequestWork model, ResponseWork response) {
        // Progress is hidden for every response, but failures and other response types leave the
        // list and the empty-state view unchanged.
        fragment.dismissProgress();
        if (response.isSuccess() && response instanceof SelectPromCouponProductDtoResp) {
            SelectPromCouponProductDtoResp couponResp = (SelectPromCouponProductDtoResp) response;
            List<OpenCoupon> list = couponResp.getCoupons();
            // A null list counts as no coupons. Example: an empty list plus a response of 3
            // coupons hides the empty layout and shows those 3.
            if (list != null) {
                coupons.addAll(list);
            }

            if (coupons.isEmpty()) {
                llCoupon.setVisibility(View.VISIBLE);
            } else {
                llCoupon.setVisibility(View.GONE);
                couponAdapter.setData(coupons);
            }


        }

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // The close icon only dismisses the dialog; the loaded coupons stay in the list.
        dismiss();
    }


}
