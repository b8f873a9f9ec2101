/*
 * Exposes one method per server endpoint; each builds its path with UrlBuilder.buildUrl and passes
 * the caller's request, a new response object of the matching type, the listener and any tags to
 * ApiBase. The only choice each method makes is the verb. The jfshop and integralUser endpoints go
 * through postRequest, which sends the request as a JSON body. The rest go through getRequest,
 * which turns the request's set fields into query parameters. Callers normally reach these methods
 * through the object returned by getInstance.
 */
package com.work.api.open;

import com.http.network.listener.ResponseListener;
import com.work.api.open.support.UrlBuilder;
import com.work.api.open.model.AppIndexReq;
import com.work.api.open.model.AppIndexResp;
import com.work.api.open.model.AppInitReq;
import com.work.api.open.model.AppInitResp;
import com.work.api.open.model.AppProductActivityReq;
import com.work.api.open.model.AppProductActivityResp;
import com.work.api.open.model.ConsumptionIntegralAppReq;
import com.work.api.open.model.ConsumptionIntegralAppResp;
import com.work.api.open.model.FindAssociatorInfoReq;
import com.work.api.open.model.FindAssociatorInfoResp;
import com.work.api.open.model.FindMessageNumReq;
import com.work.api.open.model.FindMessageNumResp;
import com.work.api.open.model.FindUnreadMessageReq;
import com.work.api.open.model.FindUnreadMessageResp;
import com.work.api.open.model.GetCommonAdvertReq;
import com.work.api.open.model.GetCommonAdvertResp;
import com.work.api.open.model.GetDetailsByUserIdReq;
import com.work.api.open.model.GetDetailsByUserIdResp;
import com.work.api.open.model.GetIntegralRecordsReq;
import com.work.api.open.model.GetIntegralRecordsResp;
import com.work.api.open.model.GetMessageReq;
import com.work.api.open.model.GetMessageResp;
import com.work.api.open.model.GetRedpacketByUserReq;
import com.work.api.open.model.GetRedpacketByUserResp;
import com.work.api.open.model.GetUserIntegralReq;
import com.work.api.open.model.GetUserIntegralResp;
import com.work.api.open.model.HomeCommonAdvertReq;
import com.work.api.open.model.HomeCommonAdvertResp;
import com.work.api.open.model.InsertDetailReq;
import com.work.api.open.model.InsertDetailResp;
import com.work.api.open.model.ProductActivityReq;
import com.work.api.open.model.ProductActivityResp;
import com.work.api.open.model.SelectAppActivityReq;
import com.work.api.open.model.SelectAppActivityResp;
import com.work.api.open.model.SelectProductByIDReq;
import com.work.api.open.model.SelectProductByIDResp;
import com.work.api.open.model.SelectUsableProductReq;
import com.work.api.open.model.SelectUsableProductResp;
import com.work.api.open.model.SelectUsableProductsByRandReq;
import com.work.api.open.model.SelectUsableProductsByRandResp;
import com.work.api.open.model.ShareParamReq;
import com.work.api.open.model.ShareParamResp;
import com.work.api.open.model.SpreadDetailListReq;
import com.work.api.open.model.SpreadDetailListResp;
import com.work.api.open.model.SpreadHomeReq;
import com.work.api.open.model.SpreadHomeResp;
import com.work.api.open.model.SpreadUserListReq;
import com.work.api.open.model.SpreadUserListResp;
import com.work.api.open.model.TopLineReq;
import com.work.api.open.model.TopLineResp;

/**
 * api接口实现类
 */
public class OpenApi extends ApiBase {
	/**
	 * Shared instance, null until the first getInstance call; the class keeps no other state of
	 * its own.
	 */
	private static OpenApi instance;
	
	/**
	 * Creates the instance on first use and returns that same object on every later call.
	 */
	public static OpenApi getInstance(){
		if (instance == null){
			instance = new OpenApi();
		}
		return instance;
	}

