/*
 * Drives the order-filling screen by fetching the default address, fetching cart product info and
 * submitting order creation, each as an asynchronous request with this presenter as callback.
 * Replies come back to onResponse, which dispatches successful ones by response type to the
 * matching fragment method. Failed replies are not passed to the fragment. The three requests are
 * independent, and this class enforces no call order between them.
 */
package com.talretro.app.presenter;

import com.talretro.app.fragment.order.FillOrderFragment;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.CouponApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.CartProductReq;
import com.work.api.open.model.CartProductResp;
import com.work.api.open.model.CreateOrderReq;
import com.work.api.open.model.CreateOrderResp;
import com.work.api.open.model.DefaultAddressReq;
import com.work.api.open.model.DefaultAddressResp;
import com.work.api.open.model.client.OpenBusinessDistrictMap;

import java.util.List;
import java.util.Map;

public class FillOrderPresenter extends BasePresenter<FillOrderFragment> {
    private List<OpenBusinessDistrictMap> businessDistrictMaps;

    public FillOrderPresenter(FillOrderFragment fillOrderFragment) {
        super(fillOrderFragment);
    }

    public void performClick(int position) {
    }

    /**
     * Unlike other presenters, this one receives the token as a parameter instead of reading it
     * from the fragment. The request goes through UserOrderApi.
     */
    public void getDefaultAddress(String token) {

        DefaultAddressReq request = new DefaultAddressReq();
        request.setToken(token);
        UserOrderApi.getInstance().defaultAddress(request, this);
    }

    /**
     * Builds the create-order request. Token, shop type, coupon flag, address, integral flag and
     * leave messages are always sent, while product id, count, spec group and invoice fields are
     * set only when shopType is 1.
     */
    public void getPlaceOrderStatus(String token, int shopType, String productId, int productCount, String addressId,
                                    int clipIntegral, int clipCoupons, String promCouponId, String invoiceHead,
                                    int invoiceType, String specGroupId, Map<String, String> message) {

        CreateOrderReq request = new CreateOrderReq();
        request.setToken(token);
        request.setShopType(shopType);
        request.setClipCoupons(clipCoupons);
        if (shopType == 1) {
            request.setProductId(productId);
            request.setProductCount(productCount);
            request.setSpecGroupId(specGroupId);
            // The invoice head is sent only when it is not an empty string, and the invoice type
            // only when it is non-zero; for example, invoiceType 0 leaves the field unset.
            if (!invoiceHead.equals("")) {
                request.setInvoiceHead(invoiceHead);
            }
            if (invoiceType != 0) {
                request.setInvoiceType(invoiceType);
            }
        }
        // The coupon id is attached only when clipCoupons is 1; with any other value promCouponId
        // is not sent.
        if (clipCoupons == 1) {//优惠券
            request.setPromCouponId(promCouponId);
        }
        request.setAddressId(addressId);
        request.setClipIntegral(clipIntegral);
        request.setLeaveMessage(message);

        UserOrderApi.getInstance().createOrder(request, this);
    }

    /**
     * The cart product request is sent through CouponApi's generic request method with the given
     * store, spec group and quantity.
     */
    public void getShopCartInfo(String token, String productId, String specGroupId, int sellNum, String storeId) {
        CartProductReq request = new CartProductReq();
        request.setToken(token);
        request.setProductId(productId);
        request.setSpecGroupId(specGroupId);
        request.setSellNum(sellNum);
        request.setStoreId(storeId);
        CouponApi.getInstance().request(request, this);
    }

    @Override
    protected void onResponse(RequestWork request, ResponseWork response, FillOrderFragment mvpView) {
        if (response.isSuccess()) {
            if (response instanceof DefaultAddressResp) {
                mvpView.showDefaultAddress((DefaultAddressResp) response);
            } else if (response instanceof CartProductResp) {
                // Only the order list from the cart reply reaches the fragment.
                mvpView.showOrders(((CartProductResp) response).getOrders());
            } else if (response instanceof CreateOrderResp) {
                mvpView.onOrderCreated((CreateOrderResp) response);
            }
        }

    }
}
