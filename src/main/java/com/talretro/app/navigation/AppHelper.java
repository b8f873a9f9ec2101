/*
 * Static helpers for a shopping and live-video app, with no instance state. Integer status codes
 * are turned into order and refund labels by checking fixed code lists in a set order, where the
 * first list holding the code wins. Most navigation helpers start GroupActivity with an Intent
 * that carries a fragment class under "direction" and its arguments in a Bundle under "bundle".
 * The rest are separate utilities for rounding, date strings, spans, QR codes, bitmap overlay,
 * package lookup, phone masking and dialing.
 */
package com.talretro.app.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talretro.app.activity.FansAndFollowActivity;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.activity.recharge.AccountMoneyActivity;
import com.talretro.app.activity.recharge.ApplyMoneyActivity;
import com.talretro.app.fragment.AddressManageFragment;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveChoiceBusinessFragment;
import com.talretro.app.fragment.LiveVideoFragment;
import com.talretro.app.fragment.PLMediaPlayerFragment;
import com.talretro.app.fragment.PLMediaPlayerYangtzeRiverStarFragment;
import com.talretro.app.fragment.ShopFragment;
import com.talretro.app.fragment.business.ProductDetailFragment;
import com.talretro.app.fragment.catering.CateringStoreFragment;
import com.talretro.app.fragment.center.FavoriteFragment;
import com.talretro.app.fragment.coupon.CouponManageFragment;
import com.talretro.app.fragment.homepage.MyHomeFragment;
import com.talretro.app.fragment.homepage.OtherHomeFragment;
import com.talretro.app.fragment.live.VideoFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.work.util.ToastUtil;
import com.pelrono.db.GreenDao;
import com.pelrono.db.model.User;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {

	// 退款状态文字为空
	public static Integer[] noRefundCodes = { 101, 102, 304, 801, 804, 805,
			806, 901, 902, 903 };

	// 退款
	public static Integer[] refundRequestCodes = { 201, 202, 301, 302, 303 };

	// 退款中
	public static Integer[] refundProcessingCodes = { 203, 204, 205, 401, 402,
			501, 502, 504, 505 };

	// 退款拒绝
	public static Integer[] refundRejectedCodes = { 404, 503, 601 };

	// 退款完成
	public static Integer[] refundDoneCodes = { 403, 802, 803, 807 };

	/**
	 * These order lists share no code with one another, so the order of checks in orderStatusText
	 * does not change any result.
	 */
	private static Integer[] unpaidCodes = { 101, 102 };

	private static Integer[] paidCodes = { 201, 202 };

	private static Integer[] shippedCodes = { 301, 302, 303, 203, 204, 401,
			402, 501, 502, 504, 505, 205, 404, 503, 601, 403, 802, 803, 807 };

	private static Integer[] closedCodes = { 804, 805, 806 };

	private static Integer[] tradeSuccessCodes = { 304, 801, 901, 902, 903 };

	private static Integer[] tradeFinishedCodes = { 901, 902, 903 };

	public static double roundToTwoDecimals(double value) {
		// Rounds half away from zero, so 1.005 becomes 1.01 and -1.005 becomes -1.01.
		return roundDecimal(value, 2, BigDecimal.ROUND_HALF_UP);
	}

	public static double roundDecimal(double value, int scale, int roundingMode) {
		// BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 is read
		// as 2.675 rather than 2.67499…, and scale 2 with HALF_UP gives 2.68.
		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(scale, roundingMode);
		return bd.doubleValue();
	}

	public static long dateDiffMillis(String date1, String date2) {
		long millis = 0;
		// Same pattern as currentDateTime, so its output can be passed back in here.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d1 = df.parse(date1);
			Date d2 = df.parse(date2);
			// The result is date1 minus date2, so it is positive when date1 is later; values one
			// hour apart give 3600000.
			millis = d1.getTime() - d2.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null or unparsable argument lands in the catch and returns 0, which looks the same as
		// two equal times.
		return millis;
	}

	public static Bitmap overlayBitmap(Bitmap bottom, Bitmap top) {
		if (bottom == null) {
			return null;
		}
		if (top == null) {
			return bottom;
		}

		int bw = bottom.getWidth();
		int bh = bottom.getHeight();
		int tw = top.getWidth();
		int th = top.getHeight();

		// An empty base gives null, while a missing or empty top returns the same base object
		// unchanged.
		if (bw == 0 || bh == 0) {
			return null;
		}
		if (tw == 0 || th == 0) {
			return bottom;
		}

		// Sets the top image's drawn width to one fifth of the base width; with a base 500 wide
		// and a top 200 wide, scale is 0.5 and the top is drawn 100 wide.
		float scale = (float) bw / 5F / (float) tw;

		Bitmap overlay_bmp = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);

		try {
			Canvas canvas = new Canvas(overlay_bmp);
			canvas.drawBitmap(bottom, 0, 0, null);
			// Scaling around the base centre, then drawing the top at its centred offset, keeps
			// the top's centre on the base's centre at any scale.
			canvas.scale(scale, scale, bw / 2, bh / 2);
			canvas.drawBitmap(top, (bw - tw) / 2, (bh - th) / 2, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		} catch (Exception e) {
			e.getStackTrace();
			overlay_bmp = null;
		}
		return overlay_bmp;
	}

	public static Bitmap createQrCodeBitmap(String url) {
		MultiFormatWriter writer = new MultiFormatWriter();
		Bitmap bitmap = null;
		try {
			HashMap<EncodeHintType, Object> hints = new HashMap<>();
			// Zero margin makes the code fill the whole 200×200 bitmap, and level H lets the code
			// still scan with part of it covered.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.MARGIN, 0); //边框
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); //二维码容错级别
			// Any WriterException or IllegalArgumentException thrown here leaves bitmap null, so
			// callers must handle a null return.
			BitMatrix matrix = writer.encode(url, BarcodeFormat.QR_CODE, 200, 200, hints);
			BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
			bitmap = barcodeEncoder.createBitmap(matrix);
		} catch (WriterException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			// ignored
		}
		return bitmap;
	}

	public static SpannableStringBuilder createSizedText(String value, int size, int start, int end) {

		SpannableStringBuilder builder = new SpannableStringBuilder(value);

		// AbsoluteSizeSpan(int) takes pixels; start and end must lie within value, and
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
		builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	/**
	 * 获取当前时间串
	 */
	public static String currentDateTime() {

		// Uses the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	public static String formatTwoDigits(int number) {
		// Pads to at least two digits: 5 gives "05", 123 stays "123", and -5 gives "-05".
		DecimalFormat fmt = new DecimalFormat("00");
		return fmt.format(number);
	}

	public static void openLiveRoom(Context context, int public_model, String conversationId, String url, int from,
									int type, Object... objects) {
		Intent intent = new Intent(context, GroupActivity.class);
		// NEW_TASK lets this start from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Bundle bundle = new Bundle();
		bundle.putInt("liveType", public_model);
		bundle.putString("conversationId", conversationId);
		bundle.putString("coverUrl", url);
		if (objects != null && objects.length > 0) {
			// The first extra argument must be a Boolean, or this cast throws.
			boolean isOpen = (Boolean) objects[0];
			bundle.putBoolean("isOpen", isOpen);
		}
		// Mode 3 always opens PLMediaPlayerFragment as not a replay, whatever from and type are.
		// Otherwise from 2 picks between the two live fragments without setting isReplay, and any
		// other from with type 3 opens the Yangtze River Star player. All other cases open
		// PLMediaPlayerFragment as a replay.
		if (public_model == 3) {
			bundle.putBoolean("isReplay", false);
			intent.putExtra("direction", PLMediaPlayerFragment.class);
		} else {
			if (from == 2) {
				if (type == 3) {
					intent.putExtra("direction", VideoFragment.class);
				} else {
					intent.putExtra("direction", LiveVideoFragment.class);
				}
			} else {
				if (type == 3) {
					intent.putExtra("direction", PLMediaPlayerYangtzeRiverStarFragment.class);
				} else {
					bundle.putBoolean("isReplay", true);
					intent.putExtra("direction", PLMediaPlayerFragment.class);
				}
			}
		}
		intent.putExtra("bundle", bundle);
		context.startActivity(intent);
	}

	//1 餐饮门店
	public static void openStore(Context context, String id, String type) {
		Bundle bundle = new Bundle();
		bundle.putString("storeId", id);
		Intent intent = new Intent(context, GroupActivity.class);
		// Only the exact string "1" opens the catering page; null and any other value open
		// ShopFragment.
		if ("1".equals(type)) {
			intent.putExtra("direction", CateringStoreFragment.class);
			intent.putExtra("bundle", bundle);
		} else {
			intent.putExtra("direction", ShopFragment.class);
			intent.putExtra("bundle", bundle);
		}
		context.startActivity(intent);
	}

	//1 餐饮门店
	public static void openProductOrStore(Context context, String productId, String storeId, String type) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(context, GroupActivity.class);
		// Only the exact string "1" opens the catering store with storeId; any other type opens
		// the product detail with productId, so only one of the two ids is sent.
		if ("1".equals(type)) {
			bundle.putString("storeId", storeId);
			intent.putExtra("direction", CateringStoreFragment.class);
			intent.putExtra("bundle", bundle);
		} else {
			bundle.putString("productId", productId);
			intent.putExtra("direction", ProductDetailFragment.class);
			intent.putExtra("bundle", bundle);
		}
		context.startActivity(intent);
	}

	//隐藏键盘
	public static void hideKeyboard(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static void openMineItem(BaseFragment fragment, String msg) {
		// An unmatched value, including null, does nothing; the two text labels only show a toast.
		if ("1".equals(msg)) {//1 优惠券
			fragment.openPage(CouponManageFragment.class);
		} else if ("2".equals(msg)) {//2 我的收藏
			fragment.openPage(FavoriteFragment.class);
		} else if ("3".equals(msg)) {
			fragment.openPage(LiveChoiceBusinessFragment.class);
		} else if ("会员卡".equals(msg)) {
			ToastUtil.showText(fragment.getContext(), "正在建设中,敬请期待!");
		} else if ("圈子".equals(msg)) {
			ToastUtil.showText(fragment.getContext(), "正在建设中,敬请期待!");
		} else if ("4".equals(msg)) {//4 我的粉丝
			Intent intent = new Intent(fragment.activity, FansAndFollowActivity.class);
			intent.putExtra("title", "我的粉丝");
			fragment.startActivity(intent);
		} else if ("5".equals(msg)) {//5 账户余额
			Intent intent = new Intent(fragment.activity, AccountMoneyActivity.class);
			fragment.startActivity(intent);
		} else if ("6".equals(msg)) {
			Intent intent = new Intent(fragment.activity, ApplyMoneyActivity.class);
			fragment.startActivity(intent);
		} else if ("9".equals(msg)) {//9 收货地址管理
			fragment.openPage(AddressManageFragment.class);
		}
	}

	/**
	 * 判断包名
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		// Builds the full list of installed package names and then checks membership, so a null
		// package list yields false.
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		List<String> pName = new ArrayList<>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
	}

	public static SpannableStringBuilder createColoredText(String value, int color, int start, int end) {

		SpannableStringBuilder builder = new SpannableStringBuilder(value);

		builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	public static String orderStatusText(int status) {
		// Checks the lists in this order and returns "" for any code in none of them; for example
		// 901 gives "交易成功".
		return Arrays.asList(unpaidCodes).contains(status) ? "等待买家付款"
				: Arrays.asList(paidCodes).contains(status) ? "买家已付款"
				: Arrays.asList(shippedCodes).contains(status) ? "卖家已发货"
				: Arrays.asList(tradeSuccessCodes).contains(status) ? "交易成功"
				: Arrays.asList(closedCodes).contains(status) ? "关闭的订单" : "";

	}

	public static String refundStatusText(int status) {
		// Codes in noRefundCodes and unknown codes both give "", so an empty result does not tell
		// them apart.
		return Arrays.asList(noRefundCodes).contains(status) ? ""
				: Arrays.asList(refundRequestCodes).contains(status) ? "退款"
				: Arrays.asList(refundProcessingCodes).contains(status) ? "退款中"
				: Arrays.asList(refundRejectedCodes).contains(status) ? "退款拒绝"
				: Arrays.asList(refundDoneCodes).contains(status) ? "退款完成" : "";
	}

	public static void openUserHome(Context context, String refUserId) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, GroupActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("refUserId", refUserId);
		// Uses the first stored user row as the signed-in user. If there is no row, the code
		// always goes to OtherHomeFragment.
		List<User> users = GreenDao.getSession().getUserDao().queryBuilder().list();
		User user = null;
		if (users.size() != 0) {
			user = users.get(0);
		}
		// refUserId must not be null when a stored user exists, because equals is called on it.
		if (user != null && refUserId.equals(user.getUserId())) {
			intent.putExtra("direction", MyHomeFragment.class);
		} else {
			intent.putExtra("direction", OtherHomeFragment.class);
		}
		intent.putExtra("bundle", bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 手机号中间部分以*****代替
	public static String maskPhoneNumber(String phoneNumber) {
		String result = "";
		if (TextUtils.isEmpty(phoneNumber)) {
			return result;
		} else {
			result = phoneNumber;
			// The pattern is anchored at both ends, so it matches only a whole string of exactly
			// 11 digits with an allowed prefix, and then start is 0 and end is 11.
			String mobileRegex = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$";
			Pattern p = Pattern.compile(mobileRegex);
			Matcher m = p.matcher(result);
			boolean found = m.find();
			if (found) {
				int start = m.start();
				int end = m.end();
				//从头开始第四个到倒数第4个替换成*****
				result = result.substring(0, start + 3) + "*****" + result.substring(end - 3);
			}
			// This only changes strings that did not match, because a match contains nothing but
			// digits.
			result = result.replace("\r", "").replace("\n", "").trim();
			return result;
		}
	}


	@SuppressLint("MissingPermission")
	public static void callPhone(Context context, String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.showText(context, "电话号码为空");
			return;
		}
		// ACTION_CALL places the call without the dialer's confirmation, so it needs the
		// CALL_PHONE permission to be granted at run time; the annotation only silences the lint
		// check.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}
}
