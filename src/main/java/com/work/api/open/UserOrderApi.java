/*
 * Gathers the client calls for a user's orders, refunds, cart, coupons and meal reservations
 * behind one lazily created shared instance. Every method builds a URL from a relative path with
 * UrlBuilder.buildUrl and passes it, the caller's request, a new response object of the matching
 * type and the listener to one of three helpers inherited from ApiBase: getRequest, postRequest or
 * sendRequest. The helper is fixed per endpoint, not per path prefix; the cart calls use all
 * three. No method keeps state; the static instance field is the only shared state.
 */
package com.work.api.open;

import com.http.network.listener.ResponseListener;
import com.work.api.open.support.UrlBuilder;
import com.work.api.open.model.AddProductCartReq;
import com.work.api.open.model.AddProductCartResp;
import com.work.api.open.model.ApplyRefundReq;
import com.work.api.open.model.ApplyRefundResp;
import com.work.api.open.model.CancelOrderReq;
import com.work.api.open.model.CancelOrderResp;
import com.work.api.open.model.CheckProductCartReq;
import com.work.api.open.model.CheckProductCartResp;
import com.work.api.open.model.CommentOrderReq;
import com.work.api.open.model.CommentOrderResp;
import com.work.api.open.model.ConfirmReceiptReq;
import com.work.api.open.model.ConfirmReceiptResp;
import com.work.api.open.model.CreateOrderReq;
import com.work.api.open.model.CreateOrderResp;
import com.work.api.open.model.DefaultAddressReq;
import com.work.api.open.model.DefaultAddressResp;
import com.work.api.open.model.DeleteOrderReq;
import com.work.api.open.model.DeleteOrderResp;
import com.work.api.open.model.DeleteProductCartReq;
import com.work.api.open.model.DeleteProductCartResp;
import com.work.api.open.model.DeleteUserCouponReq;
import com.work.api.open.model.DeleteUserCouponResp;
import com.work.api.open.model.DeliverGoodsReq;
import com.work.api.open.model.DeliverGoodsResp;
import com.work.api.open.model.ExtendedReceiptReq;
import com.work.api.open.model.ExtendedReceiptResp;
import com.work.api.open.model.GainPayOrderReq;
import com.work.api.open.model.GainPayOrderResp;
import com.work.api.open.model.GetMealClassificationReq;
import com.work.api.open.model.GetMealClassificationResp;
import com.work.api.open.model.GetMealsReq;
import com.work.api.open.model.GetMealsResp;
import com.work.api.open.model.GetUserReservationReq;
import com.work.api.open.model.GetUserReservationResp;
import com.work.api.open.model.InsertReservationReq;
import com.work.api.open.model.InsertReservationResp;
import com.work.api.open.model.InterventionReq;
import com.work.api.open.model.InterventionResp;
import com.work.api.open.model.OrderListReq;
import com.work.api.open.model.OrderListResp;
import com.work.api.open.model.PaymentReq;
import com.work.api.open.model.PaymentResp;
import com.work.api.open.model.PlaceOrderReq;
import com.work.api.open.model.PlaceOrderResp;
import com.work.api.open.model.PromcouponUseReq;
import com.work.api.open.model.PromcouponUseResp;
import com.work.api.open.model.RefundLogReq;
import com.work.api.open.model.RefundLogResp;
import com.work.api.open.model.RefundLogisticsReq;
import com.work.api.open.model.RefundLogisticsResp;
import com.work.api.open.model.RefundOrderReq;
import com.work.api.open.model.RefundOrderResp;
import com.work.api.open.model.RevokeRefundReq;
import com.work.api.open.model.RevokeRefundResp;
import com.work.api.open.model.ShowCartReq;
import com.work.api.open.model.ShowCartResp;
import com.work.api.open.model.UpdateProductCartReq;
import com.work.api.open.model.UpdateProductCartResp;
import com.work.api.open.model.UserCouponListReq;
import com.work.api.open.model.UserCouponListResp;

/**
 * Like StoreProductApi, extends ApiBase only to pair each endpoint path with a helper and a
 * response type.
 */
public class UserOrderApi extends ApiBase {
  /**
   * Shared instance; null until getInstance first runs.
   */
  private static UserOrderApi instance;

