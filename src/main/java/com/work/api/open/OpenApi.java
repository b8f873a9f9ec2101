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
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static OpenApi instance;
	
	public static OpenApi getInstance(){
		if (instance == null){
			instance = new OpenApi();
		}
		return instance;
	}

	/**
	 * Each endpoint resolves its relative path through UrlBuilder and passes a new response
	 * object, so calls never share a parse target. A GET endpoint turns the non-null getter values
	 * of the request into query parameters. A null req sends no query and no token header.
	 */
	public void fetchAppIndex(AppIndexReq req, ResponseListener l, Object... o) {
		String url = "sys/appindex201706";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new AppIndexResp(), l, o);
	}
	public void fetchAppInit(AppInitReq req, ResponseListener l, Object... o) {
		String url = "live/appInit";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new AppInitResp(), l, o);
	}
	public void fetchAppProductActivity(AppProductActivityReq req, ResponseListener l, Object... o) {
		String url = "userApp/productActivity";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new AppProductActivityResp(), l, o);
	}
	/**
	 * POST endpoints serialize the whole request into a JSON body instead of a query string. The
	 * integral and jfshop paths all use this form.
	 */
	public void fetchConsumptionIntegralApp(ConsumptionIntegralAppReq req, ResponseListener l, Object... o) {
		String url = "integralUser/consumptionIntegralApp";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new ConsumptionIntegralAppResp(), l, o);
	}
	public void fetchAssociatorInfo(FindAssociatorInfoReq req, ResponseListener l, Object... o) {
		String url = "liveMember/selectMemberLevel";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new FindAssociatorInfoResp(), l, o);
	}
	public void fetchMessageNum(FindMessageNumReq req, ResponseListener l, Object... o) {
		String url = "sys/message/findMessegeNum";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new FindMessageNumResp(), l, o);
	}
	public void fetchUnreadMessage(FindUnreadMessageReq req, ResponseListener l, Object... o) {
		String url = "sys/message/findUnreadMessege";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new FindUnreadMessageResp(), l, o);
	}
	public void fetchCommonAdvert(GetCommonAdvertReq req, ResponseListener l, Object... o) {
		String url = "sys/getCommonAdvert";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new GetCommonAdvertResp(), l, o);
	}
	public void fetchDetailsByUserId(GetDetailsByUserIdReq req, ResponseListener l, Object... o) {
		String url = "jfshop/getDetailsByUserId";
		url = UrlBuilder.buildUrl(url);
		// Same POST form as the other jfshop calls. A null req sends no body and no token header.
		postRequest(url, req, new GetDetailsByUserIdResp(), l, o);
	}
	public void fetchIntegralRecords(GetIntegralRecordsReq req, ResponseListener l, Object... o) {
		String url = "jfshop/getIntegralRecords";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new GetIntegralRecordsResp(), l, o);
	}
	public void fetchMessages(GetMessageReq req, ResponseListener l, Object... o) {
		String url = "sys/message/messageList";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new GetMessageResp(), l, o);
	}
	public void fetchRedpacketByUser(GetRedpacketByUserReq req, ResponseListener l, Object... o) {
		String url = "red/getRedpacketByUser";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new GetRedpacketByUserResp(), l, o);
	}
	public void fetchUserIntegral(GetUserIntegralReq req, ResponseListener l, Object... o) {
		String url = "jfshop/getUserIntegral";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new GetUserIntegralResp(), l, o);
	}
	public void fetchHomeCommonAdvert(HomeCommonAdvertReq req, ResponseListener l, Object... o) {
		String url = "sys/homeCommonAdvert";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new HomeCommonAdvertResp(), l, o);
	}
	public void insertDetail(InsertDetailReq req, ResponseListener l, Object... o) {
		String url = "jfshop/insertDetail";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new InsertDetailResp(), l, o);
	}
	public void fetchProductActivity(ProductActivityReq req, ResponseListener l, Object... o) {
		String url = "product/activity";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new ProductActivityResp(), l, o);
	}
	public void selectAppActivity(SelectAppActivityReq req, ResponseListener l, Object... o) {
		String url = "userApp/selectAppActivity";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SelectAppActivityResp(), l, o);
	}
	public void selectProductById(SelectProductByIDReq req, ResponseListener l, Object... o) {
		String url = "jfshop/selectProductByID";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new SelectProductByIDResp(), l, o);
	}
	public void selectUsableProducts(SelectUsableProductReq req, ResponseListener l, Object... o) {
		String url = "jfshop/selectUsableProducts";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new SelectUsableProductResp(), l, o);
	}
	public void selectUsableProductsByRand(SelectUsableProductsByRandReq req, ResponseListener l, Object... o) {
		String url = "jfshop/selectUsableProductsByRand";
		url = UrlBuilder.buildUrl(url);
		postRequest(url, req, new SelectUsableProductsByRandResp(), l, o);
	}

	/**
	 * Share parameters go by GET, so the request fields appear in the url.
	 */
	public void fetchShareParams(ShareParamReq req, ResponseListener l, Object... o) {
		String url = "share/params";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new ShareParamResp(), l, o);
	}

	//推广通用接口
	public void fetchSpreadDetailList(SpreadDetailListReq req, ResponseListener l, Object... o) {
		// All three user/spread endpoints use GET, with request fields appended as query
		// parameters.
		String url = "user/spread/detailList";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SpreadDetailListResp(), l, o);
	}

	public void fetchSpreadHome(SpreadHomeReq req, ResponseListener l, Object... o) {
		String url = "user/spread/home";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SpreadHomeResp(), l, o);
	}

	public void fetchSpreadUserList(SpreadUserListReq req, ResponseListener l, Object... o) {
		String url = "user/spread/userList";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new SpreadUserListResp(), l, o);
	}

	/**
	 * Also a GET call. Its fields go to the query the same way.
	 */
	public void fetchTopLine(TopLineReq req, ResponseListener l, Object... o) {
		String url = "user/top/line";
		url = UrlBuilder.buildUrl(url);
		getRequest(url, req, new TopLineResp(), l, o);
	}
}
