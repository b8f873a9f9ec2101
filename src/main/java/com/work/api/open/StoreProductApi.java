/*
 * Gathers the client calls for stores, malls, floors, maps, products, coupons and meal
 * reservations behind one lazily created shared instance. Every method does two steps: it turns a
 * relative endpoint path into a URL with UrlBuilder.buildUrl, then passes that URL, the caller's
 * request object, a newly created response object of the matching type, the ResponseListener and
 * any trailing arguments to a request helper inherited from ApiBase. Seven methods send through
 * postRequest and the other thirty-four through getRequest. No method keeps state between calls;
 * the static instance field is the only shared state.
 */
package com.work.api.open;

import com.http.network.listener.ResponseListener;
import com.work.api.open.support.UrlBuilder;
import com.work.api.open.model.BrandHomeReq;
import com.work.api.open.model.BrandHomeResp;
import com.work.api.open.model.CollectProductReq;
import com.work.api.open.model.CollectProductResp;
import com.work.api.open.model.CollectStoreReq;
import com.work.api.open.model.CollectStoreResp;
import com.work.api.open.model.EservationMealDetailReq;
import com.work.api.open.model.EservationMealDetailResp;
import com.work.api.open.model.FullTextReq;
import com.work.api.open.model.FullTextResp;
import com.work.api.open.model.GetByUserStoreInfoListReq;
import com.work.api.open.model.GetByUserStoreInfoListResp;
import com.work.api.open.model.GetFloorReq;
import com.work.api.open.model.GetFloorResp;
import com.work.api.open.model.GetFloorStoreReq;
import com.work.api.open.model.GetFloorStoreResp;
import com.work.api.open.model.GetListByAppReq;
import com.work.api.open.model.GetListByAppResp;
import com.work.api.open.model.GetMapServerReq;
import com.work.api.open.model.GetMapServerResp;
import com.work.api.open.model.GetPageListByRangeMallReq;
import com.work.api.open.model.GetPageListByRangeMallResp;
import com.work.api.open.model.GetProductCommentReq;
import com.work.api.open.model.GetProductCommentResp;
import com.work.api.open.model.GetProductDetailsReq;
import com.work.api.open.model.GetProductDetailsResp;
import com.work.api.open.model.GetProductListReq;
import com.work.api.open.model.GetProductListResp;
import com.work.api.open.model.GetProductPropsReq;
import com.work.api.open.model.GetProductPropsResp;
import com.work.api.open.model.GetStoreBrandReq;
import com.work.api.open.model.GetStoreBrandResp;
import com.work.api.open.model.GetStoreLiveReq;
import com.work.api.open.model.GetStoreLiveResp;
import com.work.api.open.model.IsMallFollowReq;
import com.work.api.open.model.IsMallFollowResp;
import com.work.api.open.model.MallFollowReq;
import com.work.api.open.model.MallFollowResp;
import com.work.api.open.model.MapConterReq;
import com.work.api.open.model.MapConterResp;
import com.work.api.open.model.MapLiveReq;
import com.work.api.open.model.MapLiveResp;
import com.work.api.open.model.ProductBrandReq;
import com.work.api.open.model.ProductBrandResp;
import com.work.api.open.model.ProductWhatYouLikeReq;
import com.work.api.open.model.ProductWhatYouLikeResp;
import com.work.api.open.model.QueryCityDefaultProductReq;
import com.work.api.open.model.QueryCityDefaultProductResp;
import com.work.api.open.model.QueryCityProductReq;
import com.work.api.open.model.QueryCityProductResp;
import com.work.api.open.model.ReservationMealCloseReq;
import com.work.api.open.model.ReservationMealCloseResp;
import com.work.api.open.model.SavePraiseReq;
import com.work.api.open.model.SavePraiseResp;
import com.work.api.open.model.SearchProductConditionsReq;
import com.work.api.open.model.SearchProductConditionsResp;
import com.work.api.open.model.SelectAppActivityProductReq;
import com.work.api.open.model.SelectAppActivityProductResp;
import com.work.api.open.model.SelectByRecommendStoreInfoListReq;
import com.work.api.open.model.SelectByRecommendStoreInfoListResp;
import com.work.api.open.model.SelectByUserStoreInfoListReq;
import com.work.api.open.model.SelectByUserStoreInfoListResp;
import com.work.api.open.model.SelectMallAndStoreCouponReq;
import com.work.api.open.model.SelectMallAndStoreCouponResp;
import com.work.api.open.model.SelectMallIndustryReq;
import com.work.api.open.model.SelectMallIndustryResp;
import com.work.api.open.model.SelectMapStoreMallReq;
import com.work.api.open.model.SelectMapStoreMallResp;
import com.work.api.open.model.SelectProductFlashSaleReq;
import com.work.api.open.model.SelectProductFlashSaleResp;
import com.work.api.open.model.SelectPromCouponProductDtoReq;
import com.work.api.open.model.SelectPromCouponProductDtoResp;
import com.work.api.open.model.SelectPromUserAndProductCouponListReq;
import com.work.api.open.model.SelectPromUserAndProductCouponListResp;
import com.work.api.open.model.SelectRangeStoreInfoReq;
import com.work.api.open.model.SelectRangeStoreInfoResp;
import com.work.api.open.model.SelectUserFollowMallReq;
import com.work.api.open.model.SelectUserFollowMallResp;
import com.work.api.open.model.SimpleListReq;
import com.work.api.open.model.SimpleListResp;
import com.work.api.open.model.StoreOrderListReq;
import com.work.api.open.model.StoreOrderListResp;