  /**
   * Creates the instance on first use and returns that same object afterwards; the default
   * constructor stays public, so new UserOrderApi() elsewhere would give a separate instance.
   */
  public static UserOrderApi getInstance() {
    if (instance == null) {
      instance = new UserOrderApi();
    }
    return instance;
  }

  /**
   * Receipt, evaluation, payment and refund actions under order/user/ go through postRequest and
   * forward object untouched; a caller passing no trailing values gets an empty array.
   */
  public void confirmReceipt(ConfirmReceiptReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/confirm/receipt");
    postRequest(url,requestParam, new ConfirmReceiptResp(),responseListener,object);

  }

  public void extendedReceipt(ExtendedReceiptReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/extended/receipt");
    postRequest(url,requestParam, new ExtendedReceiptResp(),responseListener,object);

  }

  public void commentOrder(CommentOrderReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/evaluate/order");
    postRequest(url,requestParam, new CommentOrderResp(),responseListener,object);

  }

  /**
   * Unlike applyRefund and revokeRefund, which post, refundOrder uses getRequest, as do refundLog,
   * defaultAddress and gainPayOrder below; choose the helper per endpoint when adding calls.
   */
  public void refundOrder(RefundOrderReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/refund/order");
    getRequest(url,requestParam, new RefundOrderResp(),responseListener,object);

  }

  public void refundLog(RefundLogReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/refund/log");
    getRequest(url,requestParam, new RefundLogResp(),responseListener,object);

  }

  public void defaultAddress(DefaultAddressReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/gain/default/address");
    getRequest(url,requestParam, new DefaultAddressResp(),responseListener,object);

  }

  public void gainPayOrder(GainPayOrderReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/gain/payorder");
    getRequest(url,requestParam, new GainPayOrderResp(),responseListener,object);

  }

  /**
   * placeOrder and createOrder reach different endpoints: this one order/place/order with no user
   * segment, createOrder order/user/place/order; each has its own request and response types, so
   * they are not interchangeable.
   */
  public void placeOrder(PlaceOrderReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/place/order");
    postRequest(url,requestParam, new PlaceOrderResp(),responseListener,object);

  }

  public void createOrder(CreateOrderReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/place/order");
    postRequest(url,requestParam, new CreateOrderResp(),responseListener,object);

  }

  /**
   * Posts to order/user/payment; gainPayOrder above fetches with getRequest from
   * order/user/gain/payorder, a separate endpoint with its own response type.
   */
  public void payment(PaymentReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/payment");
    postRequest(url,requestParam, new PaymentResp(),responseListener,object);

  }

  public void revokeRefund(RevokeRefundReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/revoke/refund");
    postRequest(url,requestParam, new RevokeRefundResp(),responseListener,object);

  }


  public void applyRefund(ApplyRefundReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/apply/refund");
    postRequest(url,requestParam, new ApplyRefundResp(),responseListener,object);

  }

  /**
   * The path is order/user/remind/deliver/goods, which differs from the method name; search by the
   * path when tracing this call.
   */
  public void deliverGoods(DeliverGoodsReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/remind/deliver/goods");
    postRequest(url,requestParam, new DeliverGoodsResp(),responseListener,object);

  }

  /**
   * Takes no trailing arguments, unlike every other method in both classes, so callers cannot
   * forward extra values through it, and postRequest gets only the URL, request, response and
   * listener.
   */
  public void refundLogistics(RefundLogisticsReq requestParam,ResponseListener responseListener){
    String url = UrlBuilder.buildUrl("order/user/return/refund/logistics");
    postRequest(url,requestParam, new RefundLogisticsResp(),responseListener);

  }

  public void cancelOrder(CancelOrderReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/cancel/order");
    postRequest(url,requestParam, new CancelOrderResp(),responseListener,object);

  }

  /**
   * Method name and path differ: it posts to promcoupon/addPromUserCoupon.
   */
  public void promcouponUse(PromcouponUseReq requestParam, ResponseListener responseListener,
                            Object... object) {
    String url = UrlBuilder.buildUrl("promcoupon/addPromUserCoupon");
    postRequest(url, requestParam, new PromcouponUseResp(), responseListener, object);

  }