	/**
	 * GET: each non-null field declared on AppIndexReq becomes a query parameter appended to the
	 * built url.
	 */
	public void fetchAppIndex(AppIndexReq req, ResponseListener listener, Object... tag) {
		String url = "sys/appindex201706";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new AppIndexResp(), listener, tag);
	}
	/**
	 * The path is relative; whatever UrlBuilder.buildUrl returns is the url that getRequest
	 * extends and sends.
	 */
	public void fetchAppInit(AppInitReq req, ResponseListener listener, Object... tag) {
		String url = "live/appInit";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new AppInitResp(), listener, tag);
	}
	/**
	 * A fresh AppProductActivityResp is created on each call, so separate calls never share a
	 * response object.
	 */
	public void fetchAppProductActivity(AppProductActivityReq req, ResponseListener listener, Object... tag) {
		String url = "userApp/productActivity";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new AppProductActivityResp(), listener, tag);
	}
	/**
	 * POST: the request is serialized to JSON as the body, and its token is also sent in the token
	 * header.
	 */
	public void fetchConsumptionIntegralApp(ConsumptionIntegralAppReq req, ResponseListener listener, Object... tag) {
		String url = "integralUser/consumptionIntegralApp";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new ConsumptionIntegralAppResp(), listener, tag);
	}
	/**
	 * The method name differs from the endpoint path selectMemberLevel; only the path string
	 * reaches the url.
	 */
	public void fetchAssociatorInfo(FindAssociatorInfoReq req, ResponseListener listener, Object... tag) {
		String url = "liveMember/selectMemberLevel";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new FindAssociatorInfoResp(), listener, tag);
	}
	/**
	 * A null req is accepted here, as for every endpoint. The url then goes out without query
	 * parameters and without a token header.
	 */
	public void fetchMessageNum(FindMessageNumReq req, ResponseListener listener, Object... tag) {
		String url = "sys/message/findMessegeNum";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new FindMessageNumResp(), listener, tag);
	}
	/**
	 * The tag values are passed unchanged to buildParams, which stores them on the params with
	 * putParams.
	 */
	public void fetchUnreadMessage(FindUnreadMessageReq req, ResponseListener listener, Object... tag) {
		String url = "sys/message/findUnreadMessege";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new FindUnreadMessageResp(), listener, tag);
	}
	public void fetchCommonAdvert(GetCommonAdvertReq req, ResponseListener listener, Object... tag) {
		String url = "sys/getCommonAdvert";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new GetCommonAdvertResp(), listener, tag);
	}
	/**
	 * POST like the other jfshop endpoints, so the request's fields travel in the JSON body rather
	 * than in the url.
	 */
	public void fetchDetailsByUserId(GetDetailsByUserIdReq req, ResponseListener listener, Object... tag) {
		String url = "jfshop/getDetailsByUserId";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new GetDetailsByUserIdResp(), listener, tag);
	}
	public void fetchIntegralRecords(GetIntegralRecordsReq req, ResponseListener listener, Object... tag) {
		String url = "jfshop/getIntegralRecords";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new GetIntegralRecordsResp(), listener, tag);
	}
	/**
	 * GET: only fields declared in GetMessageReq itself that have public getters reach the query
	 * string.
	 */
	public void fetchMessages(GetMessageReq req, ResponseListener listener, Object... tag) {
		String url = "sys/message/messageList";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new GetMessageResp(), listener, tag);
	}
	public void fetchRedpacketByUser(GetRedpacketByUserReq req, ResponseListener listener, Object... tag) {
		String url = "red/getRedpacketByUser";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new GetRedpacketByUserResp(), listener, tag);
	}
	public void fetchUserIntegral(GetUserIntegralReq req, ResponseListener listener, Object... tag) {
		String url = "jfshop/getUserIntegral";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new GetUserIntegralResp(), listener, tag);
	}
	public void fetchHomeCommonAdvert(HomeCommonAdvertReq req, ResponseListener listener, Object... tag) {
		String url = "sys/homeCommonAdvert";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new HomeCommonAdvertResp(), listener, tag);
	}
	/**
	 * One of the POST endpoints; JsonParser builds the body before buildParams adds the signed
	 * headers.
	 */
	public void insertDetail(InsertDetailReq req, ResponseListener listener, Object... tag) {
		String url = "jfshop/insertDetail";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new InsertDetailResp(), listener, tag);
	}
	public void fetchProductActivity(ProductActivityReq req, ResponseListener listener, Object... tag) {
		String url = "product/activity";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new ProductActivityResp(), listener, tag);
	}
	public void selectAppActivity(SelectAppActivityReq req, ResponseListener listener, Object... tag) {
		String url = "userApp/selectAppActivity";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SelectAppActivityResp(), listener, tag);
	}
	/**
	 * The product lookup goes through the POST JSON body. The product-id url substitution in
	 * getRequest applies only to GetProductDetailsReq, which no method here sends.
	 */
	public void selectProductById(SelectProductByIDReq req, ResponseListener listener, Object... tag) {
		String url = "jfshop/selectProductByID";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new SelectProductByIDResp(), listener, tag);
	}
	public void selectUsableProducts(SelectUsableProductReq req, ResponseListener listener, Object... tag) {
		String url = "jfshop/selectUsableProducts";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new SelectUsableProductResp(), listener, tag);
	}
	/**
	 * POST with the request as JSON, like the selectUsableProducts call above it.
	 */
	public void selectUsableProductsByRand(SelectUsableProductsByRandReq req, ResponseListener listener, Object... tag) {
		String url = "jfshop/selectUsableProductsByRand";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new SelectUsableProductsByRandResp(), listener, tag);
	}

	/**
	 * GET: fields whose getter returns null are left out of the query string.
	 */
	public void fetchShareParams(ShareParamReq req, ResponseListener listener, Object... tag) {
		String url = "share/params";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new ShareParamResp(), listener, tag);
	}

	//推广通用接口
	public void fetchSpreadDetailList(SpreadDetailListReq req, ResponseListener listener, Object... tag) {
		// The three user/spread endpoints all use GET, with query parameters taken from their
		// request objects.
		String url = "user/spread/detailList";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SpreadDetailListResp(), listener, tag);
	}

	public void fetchSpreadHome(SpreadHomeReq req, ResponseListener listener, Object... tag) {
		String url = "user/spread/home";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SpreadHomeResp(), listener, tag);
	}

	public void fetchSpreadUserList(SpreadUserListReq req, ResponseListener listener, Object... tag) {
		String url = "user/spread/userList";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SpreadUserListResp(), listener, tag);
	}

	/**
	 * Returns void. The request is started by RequestTask.get, and any outcome is handled through
	 * the listener stored in the params.
	 */
	public void fetchTopLine(TopLineReq req, ResponseListener listener, Object... tag) {
		String url = "user/top/line";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new TopLineResp(), listener, tag);
	}
}
