/*
 * Runs a store payment screen: the user types an amount and can lower it with a coupon, a score
 * deduction and a scanned VIP card. needPayMoney, couponDiscount and scoreDiscount are shared
 * fields that updateRealPay combines into realPayMoney, which is shown, sent with the order and
 * shown again in the pay dialog. Each new amount starts a score query; onResult hands its reply to
 * showScoreInfo, which ignores replies for an amount that is no longer entered. Coupon choices and
 * scanned strings arrive over the default EventBus, which the fragment joins in onInitValue and
 * leaves in onDestroy. Pressing pay places the order, and a successful reply opens the pay dialog.
 */
package com.talretro.app.fragment.catering;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.dialog.PayDialog;
import com.talretro.app.event.CouponEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.coupon.SerializableMap;
import com.talretro.app.fragment.order.OrderCouponFragment;
import com.talretro.app.widget.ClearEditText;
import com.talretro.app.zxing.QrCodeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.ConsumptionIntegralAppReq;
import com.work.api.open.model.ConsumptionIntegralAppResp;
import com.work.api.open.model.GetByUserStoreInfoListResp;
import com.work.api.open.model.PlaceOrderReq;
import com.work.api.open.model.PlaceOrderResp;
import com.work.api.open.model.client.OpenConsumptionIntegral;
import com.work.api.open.model.client.OpenCoupon;
import com.work.api.open.model.client.OpenProduct;
import com.work.api.open.model.client.OpenRed;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayCateringFragment extends BaseFragment {
	@BindView(R.id.tvStoreName)
	TextView tvStoreName;
	@BindView(R.id.tvNeedPay)
	ClearEditText tvNeedPay;
	/**
	 * Read from the "storeInfo" argument; it stays null when the fragment has no arguments, which
	 * is why several methods fall back to null or "" for the store id.
	 */
	private GetByUserStoreInfoListResp storeInfo;
	@BindView(R.id.tvVipCard)
	TextView tvVipCard;
	@BindView(R.id.tvCoupon)
	TextView tvCoupon;
	@BindView(R.id.useScore)
	CheckBox useScore;
	@BindView(R.id.scoreDesc)
	TextView scoreDesc;
	@BindView(R.id.totalMoney)
	TextView totalMoney;
	@BindView(R.id.couponSaveMoney)
	TextView tvCouponSaveMoney;
	@BindView(R.id.scoreSaveMoney)
	TextView tvScoreSaveMoney;
	@BindView(R.id.tvRealPay)
	TextView tvRealPay;
	@BindView(R.id.bottomLayout)
	LinearLayout bottomLayout;
	@BindView(R.id.ivLogo)
	SimpleDraweeView ivLogo;
	@BindView(R.id.useScoreLayout)
	LinearLayout useScoreLayout;

	//	已使用的会员卡
	private String vipCardCode;
	//   已选择的优惠券
	private OpenCoupon selectedCoupon;
	//	优惠券列表
	private Map<String, OpenCoupon> storeCouponMap = new HashMap<>();

	/**
	 * Money value of the score deduction quoted by the last reply that matched the entered amount;
	 * it is 0 until such a reply arrives.
	 */
	private double availableScoreMoney;
	/**
	 * The amount the user actually pays; updateRealPay clamps it at 0, and it is sent as the
	 * order's money.
	 */
	private double realPayMoney;
	private double couponDiscount;
	private double scoreDiscount;
	/**
	 * Parsed from tvNeedPay by the text watcher; it is 0 when the text is empty or not a number.
	 */
	private double needPayMoney;

	/**
	 * Asks for the score deduction on one product priced at the entered text, under the store's
	 * industry id and the logged-in user (null when not logged in). money goes along with the
	 * call, and showScoreInfo reads it back as the reply's first position param.
	 */
	private void loadScoreInfo(double money) {
		String classCode = storeInfo == null ? "" : storeInfo.getIndustryId();
		ConsumptionIntegralAppReq req = new ConsumptionIntegralAppReq();
		List<OpenConsumptionIntegral> list = new ArrayList<>();
		String userId = checkLogin() ? getUser().getUserId() : null;
		OpenConsumptionIntegral item = new OpenConsumptionIntegral();
		item.setClassId(classCode);
		item.setUserId(userId);
		List<OpenProduct> products = new ArrayList<>();
		OpenProduct product = new OpenProduct();
		// The price is the raw field text, so typing "12.5" sends the price "12.5".
		product.setPice(tvNeedPay.getText().toString());
		products.add(product);
		item.setProductDtoList(products);
		list.add(item);
		req.setList(list);
		OpenApi.getInstance().fetchConsumptionIntegralApp(req, this, money);
	}

	private void showScoreInfo(ConsumptionIntegralAppResp resp) {
		// only handle the response for the amount currently entered
		if (((Double) resp.getPositionParams(0)).doubleValue() == needPayMoney) {
			useScoreLayout.setVisibility(View.VISIBLE);
			List<OpenConsumptionIntegral> consumptionIntegrals = resp.getList();
			// Totals are summed over each product of each returned item, and null lists are
			// skipped; two products returning 1.2 and 0.3 give 1.5.
			BigDecimal returnIntegral = new BigDecimal(0);
			BigDecimal returnPrice = new BigDecimal(0);
			if (consumptionIntegrals != null) {
				for (OpenConsumptionIntegral item : consumptionIntegrals) {
					List<OpenProduct> productDtoList = item.getProductDtoList();
					if (productDtoList != null) {
						for (OpenProduct product : productDtoList) {
							returnIntegral = returnIntegral.add(new BigDecimal(product.getReturnIntegral()));
							returnPrice = returnPrice.add(new BigDecimal(product.getReturnPice()));
						}
					}
				}
			}
			availableScoreMoney = returnPrice.doubleValue();
			// When the box is unchecked the new quote is only stored, and scoreDiscount stays at
			// the value the checkbox listener last gave it.
			if (useScore.isChecked()) {
				scoreDiscount = availableScoreMoney;
			}
			scoreDesc.setText("可用积分" + returnIntegral.doubleValue() + "积分 抵扣" + returnPrice.doubleValue() + "元");
			updateRealPay();
		}
	}

	/**
	 * The dialog opens with the single order number from the reply and the realPayMoney in effect
	 * at that moment. On success it opens the success page with that amount and finishes the host
	 * activity; on failure it only shows a message so the user can pay again.
	 */
	private void showPayDialog(PlaceOrderResp resp) {
		PayDialog dialog = new PayDialog(this);
		dialog.widthScale(0.56f);
		dialog.show();
		List<String> orderCodes = new ArrayList<String>();
		orderCodes.add(resp.getOrderNo());
		dialog.setOrderCodes(orderCodes);
		dialog.getAmountView().setText(TextStyles.priceSpan(realPayMoney, dialog.getAmountView()));
		dialog.setListener(new PayDialog.PayResultListener() {
			@Override
			public void onSuccess() {
				ToastUtil.showText(getContext(), "支付成功");
				Bundle bundle = new Bundle();
				bundle.putDouble("realPayMoney", realPayMoney);
				openPage(CateringPaySuccessFragment.class, bundle);
				activity.finish();
			}

			@Override
			public void onFailure() {
				ToastUtil.showText(getContext(), "支付失败,请重新支付");
			}
		});
	}

	private void updateRealPay() {
		// Each double goes through its string form before the BigDecimal subtraction, so 20.0 -
		// 5.0 - 1.5 gives exactly 13.5. With 10 entered, a coupon of 8 and a score deduction of 5
		// the result is -3, which is shown as 0.00.
		realPayMoney = new BigDecimal(needPayMoney + "").subtract(new BigDecimal(couponDiscount + "")).subtract(new BigDecimal(scoreDiscount + ""))
				.doubleValue();
		// A negative result is displayed as 0.00, and realPayMoney itself is then clamped to 0.
		tvRealPay.setText("￥" + (realPayMoney < 0 ? "0.00" : realPayMoney));
		realPayMoney = Math.max(realPayMoney, 0);
		// The saved-amount labels show the full discounts, even when together they exceed the
		// entered amount.
		tvScoreSaveMoney.setText(TextStyles.priceSpanWithSuffix("-", scoreDiscount, tvScoreSaveMoney, getResources().getColor(R.color.colorPrimary), ""));
		tvCouponSaveMoney.setText(
				TextStyles.priceSpanWithSuffix("-", couponDiscount, tvCouponSaveMoney, getResources().getColor(R.color.colorPrimary), ""));
	}

	private void openVipCardScanner() {
		Intent intent = new Intent();
		intent.setClass(getContext(), QrCodeActivity.class);
		// The "vipcard" extra tells the scanner which kind of code is being scanned.
		intent.putExtra("type", "vipcard");
		startActivity(intent);
	}

	private void submitOrder() {
		PlaceOrderReq req = new PlaceOrderReq();
		// Only a flag is sent for the score choice, 1 when the box is checked and 0 otherwise.
		req.setClipIntegral(useScore.isChecked() ? 1 : 0);
		// When no coupon is chosen the ids are set to null; for an OpenRed coupon they are left
		// unset.
		if (!(selectedCoupon instanceof OpenRed)) {
			req.setCouponUserId(selectedCoupon == null ? null : selectedCoupon.getId());
			req.setPromId(selectedCoupon == null ? null : selectedCoupon.getCouponId());
		}
		String storeId = null;
		req.setStoreId(storeInfo != null ? storeInfo.getStoreId() : storeId);
		req.setUserCard(vipCardCode);
		// The clamped amount is sent, so it is never negative.
		req.setMoney(realPayMoney + "");
		// The loading indicator appears before the request; its reply comes back through onResult.
		showProgressLoading();
		UserOrderApi.getInstance().placeOrder(req, this);
	}

	private void openCouponPage() {
		Bundle bundle = new Bundle();
		// The coupons chosen so far, keyed by coupon code, are passed to the coupon page as
		// "storeUsedCouponMap", along with the store id, which is "" when storeInfo is absent.
		SerializableMap map = new SerializableMap();
		map.setMap(storeCouponMap);
		bundle.putSerializable("storeUsedCouponMap", map);
		bundle.putString("storeId", storeInfo == null ? "" : storeInfo.getStoreId());
		Intent intent = new Intent(getContext(), GroupActivity.class);
		intent.putExtra("direction", OrderCouponFragment.class);
		intent.putExtra("bundle", bundle);
		getContext().startActivity(intent);

	}

	/**
	 * Delivered on the main thread. It replaces the current coupon and its discount and records it
	 * by code, so the next coupon page receives it in "storeUsedCouponMap". A cleared selection
	 * arrives with the coupon unchecked and takes the coupon and its discount off.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void couponUsed(CouponEvent event) {
		// A null event is ignored; for any other event getCoupon() must not return null, because
		// isCheck() is called on it.
		if (event != null && !event.getCoupon().isCheck()) {
			selectedCoupon = null;
			storeCouponMap.remove(event.getCouponCode());
			couponDiscount = 0;
			tvCoupon.setText("优惠券");
			updateRealPay();
		} else if (event != null) {
			selectedCoupon = event.getCoupon();
			storeCouponMap.put(event.getCouponCode(), selectedCoupon);
			// A coupon with face value 5 on an amount of 20 brings realPayMoney to 15, before any
			// score deduction.
			couponDiscount = selectedCoupon.getFaceValueValue();
			tvCoupon.setText("已使用");
			updateRealPay();
		}
	}

	@Override
	@OnClick({R.id.tvVipCard, R.id.tvCoupon, R.id.btPay})
	public void onClick(View v) {
		// Any other id falls through and does nothing.
		switch (v.getId()) {
			case R.id.tvVipCard:
				openVipCardScanner();
				break;
			case R.id.tvCoupon:
				openCouponPage();
				break;
			case R.id.btPay:
				submitOrder();
				break;
		}
	}

	@Override
	public int onCustomContentId() {
		return R.layout.fragment_catering_pay;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(String query) {

		// Every String posted on the default bus reaches this method, and any string that is not a
		// valid card code here only produces the invalid-card message.
		if (!TextUtils.isEmpty(query) && storeInfo != null) {
			String storeId = storeInfo.getStoreId();
			String[] split = query.split("-");
			// The string needs at least three "-" separated parts, and its third part must equal
			// the store's mall center. For "A-B-C", with mall center "C" and store id "S", the
			// stored code becomes "A-S-C": the middle part is replaced by this store's id.
			if (split.length > 2) {
				String mallCenter = split[2];
				if (storeInfo.getMallCenter().equals(mallCenter)) {
					// The card code only fills the order's userCard field; it does not change any
					// amount on screen.
					vipCardCode = split[0] + "-" + storeInfo.getStoreId() + "-" + mallCenter;
					tvVipCard.setText("已使用");
				} else {
					ToastUtil.showText(getContext(), "无效会员卡");
				}
			} else {
				ToastUtil.showText(getContext(), "无效会员卡");
			}

		} else {
			ToastUtil.showText(getContext(), "无效会员卡");
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the bus here matches the register call in onInitValue, so events stop reaching
		// the fragment once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onInitValue() {
		super.onInitValue();
		// The fragment joins the bus before the arguments are read, so coupon and scan events can
		// arrive from this point on.
		EventBus.getDefault().register(this);
		activity.setTitleText("买单");
		Bundle bundle = getArguments();
		if (bundle != null) {
			// When arguments exist, storeInfo is expected among them, because the next line reads
			// it without a null check.
			storeInfo = bundle.getParcelable("storeInfo");
			tvStoreName.setText(storeInfo.getStoreName());
			ImageLoader2.getInstance().load(ivLogo, storeInfo.getLogoUrl());
		}
	}

	@Override
	public void onInitView() {
		super.onInitView();
		// Checking the box copies the latest quote into scoreDiscount (0 if no quote has come
		// yet), and unchecking it sets scoreDiscount to 0.
		useScore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// The saved-amount label and the real-pay total are refreshed below.
					scoreDiscount = availableScoreMoney;
				} else {
					scoreDiscount = 0;
				}
				tvScoreSaveMoney.setText(TextStyles.priceSpanWithSuffix("-", scoreDiscount, tvScoreSaveMoney,
						getResources().getColor(R.color.colorPrimary), ""));
				updateRealPay();
			}
		});
		tvNeedPay.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any parse failure, such as an empty field or ".", counts as 0.
				try {
					needPayMoney = Double.parseDouble(s.toString());
				} catch (Exception e) {
					needPayMoney = 0;
				}
				// The total is refreshed at once with the old score discount; a matching score
				// reply then refreshes it again.
				updateRealPay();
				// A zero or negative amount sends no request and hides the score row.
				if (needPayMoney > 0) {
					loadScoreInfo(needPayMoney);
				} else {
					useScoreLayout.setVisibility(View.GONE);
				}
			}
		});
		activity.setRightText("记录");
	}

	@Override
	public void onResult(RequestWork request, ResponseWork response) {
		super.onResult(request, response);
		// On success the reply is routed by its type, and replies of other types are ignored; a
		// failure from either request shows the server's message.
		if (response.isSuccess()) {
			if (response instanceof ConsumptionIntegralAppResp) {
				showScoreInfo((ConsumptionIntegralAppResp) response);
			} else if (response instanceof PlaceOrderResp) {
				showPayDialog((PlaceOrderResp) response);
			}
		} else {
			ToastUtil.showText(getContext(), response.getMessage());
		}
	}

	@Override
	public void onRightClickListener(View view) {
		super.onRightClickListener(view);
		// The right title text set in onInitView opens the payment history.
		openPage(CateringPayHistoryFragment.class);
	}
}
