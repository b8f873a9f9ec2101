/*
 * Turns request objects into signed HTTP calls. postRequest and sendRequest serialize the request
 * to JSON for the body, while getRequest folds the request's fields into the url instead. All
 * three hand the url, body, request, response object, listener and tags to buildParams, which adds
 * the token, JSON, timestamp, key and sign headers before a RequestTask runs the call.
 */
package com.work.api.open;

import android.net.Uri;
import android.text.TextUtils;

import com.http.network.RequestParams;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.http.network.request.JsonParser;
import com.http.network.request.RequestTask;
import com.work.api.open.model.BaseReq;
import com.work.api.open.model.GetProductDetailsReq;
import com.work.api.open.model.live.SendGiftTpReq;
import com.work.util.CacheUtil;
import com.work.util.CodeUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Api基础类
 */
public class ApiBase {

	/**
	 * Calls the public no-argument getter named get plus the field name with its first letter
	 * upper-cased, so field page reads getPage(). A missing or non-public getter, an empty name,
	 * or any exception from the getter yields null, which getRequest treats as an absent
	 * parameter.
	 */
	private Object invokeGetter(String field, Object obj) {
		Object result = null;
		try {
			String getterMethodStr = "get"+ field.substring(0, 1).toUpperCase()+ field.substring(1);
			Method method = obj.getClass().getMethod(getterMethodStr);
			result = method.invoke(obj);
		} catch (Exception e) {}
		return result;
	}

	/**
	 * 建立Request,添加用户数据
	 */
	protected RequestParams buildParams(String url, String posData, RequestWork req, ResponseWork resp, ResponseListener listener, Object... tag){
		RequestParams params = new RequestParams(url);
		//放入请求，应答，
		params.req = req;
		params.resp = resp;
		
		// A non-null req must be a BaseReq, or this cast throws ClassCastException.
		if (req != null) {
			params.addHeader("token", ((BaseReq)req).getToken());
		}
		params.addHeader("Accept", "application/json");
		params.addHeader("Content-Type", "application/json;charset=UTF-8");
		
		long timestamp = System.currentTimeMillis();
		params.addHeader("timestamp", String.valueOf(timestamp));

		String key = CacheUtil.getString("imei");
		params.addHeader("key",key);

		// The sign covers the sent timestamp plus five minutes (300000 ms), not the sent value
		// itself. For timestamp 1000000 the header carries 1000000, but the digest input is
		// -1300000- followed by the key and the fixed suffix.
		long signOffset = 1000 * 60 * 5;
		String sign = CodeUtils.digest("-"+(timestamp+signOffset)+"-"+key+"-YOUR_SIGN_SALT");
		params.addHeader("sign", sign);
		
		params.onResultDataListener = listener;
		//设置用户传入参数
		params.putParams(tag);
		if (posData != null) {
			params.postData = posData.getBytes();
		}
		return params;
	}
	
	/**
	 * 提交http post请求
	 */
	protected void postRequest(String url, RequestWork req, ResponseWork resp, ResponseListener listener, Object... tag) {
		String posData = null;
		if (req != null) {
			posData = JsonParser.getInstance().toJson(req);
			// Only a SendGiftTpReq body is encrypted. Its JSON is encrypted with the lower-cased
			// digest of the request's token as key, and the body becomes an object whose single
			// data field holds the result.
			if (req instanceof SendGiftTpReq && posData != null) {
				JSONObject jsonObject = new JSONObject();
				try {
					byte[] data = posData.getBytes();
					String key = CodeUtils.digest(((SendGiftTpReq)req).getToken()).toLowerCase();
					String encStr = CodeUtils.encrypt(data, key);
					jsonObject.put("data", encStr);
					posData = jsonObject.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		RequestParams params = buildParams(url, posData, req, resp, listener, tag);
		RequestTask task = new RequestTask(params);
		task.post();
	}

	/**
	 * 提交http get请求
	 */
	protected void getRequest(String url, RequestWork req, ResponseWork resp, ResponseListener listener, Object... tag) {
		
		//请求连接类型是GET请求，则根据数据必需把req中的数据转换为url内容
		if (req != null) {
			// The product id replaces every occurrence of getProductDetails in the url instead of
			// going into a query parameter, and no other field of this request is added.
			if (req instanceof GetProductDetailsReq) {
				String productId = ((GetProductDetailsReq)req).getProductId();
				url = url.replace("getProductDetails", productId);
			} else {
				// getDeclaredFields lists only fields declared on req's own class, not inherited
				// ones, in no guaranteed order. For url list with page=1 and size unset, the
				// result is list?page=1. A String field holding the text null is dropped as well.
				Field[] fields = req.getClass().getDeclaredFields();
				StringBuilder sBuilder = new StringBuilder(url);
				for (Field field : fields) {
					String name = field.getName();
					Object value = invokeGetter(name, req);
					//如果变量没有值，则不带该参数
					if (!TextUtils.equals(String.valueOf(value),"null")) {
						String sString = sBuilder.toString();
						// The first parameter opens the query with "?" unless the url already
						// contains one. Values are percent-encoded, but '%' and '+' are kept, so a
						// value a caller already URL-encoded goes out unchanged.
						if (sString.contains("?")) {
							sBuilder.append("&").append(name).append("=").append(Uri.encode(String.valueOf(value), "%+"));
						} else {
							sBuilder.append("?").append(name).append("=").append(Uri.encode(String.valueOf(value), "%+"));
						}
					}
				}
				url = sBuilder.toString();
			}
		}
		
		RequestParams params = buildParams(url, null, req, resp, listener, tag);
		RequestTask task = new RequestTask(params);
		task.get();
	}
	
	/**
	 * 提交http send请求
	 */
	protected void sendRequest(String url, RequestWork req, ResponseWork resp, ResponseListener listener, Object... tag) {
		// Builds the body the same way as postRequest but without the encryption branch; only the
		// final call differs, using RequestTask.send.
		String posData = null;
		if (req != null) {
			posData = JsonParser.getInstance().toJson(req);
		}
		
		RequestParams params = buildParams(url, posData, req, resp, listener, tag);
		RequestTask task = new RequestTask(params);
		task.send();
	}
}
