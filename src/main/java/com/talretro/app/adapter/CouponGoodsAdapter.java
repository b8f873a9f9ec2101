/*
 * Shows a mixed list of coupon-linked goods and plain products in the same row layout. Each item
 * is bound by its runtime type. The add-to-cart icon asks for full product details. When the
 * answer arrives, onResult opens a spec selection dialog. Tapping the row opens the product or its
 * store through AppHelper.
 */
package com.talretro.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.dialog.SpecGroupDialog;
import com.talretro.app.navigation.AppHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.callback.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.StoreProductApi;
import com.work.api.open.model.GetProductDetailsReq;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

/**
 * The element type is Object so coupons and products can share one list. Items of any other type
 * are skipped in convert, and their rows keep whatever they showed before.
 */
public class CouponGoodsAdapter extends BaseQuickAdapter<Object, BaseViewHolder> implements ResponseListener {
    public CouponGoodsAdapter(List<Object> data) {
        super(R.layout.item_coupon_goods, data);
    }

    /**
     * The dialog is built from the full detail response, tagged with "couponGoods" and scaled to
     * 0.56 of the width.
     */
    private void showSpecDialog(GetProductDetailsResp resp) {
        SpecGroupDialog dialog = new SpecGroupDialog(mContext, resp, "couponGoods");
        dialog.widthScale(0.56f);
        dialog.show();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object object) {
        // A coupon item gets its image, name and minimum price from the coupon's own product
        // fields.
        if(object instanceof OpenCoupon){
            final OpenCoupon item= (OpenCoupon) object;
            SimpleDraweeView img = helper.getView(R.id.goodsImg);
            ImageLoader2.getInstance().load(img, item.getProductImg());
            TextView price = helper.getView(R.id.price);
            price.setText(TextStyles.priceSpan(item.getMinPice(), price));
            helper.setText(R.id.name, item.getProductName());
            ImageView addCart = helper.getView(R.id.addCart);
            addCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries no row position. Each successful detail response opens a
                    // dialog, so two quick taps can open two dialogs.
                    loadProductDetails(item.getProductId());

                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A coupon item gives no store id or industry, so empty strings are passed in
                    // their place.
                    AppHelper.openProductOrStore(mContext, item.getProductId(),"","");
                }
            });
        }else if(object instanceof OpenProduct){
            final OpenProduct item= (OpenProduct) object;

            SimpleDraweeView img = helper.getView(R.id.goodsImg);
            ImageLoader2.getInstance().load(img, item.getImageUrl());
            TextView price = helper.getView(R.id.price);
            price.setText(TextStyles.priceSpan(item.getMinUnitPrice(), price));
            helper.setText(R.id.name,item.getProductName());
            ImageView addCart = helper.getView(R.id.addCart);
            addCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadProductDetails(item.getProductId());
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Product rows pass their real store id and industry values, unlike coupon
                    // rows.
                    AppHelper.openProductOrStore(mContext, item.getProductId(),item.getStoreId(),item.getIndustrys());
                }
            });
        }
    }

    /**
     * Every call sends a new request with this adapter as listener. The result reaches the user
     * only through onResult.
     */
    public void loadProductDetails(String productId) {
        GetProductDetailsReq detailsReq = new GetProductDetailsReq();
        detailsReq.setProductId(productId);
        StoreProductApi.getInstance().getProductDetails(detailsReq, this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        if (response.isSuccess()) {
            // Only detail responses are handled. Other successful responses are ignored.
            if (response instanceof GetProductDetailsResp) {
                GetProductDetailsResp resp = (GetProductDetailsResp) response;
                showSpecDialog(resp);
            }
        } else {
            // On failure, the server's message is shown as a toast, and no dialog opens.
            ToastUtil.showText(mContext,response.getMessage());
        }
    }
}