/**
 * Extends ApiBase only to choose, for each call, the endpoint path, the request helper and the
 * response type; the sending itself happens in the inherited getRequest and postRequest.
 */
public class StoreProductApi extends ApiBase {
    /**
     * Shared instance handed out by getInstance; it stays null until the first call and nothing
     * here resets it.
     */
    private static StoreProductApi instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * callers going through here share one StoreProductApi. No constructor is declared, so Java's
     * default public constructor exists, and new StoreProductApi() elsewhere would give a separate
     * instance.
     */
    public static StoreProductApi getInstance() {
        if (instance == null) {
            instance = new StoreProductApi();
        }

        return instance;
    }

    /**
     * Pattern for every method below: the response object is created anew on each call, so two
     * requests in flight never share one. The method sets no request fields itself, so everything
     * passed on comes from requestParam and obj. obj is forwarded untouched, and a caller that
     * passes no trailing values gets an empty array, which Java supplies for an empty varargs
     * call.
     */
    public void getStoreBrand(GetStoreBrandReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("store/getStoreBrandList");
        getRequest(url, requestParam, new GetStoreBrandResp(), responseListener,obj);
    }

    public void getStoreLive(GetStoreLiveReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("store/getStoreLiveList");
        getRequest(url, requestParam, new GetStoreLiveResp(), responseListener,obj);
    }

    /**
     * The path uses the uppercase segment getListByAPP; buildUrl receives the string exactly as
     * written, so changing its casing changes the URL requested.
     */
    public void getListByApp(GetListByAppReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("product/getListByAPP");
        getRequest(url, requestParam, new GetListByAppResp(), responseListener,obj);
    }

    public void selectByRecommendStoreInfoList(SelectByRecommendStoreInfoListReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("store/selectByRecommendStoreInfoList");
        getRequest(url, requestParam, new SelectByRecommendStoreInfoListResp(), responseListener,obj);
    }

    /**
     * Method name and path differ: it requests store/selectByUserOtherStoreInfoList, while
     * getByUserStoreInfoList further down targets another store path with its own response type.
     */
    public void selectByUserStoreInfoList(SelectByUserStoreInfoListReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("store/selectByUserOtherStoreInfoList");
        getRequest(url, requestParam, new SelectByUserStoreInfoListResp(), responseListener,obj);
    }

    /**
     * getFloorStore and getFloor share the cbdStore prefix; this one requests getStores and the
     * other getFloors, each with its own response type.
     */
    public void getFloorStore(GetFloorStoreReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdStore/getStores");
        getRequest(url, requestParam, new GetFloorStoreResp(), responseListener,obj);
    }