  /**
   * Cart calls use all three helpers: showCart reads with getRequest, addProductCart posts, and
   * checkProductCart, updateProductCart and deleteProductCart go through sendRequest.
   */
  public void showCart(ShowCartReq requestParam, ResponseListener responseListener, Object... object) {

    String url = UrlBuilder.buildUrl("cart/showCart");
    getRequest(url, requestParam, new ShowCartResp(), responseListener, object);

  }

  /**
   * One of only three methods across both classes that use sendRequest; the others are
   * updateProductCart and deleteProductCart.
   */
  public void checkProductCart(CheckProductCartReq requestParam, ResponseListener responseListener,
                               Object... object) {

    String url = UrlBuilder.buildUrl("cart/checked");
    sendRequest(url, requestParam, new CheckProductCartResp(), responseListener, object);

  }

  public void addProductCart(AddProductCartReq requestParam, ResponseListener responseListener,
                             Object... object) {

    String url = UrlBuilder.buildUrl("cart/addProduct");
    postRequest(url, requestParam, new AddProductCartResp(), responseListener, object);

  }

  public void updateProductCart(UpdateProductCartReq requestParam, ResponseListener responseListener,
                                Object... object) {

    String url = UrlBuilder.buildUrl("cart/updateProduct");
    sendRequest(url, requestParam, new UpdateProductCartResp(), responseListener, object);

  }

  public void deleteProductCart(DeleteProductCartReq requestParam, ResponseListener responseListener,
                                Object... object) {

    String url = UrlBuilder.buildUrl("cart/delete");
    sendRequest(url, requestParam, new DeleteProductCartResp(), responseListener, object);

  }

  /**
   * Deleting and cancelling are separate endpoints, order/user/del/order here and
   * order/user/cancel/order for cancelOrder, each with its own response type.
   */
  public void deleteOrder(DeleteOrderReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/del/order");
    postRequest(url,requestParam, new DeleteOrderResp(),responseListener,object);

  }

  /**
   * The only call under user/core/, although the coupon list itself comes from
   * promcoupon/promUserCouponDto in userCouponList.
   */
  public void deleteUserCoupon(DeleteUserCouponReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("user/core/deleteUserCoupon");
    postRequest(url,requestParam, new DeleteUserCouponResp(),responseListener,object);
  }

  public void userCouponList(UserCouponListReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("promcoupon/promUserCouponDto");
    getRequest(url,requestParam, new UserCouponListResp(),responseListener,object);
  }

  /**
   * User-side order list; StoreProductApi.storeOrderList requests order/store/order/list with a
   * different response type.
   */
  public void orderList(OrderListReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/order/list");
    getRequest(url,requestParam, new OrderListResp(),responseListener,object);

  }

  /**
   * Posts to order/user/platform/intervention, under the same order/user/ prefix as the refund
   * actions.
   */
  public void intervention(InterventionReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("order/user/platform/intervention");
    postRequest(url,requestParam, new InterventionResp(),responseListener,object);

  }

  /**
   * All four reservation/ calls here use postRequest, getMeals, getMealClassification and
   * getUserReservation included, so any lookup values travel in the request object through the
   * same helper as insertReservation.
   */
  public void getMeals(GetMealsReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("reservation/getMeals");
    postRequest(url,requestParam, new GetMealsResp(),responseListener,object);

  }

  public void getMealClassification(GetMealClassificationReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("reservation/getMealClassification");
    postRequest(url,requestParam, new GetMealClassificationResp(),responseListener,object);

  }

  public void getUserReservation(GetUserReservationReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("reservation/getUserReservation");
    postRequest(url,requestParam, new GetUserReservationResp(),responseListener,object);

  }

  /**
   * Shares the reservation/ prefix with StoreProductApi.reservationMealClose, which posts to
   * reservation/updateReservationStatus.
   */
  public void insertReservation(InsertReservationReq requestParam,ResponseListener responseListener,Object... object){
    String url = UrlBuilder.buildUrl("reservation/insertReservation");
    postRequest(url,requestParam, new InsertReservationResp(),responseListener,object);

  }

}
