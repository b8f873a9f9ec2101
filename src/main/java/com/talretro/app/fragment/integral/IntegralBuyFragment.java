/*
 * Order form for redeeming one product with points: it shows the product from the arguments, lets
 * the user set a quantity and a delivery address, and submits the exchange. The address reaches
 * addressSelected in two ways, either as the default-address reply through onResult or as an event
 * on the default EventBus, and addressSelected then sets addressId. buyNum stays in step with the
 * quantity text and the negative point total. A successful insert opens the success page and
 * closes the activity.
 */
package com.talretro.app.fragment.integral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.AddressManageFragment;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.widget.StateButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.DefaultAddressReq;
import com.work.api.open.model.DefaultAddressResp;
import com.work.api.open.model.InsertDetailReq;
import com.work.api.open.model.InsertDetailResp;
import com.work.api.open.model.client.OpenProduct;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralBuyFragment extends BaseFragment {

    @BindView(R.id.addressNull)
    TextView addressNull;
    @BindView(R.id.receiverName)
    TextView receiverName;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.detailAddress)
    TextView detailAddress;
    @BindView(R.id.layoutAddress)
    RelativeLayout layoutAddress;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.needIntegral)
    TextView needIntegral;
    @BindView(R.id.iconNew)
    ImageView iconNew;
    @BindView(R.id.decrease)
    ImageView decrease;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.plus)
    ImageView plus;
    @BindView(R.id.useIntegral)
    TextView useIntegral;
    @BindView(R.id.buy)
    StateButton buy;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    /**
     * Kept between 1 and the product's stock by the decrease and plus buttons.
     */
    private int buyNum = 1;
    private OpenProduct product;
    /**
     * Set only by addressSelected; submitExchange refuses to send while it is empty.
     */
    private String addressId;

    @Override
    protected int onInitContentView() {
        return R.layout.fragment_integral_buy;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        Bundle arguments = getArguments();
        if (arguments != null) {
            product = arguments.getParcelable("product");
            if (product != null) {
                title.setText(product.getProductName());
                needIntegral.setText(formatIntegral(product.getNeednum()));
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                if (product.getIsNew() == 1) {
                    iconNew.setVisibility(View.VISIBLE);
                } else {
                    iconNew.setVisibility(View.INVISIBLE);
                }
                ImageLoader2.getInstance().load(img, product.getDetailsUrl());
                tvBuyNum.setText("" + buyNum);
                // Need per item times quantity, shown as a negative number; for example, 500
                // points at quantity 1 gives -500.
                useIntegral.setText("-" + product.getNeednum() * buyNum);
            }
        }
        // Requested even when there is no product argument.
        loadDefaultAddress();
    }

    private String formatIntegral(int integralNum) {
        // Counts below 10000 are shown as they are. Larger ones are shown in units of 万 with two
        // decimals; for example, 25000 becomes 2.5 and then 2.50万.
        if (integralNum < 10000) {
            return "" + integralNum;
        } else {
            return new DecimalFormat("##.00").format(integralNum / 10000.0) + "万";
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        activity.setTitleText("积分兑礼");
        // Registered here and unregistered in onDestroy. While registered, any DefaultAddressResp
        // posted on the default bus reaches addressSelected on the main thread.
        EventBus.getDefault().register(this);
        layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressSelect();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.decrease, R.id.plus, R.id.buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.decrease:
                // Clamped at 1, so pressing decrease at quantity 1 leaves it at 1.
                buyNum = buyNum - 1;
                if (buyNum < 1) {
                    buyNum = 1;
                }
                tvBuyNum.setText("" + buyNum);
                useIntegral.setText("-" + product.getNeednum() * buyNum);
                break;
            case R.id.plus:
                if (product != null) {
                    // The increment is tried and undone if it exceeds stock. With stock 3, a tap
                    // at quantity 3 tries 4, shows the out-of-stock toast and returns to 3.
                    buyNum = buyNum + 1;
                    if (buyNum > product.getCurrentNum()) {
                        ToastUtil.showText(getContext(), "库存不足");
                        buyNum = buyNum - 1;
                    } else {
                        tvBuyNum.setText("" + buyNum);
                        useIntegral.setText("-" + product.getNeednum() * buyNum);
                    }
                }
                break;
            case R.id.buy:
                submitExchange();
                break;
        }
    }

    private void submitExchange() {
        if (product != null) {
            // Quantity is re-read from the on-screen text. Stock is checked before the address, so
            // one tap shows at most one toast.
            buyNum = Integer.parseInt(tvBuyNum.getText().toString());
            if (buyNum > product.getCurrentNum()) {
                ToastUtil.showText(getContext(), "库存不足");
            } else if (TextUtils.isEmpty(addressId)) {
                ToastUtil.showText(getContext(), "请选择收货地址");
            } else {
                showProgressLoading();
                // Sends the quantity, product id and selected address id; the reply comes back to
                // onResult.
                InsertDetailReq req = new InsertDetailReq();
                req.setNums(buyNum);
                req.setProductId(product.getProductId());
                req.setSendAddres(addressId);
                OpenApi.getInstance().insertDetail(req, this);
            }
        }
    }

    @Override
    public void onResult(RequestWork work, ResponseWork resp) {
        super.onResult(work, resp);
        // Any failed request, the default-address load included, only shows the server message.
        if (resp.isSuccess()) {
            if (resp instanceof DefaultAddressResp) {
                addressSelected((DefaultAddressResp) resp);
            } else if (resp instanceof InsertDetailResp) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", product.getProductId());
                openPage(IntegralBuySuccessFragment.class, bundle);
                // Finishing the activity means back does not return to this form.
                activity.finish();
            }
        } else {
            ToastUtil.showText(getContext(), resp.getMessage());
        }
    }

    private void loadDefaultAddress() {
        DefaultAddressReq req = new DefaultAddressReq();
        UserOrderApi.getInstance().defaultAddress(req, this);
    }

    private void openAddressSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "select");
        openPage(AddressManageFragment.class, bundle);
    }

    /**
     * 展示收货地址信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressSelected(DefaultAddressResp address) {
        // A null reply is ignored. An empty address id shows the no-address hint and empties
        // addressId, leaving earlier receiver texts as they were.
        if (address != null) {
            addressId = address.getAddressId();
            if (!TextUtils.isEmpty(addressId)) {
                addressNull.setVisibility(View.GONE);
                // The phone mask below keeps characters 0 to 2 and everything from index 8 on,
                // with five stars between, so 12345678901 becomes 123*****901.
                receiverName.setText(address.getConsignee());
                // 手机号中间几位以星号遮挡
                phoneNumber.setText(address.getPhoneNumber().substring(0, 3) + "*****" + address.getPhoneNumber().substring(8));
                detailAddress.setText(address.getAreaName() + " " + address.getDetailAddress());
            } else {
                addressNull.setVisibility(View.VISIBLE);
            }
        }
    }
}
