/*
 * Bottom payment dialog: the user ticks one of three payment rows, and the pay button sends the
 * collected order codes to the order API with a request type derived from payType. onResult()
 * reads that type back to choose the Alipay or WeChat handler and feeds it the server's reply.
 * Order codes must be added through addOrderCode() or setOrderCodes() before paying. A registered
 * PayResultListener receives the final outcome; without one the dialog opens the pay result page
 * and finishes the host activity.
 */
package com.talretro.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.pay.AlipayPayment;
import com.talretro.app.pay.PayCallback;
import com.talretro.app.pay.PaymentBase;
import com.talretro.app.pay.WechatPayHandler;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.order.PayResultFragment;
import com.http.network.listener.ResponseListener;
import com.http.network.util.JsonParser;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.PaymentReq;
import com.work.api.open.model.PaymentResp;
import com.work.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BottomBaseDialog<PayDialog> implements ResponseListener {
	@BindView(R.id.cb_weixin_pay_checked)
	CheckBox wxChecked;
	@BindView(R.id.cb_ali_pay_checked)
	CheckBox alChecked;
	@BindView(R.id.cb_bank_pay_checked)
	CheckBox bkChecked;
	@BindView(R.id.tv_select_pay_card)
	TextView tvPayCard;
	@BindView(R.id.tv_pay_amount)
	TextView tvPayAmount;

	private List<String> orderCodes;  // 订单编号
	private BaseFragment fragment;
	private int payType;  //支付方式 1 微信，2 支付宝，3银行
	private PayResultListener resultListener;

	public PayDialog(BaseFragment fragment) {
		super(fragment.getContext());
		this.fragment = fragment;     // 网络请求需要 token 参数，这里使用 fragment作为 参数传入
	}

	/**
	 * 支付
	 *
	 * @param paymentType 1 支付宝，2 微信
	 */
	private void submitPayment(int paymentType) {
		fragment.showProgressLoading();
		PaymentReq request = new PaymentReq();
		request.setToken(fragment.getToken3());

		// Joins the codes with commas and no trailing separator, so ["A1", "B2"] becomes "A1,B2".
		// orderCodes must be non-null here, so a code must have been added or a list set
		// beforehand.
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < orderCodes.size(); i++) {
			if(i > 0) {
				stringBuilder.append(",");
			}
			stringBuilder.append(orderCodes.get(i));
		}
		request.setOrderCode(stringBuilder.toString());
		request.setType(paymentType);
		// Passes this dialog as the listener, so the reply arrives in onResult().
		UserOrderApi.getInstance().payment(request, this);
	}

	private void selectPayType(CheckBox checkBox, CheckBox checkBox1, CheckBox checkBox2, int payType) {
		// The callers tick the box before this call. The other two boxes are cleared so only one
		// method stays checked, and an unticked box resets payType to 0.
		if (checkBox.isChecked()) {
			this.payType = payType;
			checkBox1.setChecked(false);
			checkBox2.setChecked(false);
		} else {
			this.payType = 0;
		}
	}

	private void payNow() {
		// Maps the UI choice to the request type: WeChat (1) is sent as 2 and Alipay (2) as 1,
		// matching the types onResult() checks. A payType of 0 only shows a toast asking the user
		// to pick a method.
		switch (payType) {
			case 0:
				ToastUtil.showText(getContext(), "您尚未选择支付方式，请选择之后再继续支付");
				break;
			case 1:
				submitPayment(2);
				break;
			case 2:
				submitPayment(1);
				break;
		}
	}

	@Override
	public View onCreateView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
		ButterKnife.bind(this, view);
		return view;

	}

	public void setListener(PayResultListener resultListener) {
		this.resultListener = resultListener;
	}

	/**
	 * Creates the list lazily, so codes can be added one by one without calling setOrderCodes().
	 */
	public void addOrderCode(String orderCode) {
		if (orderCodes == null) {
			orderCodes = new ArrayList<>();
		}
		orderCodes.add(orderCode);
	}

	public void setOrderCodes(List<String> orderCodes) {
		this.orderCodes = orderCodes;
	}

	@Override
	public void setUiBeforShow() {
	}

	/**
	 * Callers fill in the amount through this view. It is null until onCreateView() has bound the
	 * layout.
	 */
	public TextView getAmountView() {
		return tvPayAmount;
	}

	@Override
	public void onResult(RequestWork req, ResponseWork resp) {
		fragment.dismissProgress();
		// Only a successful PaymentResp starts a payment and other successful replies are ignored.
		// A failed reply shows the server message, or a fallback text when the message is null.
		if (resp.isSuccess()) {
			PaymentBase paymentBase = null;
			if (resp instanceof PaymentResp) {
				PaymentReq request = (PaymentReq) req;
				PaymentResp response = (PaymentResp) resp;
				 if (request.getType() == 1) {   // 支付宝支付
					paymentBase = new AlipayPayment(fragment.getActivity());
					// Alipay gets only the response's Alipay field, while WeChat below gets the
					// whole response serialized to JSON.
					paymentBase.pay(response.getAlipay());
				} else if(request.getType() == 2) {      // 微信支付
					paymentBase = new WechatPayHandler((BaseActivity) fragment.getActivity());
					paymentBase.pay(JsonParser.getInstance().toJson(response));
				}
				// One bundle is shared by both callbacks; each sets the "paystatus" flag to its
				// outcome before opening PayResultFragment.
				final Bundle bundle = new Bundle();
				paymentBase.setCallback(new PayCallback() {
					@Override
					public void onSuccess() {
						// Without a listener the dialog shows the result page itself, posts a
						// LogoutEvent, closes and finishes the host activity. With a listener,
						// only the listener is called.
						if (resultListener == null) {
							bundle.putBoolean("paystatus", true);
							fragment.openPage(PayResultFragment.class, bundle);
							EventBus.getDefault().post(new LogoutEvent());
							dismiss();
							fragment.activity.finish();
						} else {
							resultListener.onSuccess();
						}
					}

					@Override
					public void onFailure() {
						if (resultListener == null) {
							bundle.putBoolean("paystatus", false);
							fragment.openPage(PayResultFragment.class, bundle);
							EventBus.getDefault().post(new LogoutEvent());
							dismiss();
							fragment.activity.finish();
						} else {
							resultListener.onFailure();
						}
					}
				});
			}
		} else {
			ToastUtil.showText(fragment.getContext(), resp.getMessage() == null ? "支付订单失败" : resp.getMessage());
		}
	}


	@OnClick({R.id.tv_select_pay_card, R.id.iv_back, R.id.rl_weixin_pay, R.id.rl_ali_pay, R.id.rl_bank_pay, R.id.sb_pay_order})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:    // 返回
				dismiss();
				break;
			case R.id.rl_weixin_pay:    // 微信支付
				wxChecked.setChecked(true);
				selectPayType(wxChecked, alChecked, bkChecked, 1);
				break;
			case R.id.rl_ali_pay:    // 支付宝支付
				alChecked.setChecked(true);
				selectPayType(alChecked, wxChecked, bkChecked, 2);
				break;
			case R.id.rl_bank_pay:    // 银行支付
				bkChecked.setChecked(true);
				selectPayType(bkChecked, wxChecked, alChecked, 3);
				break;
			case R.id.tv_select_pay_card:
				ToastUtil.showText(getContext(), "跳转到绑定银行卡界面");   // 跳转到绑定银行卡界面
				break;
			case R.id.sb_pay_order:    // 立即支付
				payNow();
				break;
		}
	}

	public interface PayResultListener {
		void onSuccess();
		void onFailure();
	}
}