    /**
     * Read through getRequest under cbdapp; the follow action itself is sent by mallFollow through
     * postRequest with separate request and response types.
     */
    public void isMallFollow(IsMallFollowReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdapp/isMallFollow");
        getRequest(url, requestParam, new IsMallFollowResp(), responseListener,obj);
    }



    public void selectRangeStoreInfo(SelectRangeStoreInfoReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("store/selectReangeStoreInfo");
        getRequest(url, requestParam, new SelectRangeStoreInfoResp(), responseListener,obj);
    }

    /**
     * The only call here under plat/; this industry list is a separate endpoint from
     * getMallIndustry, which requests cbdapp/selectMallIndustry.
     */
    public void simpleList(SimpleListReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("plat/industry/simplelist");
        getRequest(url, requestParam, new SimpleListResp(), responseListener,obj);
    }

    public void getFloor(GetFloorReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdStore/getFloors");
        getRequest(url, requestParam, new GetFloorResp(), responseListener,obj);
    }

    /**
     * getProductList and searchProductConditions sit under cbdProduct, not the product prefix used
     * by getProductDetails and the other product calls, so the two groups are separate routes.
     */
    public void getProductList(GetProductListReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdProduct/getList");
        getRequest(url, requestParam, new GetProductListResp(), responseListener,obj);
    }

    public void searchProductConditions(SearchProductConditionsReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdProduct/searchProductConditions");
        getRequest(url, requestParam, new SearchProductConditionsResp(), responseListener,obj);
    }

    /**
     * Paged lookup under cbdapp; any paging or range values can only come from the
     * GetPageListByRangeMallReq fields, since the method adds nothing to the request.
     */
    public void getPageListByRangeMall(GetPageListByRangeMallReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdapp/getPageListByRangeMall");
        getRequest(url, requestParam, new GetPageListByRangeMallResp(), responseListener,obj);
    }


    public void getMapServer(GetMapServerReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdapp/getMapServer");
        getRequest(url, requestParam, new GetMapServerResp(), responseListener, obj);
    }

    /**
     * getMapLive and getMapConter are the only calls under cbd/map/, while getMapServer sits under
     * cbdapp; each returns its own response type.
     */
    public void getMapLive(MapLiveReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbd/map/live");
        getRequest(url, requestParam, new MapLiveResp(), responseListener,obj);
    }

    public void getMapConter(MapConterReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbd/map/conter");
        getRequest(url, requestParam, new MapConterResp(), responseListener,obj);
    }

    /**
     * The method name starts with get, while the path, request and response types use
     * selectMallIndustry; search by the path string when tracing this call.
     */
    public void getMallIndustry(SelectMallIndustryReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("cbdapp/selectMallIndustry");
        getRequest(url, requestParam, new SelectMallIndustryResp(), responseListener,obj);
    }


    /**
     * Reads with getRequest, while the other two promcoupon calls in this class,
     * selectPromCouponProductDto and selectPromUserAndProductCouponList, use postRequest; the
     * helper is chosen per endpoint, not per path prefix.
     */
    public void selectMallAndStoreCoupon(SelectMallAndStoreCouponReq requestParam,ResponseListener responseListener,Object... obj) {
        String url = UrlBuilder.buildUrl("promcoupon/selectMallAndStoreGouponList");
        getRequest(url, requestParam, new SelectMallAndStoreCouponResp(), responseListener,obj);
    }

    /**
     * This is the only path in the class that starts with a slash; buildUrl receives it unchanged,
     * so the resulting URL depends on how buildUrl joins it.
     */
    public void collectProduct(CollectProductReq requestParam, ResponseListener responseListener,
                               Object... obj) {

        String url = UrlBuilder.buildUrl("/product/collectionProduct");
        postRequest(url, requestParam, new CollectProductResp(), responseListener, obj);
    }

