/*
 * Shows the details of one gift that can be bought with points. The product in the fragment
 * arguments is drawn at once, then a request by its id is sent with the fragment as callback. A
 * successful reply is kept and the view is redrawn with it, while a failed reply only shows its
 * message as a toast. The buy button opens IntegralBuyFragment with the same product.
 */
package com.talretro.app.fragment.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.model.SelectProductByIDReq;
import com.work.api.open.model.SelectProductByIDResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.text.DecimalFormat;

/**
 * 积分兑礼 -> 礼品详情
 */

public class IntegralProductDetailFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.needIntegral)
    TextView needIntegral;
    @BindView(R.id.iconNew)
    ImageView iconNew;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.buy)
    StateButton buy;

    private OpenProduct product;
    private SelectProductByIDResp detailResp;

    /**
     * Values under 10000 print as plain integers. Larger ones are divided by 10000 and shown with
     * two decimals and the 万 suffix, so 12345 becomes 1.2345 and prints as "1.23万", and 10000
     * prints as "1.00万".
     */
    private String formatIntegral(int xishu) {
        if(xishu < 10000){
            return xishu + "";
        }
        DecimalFormat df = new DecimalFormat("##.00");
        double number =  xishu / 10000.0;
        return df.format(number) + "万";
    }
    /**
     * 显示产品信息
     */
    private void showProduct() {
        title.setText(product.getProductName());
        needIntegral.setText(formatIntegral(product.getNeednum()));
        // Any value other than 1 hides the new badge, and because it is INVISIBLE rather than GONE
        // the badge keeps its space in the layout.
        if(product.getIsNew() == 1){
            iconNew.setVisibility(View.VISIBLE);
        }else{
            iconNew.setVisibility(View.INVISIBLE);
        }
        // Remark and source come from the passed product until the detail reply arrives, then from
        // that reply. Every other field always uses the passed product.
        remark.setText(detailResp != null? detailResp.getRemark() :product.getRemark());
        time.setText(product.getBeginTime() + " ~ " + product.getEndTime());
        source.setText(detailResp != null? detailResp.getMapName() :product.getMapName());
        ImageLoader2.getInstance().load(img, product.getDetailsUrl());
    }

    /**
     * 加载产品，用于请求详情
     */
    private void loadProduct(String productId) {
        showProgressLoading();
        SelectProductByIDReq req = new SelectProductByIDReq();
        req.setProductId(productId);
        OpenApi.getInstance().selectProductById(req, this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle bundle = getArguments();
        if (bundle != null) {
            product = bundle.getParcelable("product");
            // Without a product in the arguments nothing is drawn and no detail request is sent.
            if(product != null) {
                showProduct();
                loadProduct(product.getProductId());
            }
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("积分兑礼");
    }

    @Override
    protected int onInitContentView() {
        return R.layout.fragment_integral_product_detail;
    }

    @OnClick(R.id.buy)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy:{
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                open(new IntegralBuyFragment(), bundle);
                break;
            }
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            // Only a by-id reply is stored; other successful replies leave the view as it is.
            if(response instanceof SelectProductByIDResp) {
                detailResp = (SelectProductByIDResp) response;
                showProduct();
            }
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
        }
    }
}