    /**
     * Goes through postRequest despite its select-style name, so the request object is handed to
     * the same helper as the collect and follow actions.
     */
    public void selectPromCouponProductDto(SelectPromCouponProductDtoReq requestParam, ResponseListener responseListener,
                               Object... obj) {

        String url = UrlBuilder.buildUrl("promcoupon/selectPromCouponProductDto");
        postRequest(url, requestParam, new SelectPromCouponProductDtoResp(), responseListener, obj);
    }

    public void getProductDetails(GetProductDetailsReq requestParam, ResponseListener responseListener,
                                  Object... obj) {

        String url = UrlBuilder.buildUrl("product/getProductDetails");
        getRequest(url, requestParam, new GetProductDetailsResp(), responseListener, obj);
    }


    /**
     * Product comments are requested under the store/ prefix, not product/.
     */
    public void getProductComment(GetProductCommentReq requestParam, ResponseListener responseListener,
                                  Object... obj) {

        String url = UrlBuilder.buildUrl("store/getProductcommentList");
        getRequest(url, requestParam, new GetProductCommentResp(), responseListener, obj);
    }

    public void getProductProps(GetProductPropsReq requestParam, ResponseListener responseListener,
                                Object... obj) {

        String url = UrlBuilder.buildUrl("product/getProductProps");
        getRequest(url, requestParam, new GetProductPropsResp(), responseListener, obj);
    }

    /**
     * The path writes Flashsale with a lowercase s while the Java types use FlashSale; only the
     * path string decides the URL.
     */
    public void selectProductFlashSale(SelectProductFlashSaleReq requestParam, ResponseListener responseListener,
                                Object... obj) {

        String url = UrlBuilder.buildUrl("product/selectProductFlashsale");
        getRequest(url, requestParam, new SelectProductFlashSaleResp(), responseListener, obj);
    }

    public void productBrand(ProductBrandReq requestParam, ResponseListener responseListener,
                                       Object... obj) {

        String url = UrlBuilder.buildUrl("product/brand");
        getRequest(url, requestParam, new ProductBrandResp(), responseListener, obj);
    }

    /**
     * queryCityProduct and queryCityDefaultProduct are separate endpoints with separate request
     * and response types; any city or filter values come only from the request objects.
     */
    public void queryCityProduct(QueryCityProductReq requestParam, ResponseListener responseListener,
                                 Object... obj) {

        String url = UrlBuilder.buildUrl("product/queryCityProduct");
        getRequest(url, requestParam, new QueryCityProductResp(), responseListener, obj);
    }

    public void queryCityDefaultProduct(QueryCityDefaultProductReq requestParam, ResponseListener responseListener,
                                        Object... obj) {

        String url = UrlBuilder.buildUrl("product/queryCityDefaultProduct");
        getRequest(url, requestParam, new QueryCityDefaultProductResp(), responseListener, obj);
    }

    /**
     * brandHome and productBrand both sit under product/ and map to distinct response types,
     * BrandHomeResp and ProductBrandResp.
     */
    public void brandHome(BrandHomeReq requestParam, ResponseListener responseListener,
                                        Object... obj) {

        String url = UrlBuilder.buildUrl("product/brandHome");
        getRequest(url, requestParam, new BrandHomeResp(), responseListener, obj);
    }

    public void productWhatYouLike(ProductWhatYouLikeReq requestParam, ResponseListener responseListener,
                          Object... obj) {

        String url = UrlBuilder.buildUrl("product/productWhatYouLike");
        getRequest(url, requestParam, new ProductWhatYouLikeResp(), responseListener, obj);
    }

    public void selectUserFollowMall(SelectUserFollowMallReq requestParam, ResponseListener responseListener,
                               Object... obj) {

        String url = UrlBuilder.buildUrl("cbdapp/selectUserFollowMall");
        getRequest(url, requestParam, new SelectUserFollowMallResp(), responseListener, obj);
    }

    public void selectMapStoreMall(SelectMapStoreMallReq requestParam, ResponseListener responseListener,
                                     Object... obj) {

        String url = UrlBuilder.buildUrl("cbdapp/selectMapStoreMall");
        getRequest(url, requestParam, new SelectMapStoreMallResp(), responseListener, obj);
    }

    /**
     * Sends the follow action with postRequest, while isMallFollow, selectUserFollowMall and
     * selectMapStoreMall under the same cbdapp prefix all use getRequest.
     */
    public void mallFollow(MallFollowReq requestParam, ResponseListener responseListener,
                                   Object... obj) {

        String url = UrlBuilder.buildUrl("cbdapp/mallFollow");
        postRequest(url, requestParam, new MallFollowResp(), responseListener, obj);
    }

    public void selectPromUserAndProductCouponList(SelectPromUserAndProductCouponListReq requestParam, ResponseListener responseListener,
                               Object... obj) {

        String url = UrlBuilder.buildUrl("promcoupon/selectPromUserAndProductCouponList");
        postRequest(url, requestParam, new SelectPromUserAndProductCouponListResp(), responseListener, obj);
    }

    /**
     * Distinct from selectByUserStoreInfoList: this path is store/getByUserStoreInfoList and the
     * result type is GetByUserStoreInfoListResp.
     */
    public void getByUserStoreInfoList(GetByUserStoreInfoListReq requestParam, ResponseListener responseListener,
                                               Object... obj) {

        String url = UrlBuilder.buildUrl("store/getByUserStoreInfoList");
        getRequest(url, requestParam, new GetByUserStoreInfoListResp(), responseListener, obj);
    }

    /**
     * The only call here under storeApp/; reservationMealClose uses the reservation/ prefix
     * instead.
     */
    public void eservationMealDetail(EservationMealDetailReq requestParam, ResponseListener responseListener,
                                           Object... obj) {

        String url = UrlBuilder.buildUrl("storeApp/eservationMealDetail");
        getRequest(url, requestParam, new EservationMealDetailResp(), responseListener, obj);
    }

    /**
     * The only call here under userApp/.
     */
    public void selectAppActivityProduct(SelectAppActivityProductReq requestParam, ResponseListener responseListener,
                                         Object... obj) {

        String url = UrlBuilder.buildUrl("userApp/selectAppActivityProduct");
        getRequest(url, requestParam, new SelectAppActivityProductResp(), responseListener, obj);
    }
    /**
     * The only call here under search/; the query terms come solely from the FullTextReq.
     */
    public void fullText(FullTextReq requestParam, ResponseListener responseListener,
                                         Object... obj) {

        String url = UrlBuilder.buildUrl("search/fullText");
        getRequest(url, requestParam, new FullTextResp(), responseListener, obj);
    }

    /**
     * Method name and path differ: the call posts to reservation/updateReservationStatus, and
     * since the method sets no fields, the request object and trailing arguments are all it passes
     * on.
     */
    public void reservationMealClose(ReservationMealCloseReq requestParam, ResponseListener responseListener,
                                      Object... obj) {

        String url = UrlBuilder.buildUrl("reservation/updateReservationStatus");
        postRequest(url, requestParam, new ReservationMealCloseResp(), responseListener, obj);
    }

    /**
     * The only call here under dynamic/, sent through postRequest.
     */
    public void savePraise(SavePraiseReq requestParam, ResponseListener responseListener,
                                     Object... obj) {

        String url = UrlBuilder.buildUrl("dynamic/savePraise");
        postRequest(url, requestParam, new SavePraiseResp(), responseListener, obj);
    }

    /**
     * collectStore and collectProduct both post, but to different prefixes: store/collectStore
     * here, /product/collectionProduct for products.
     */
    public void collectStore(CollectStoreReq requestParam, ResponseListener responseListener,
                               Object... obj) {

        String url = UrlBuilder.buildUrl("store/collectStore");
        postRequest(url, requestParam, new CollectStoreResp(), responseListener, obj);
    }

    /**
     * Store-side order list under order/store/; UserOrderApi.orderList requests
     * order/user/order/list with a different response type.
     */
    public void storeOrderList(StoreOrderListReq requestParam, ResponseListener responseListener,
                               Object... obj) {

        String url = UrlBuilder.buildUrl("order/store/order/list");
        getRequest(url, requestParam, new StoreOrderListResp(), responseListener, obj);
    }

}
