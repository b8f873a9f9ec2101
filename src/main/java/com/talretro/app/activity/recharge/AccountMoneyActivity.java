/*
 * Recharge screen: it loads preset amounts and lets the user pick one or type an amount, choose
 * WeChat or Alipay, accept the agreement and start a payment. The first successful amount-list
 * reply builds the adapter with a header showing the cash amount and a footer that holds the
 * amount field, payment checkboxes and submit button; later replies only swap the rows. Submitting
 * sends GoPaymentReq, and its reply launches Alipay or a WeChat PayReq. Payment is confirmed
 * through notifyPaymentDone, called either from the Alipay callback or on a visible
 * VisibilityEvent from the EventBus. All server replies arrive in onResult, which dispatches on
 * the response type.
 */
package com.talretro.app.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.recycler.adapter.base.core.BaseRecyclerAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.adapter.AmountMoneyAdapter;
import com.talretro.app.pay.AlipayPayment;
import com.talretro.app.pay.PayCallback;
import com.talretro.app.event.VisibilityEvent;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.navigation.RandomCodeCounter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.prinevo.refresh.PullToRefreshBase;
import com.prinevo.refresh.divider.decoration.SpaceDividerBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenLiveAmountMoney;
import com.work.api.open.model.live.GetAccountMoneyReq;
import com.work.api.open.model.live.GetAccountMoneyResp;
import com.work.api.open.model.live.GoPaymentReq;
import com.work.api.open.model.live.GoPaymentResp;
import com.work.api.open.model.live.PayClientNotifyReq;
import com.work.api.open.model.live.PayClientNotifyResp;
import com.work.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountMoneyActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseRecyclerAdapter.OnItemClickListener {

    public AmountMoneyAdapter adapter;
    public RecyclerView recyclerView;
    private EditText amountInput;
    private AppCompatCheckBox wxCheck, alipayCheck, agreementCheck;
    /**
     * Rows of the last GetAccountMoneyResp; onClick scans this list for the checked entry.
     */
    private List<OpenLiveAmountMoney> amountMoneyList;
    /**
     * Created in onClick only when WeChat is chosen; the WeChat branch of onResult sends the
     * PayReq through it.
     */
    private IWXAPI wxApi;
    /**
     * Set by the GoPaymentResp branch of onResult and read by notifyPaymentDone for the order
     * serial number, so a confirmation has to come after a payment reply.
     */
    private GoPaymentResp goPaymentResp;

    private void requestAccountMoney() {
        GetAccountMoneyReq req = new GetAccountMoneyReq();
        req.setToken(getToken());
        LiveApi.getInstance().sendGetAccountMoney(req, this);
    }

    /**
     * Tells the server the client finished paying the current order; its PayClientNotifyResp is
     * handled in onResult.
     */
    private void notifyPaymentDone() {
        showLoading();
        PayClientNotifyReq req = new PayClientNotifyReq();
        req.setToken(getToken());
        req.setOrderType(1);
        req.setOrderSerialNo(goPaymentResp.getOrderSerialNo());
        req.setPaymentType(1);
        LiveApi.getInstance().sendPayClientNotify(req, this);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = getRecyclerView();
        recyclerView.addItemDecoration(new SpaceDividerBuilder(this).setColorRes(R.color.bg_content).setSize(3).build());
        setRightText("充值记录");
    }

    /**
     * Tapping a preset flips its checked state through the adapter; a null item for the position
     * is ignored.
     */
    @Override
    public void onItemClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
        final OpenLiveAmountMoney entity = adapter.getItem(position);
        if (entity != null) {
            adapter.selectAmount(entity, !entity.isChecked());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        super.onPullDownToRefresh(base);
        // Dropping the adapter makes the next GetAccountMoneyResp rebuild it with a fresh header
        // and footer, so the typed amount and checkbox states are reset.
        adapter = null;
        requestAccountMoney();
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("充值");
        // Registered here and unregistered in onDestroy; onDataSynEvent receives events only in
        // between.
        EventBus.getDefault().register(this);
        showLoading();
        requestAccountMoney();
    }

    @Override
    public View getContentView() {
        return getContentLayout();
    }

    @Override
    public boolean isPullEnabled() {
        return false;
    }

    /**
     * Makes the two payment boxes exclusive: checking one unchecks the other, while unchecking
     * either changes nothing, so both can end up clear. The agreement box has no listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b && (compoundButton == wxCheck || compoundButton == alipayCheck)) {
            if (compoundButton == wxCheck) {
                alipayCheck.setChecked(false);
            } else {
                wxCheck.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                GoPaymentReq req = new GoPaymentReq();
                req.setToken(getToken());
                req.setOrderType(1);
                // A typed amount overrides any checked preset: input 50 gives money 50 and fast
                // flag false, and the preset list is not read.
                String amountStr = amountInput.getText().toString().trim();
                if ( TextUtils.isEmpty(amountStr)) {
                    // The first checked preset supplies the product id and money; with none
                    // checked, both stay unset but the fast flag is still true.
                    for (OpenLiveAmountMoney entity : amountMoneyList) {
                        if (entity.isChecked()) {
                            req.setProductId(entity.getProductId());
                            req.setMoney(entity.getAmountMoney());
                            break;
                        }
                    }
                    req.setFastFlag(true);
                } else {
                    req.setMoney(Integer.parseInt(amountStr));
                    req.setFastFlag(false);
                }
                // Checks run in this order: amount, payment method, agreement, then WeChat
                // installation. The first that fails shows a toast and nothing is sent; a typed 0
                // with no product id fails the first check.
                if (TextUtils.isEmpty(req.getProductId()) && req.getMoney() == 0) {
                    showToast("请选择充值金额或者输入充值金额");
                } else if (!alipayCheck.isChecked() && !wxCheck.isChecked()) {
                    showToast("请选择充值方式");
                } else if (!agreementCheck.isChecked()) {
                    showToast("请阅读并同意《用户充值协议》");
                } else {
                    if (wxCheck.isChecked()) {
                        wxApi = WXAPIFactory.createWXAPI(this, null);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        if (!wxApi.isWXAppInstalled()) {
                            showToast("目前您未安装微信或微信版本过低，请安装最新版微信客户端");
                            // This break leaves the switch, so no loading indicator is shown and
                            // no request goes out.
                            break;
                        }
                    }
                    showLoading();
                    // Alipay maps to payment type 1; anything else, which after the checks above
                    // means WeChat, maps to 2.
                    req.setPaymentType(alipayCheck.isChecked() ? 1 : 2);
                    LiveApi.getInstance().sendGoPayment(req, this);
                }
                break;
            case R.id.agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://static.example/agreements/recharge.html");
                bundle.putBoolean("showTitle",true);
                openPage(WebViewFragment.class, bundle);
                break;
            case R.id.select_wx_layout:
                // Tapping the row toggles its checkbox; onCheckedChanged also fires and does the
                // same unchecking of the other box.
                wxCheck.setChecked(!wxCheck.isChecked());
                if (wxCheck.isChecked()) {
                    alipayCheck.setChecked(false);
                }
                break;
            case R.id.select_alipay_layout:
                alipayCheck.setChecked(!alipayCheck.isChecked());
                if (alipayCheck.isChecked()) {
                    wxCheck.setChecked(false);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread; only a visible event triggers payment confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(VisibilityEvent event) {
        if (event.getVisible()) {
            notifyPaymentDone();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        super.onResult(requestWork, responseWork);
        // Set on every reply, whichever request answered.
        setEmptyView(R.layout.empty_network);
        if (responseWork.isSuccess()) {
            if (responseWork instanceof GetAccountMoneyResp) {
                final GetAccountMoneyResp resp = (GetAccountMoneyResp) responseWork;
                amountMoneyList = resp.getLiveAmountMoneyInfoList();
                // On the first load, or the first after a pull-down reset, header, footer and
                // listeners are built once here.
                if (adapter == null) {
                    adapter = new AmountMoneyAdapter(amountMoneyList);
                    adapter.setActivity(this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    // 添加头布局
                    View headerView = getLayoutInflater().inflate(R.layout.header_accountmoney, null);
                    TextView amount = (TextView) headerView.findViewById(R.id.cash_amount);
                    amount.setText(resp.getCashAmount());
                    adapter.addHeaderView(headerView);
                    // 底部布局
                    View footerView = getLayoutInflater().inflate(R.layout.footer_accountmoney, null);
                    amountInput = (EditText) footerView.findViewById(R.id.rmb);
                    wxCheck = (AppCompatCheckBox) footerView.findViewById(R.id.check_wx);
                    alipayCheck = (AppCompatCheckBox) footerView.findViewById(R.id.check_alipay);
                    agreementCheck = (AppCompatCheckBox) footerView.findViewById(R.id.check);
                    footerView.findViewById(R.id.select_wx_layout).setOnClickListener(this);
                    footerView.findViewById(R.id.select_alipay_layout).setOnClickListener(this);
                    TextView rechargeProportion = (TextView) footerView.findViewById(R.id.rechargeProportion);
                    // Shows the ratio as 1:n, with n taken as-is from the response.
                    rechargeProportion.setText("人民币:花币 = 1:"+resp.getRechargeProportion());
                    footerView.findViewById(R.id.submit).setOnClickListener(this);
                    footerView.findViewById(R.id.agreement).setOnClickListener(this);
                    wxCheck.setOnCheckedChangeListener(this);
                    alipayCheck.setOnCheckedChangeListener(this);
                    adapter.addFooterView(footerView);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(this);
                } else {
                    // Later loads keep the header and footer, with their input state, and only
                    // replace the rows.
                    adapter.clearData();
                    adapter.addData(amountMoneyList);
                }
            } else if (responseWork instanceof GoPaymentResp) {
                goPaymentResp = (GoPaymentResp) responseWork;
                String result = goPaymentResp.getToken();
                // The branch is chosen by the box's state now, not at submit time. The token is
                // passed straight to Alipay, or parsed as a JSON object for WeChat.
                if (alipayCheck.isChecked()) {
                    AlipayPayment payment = new AlipayPayment(this);
                    payment.setCallback(new PayCallback() {
                        @Override
                        public void onSuccess() {
                            notifyPaymentDone();
                        }

                        @Override
                        public void onFailure() {
                            showToast("支付失败，请稍后尝试或者更换支付方式");
                        }
                    });
                    payment.pay(result);
                } else {
                    try {
                        // Each listed key must exist, otherwise getString throws JSONException,
                        // which is rethrown unchecked.
                        JSONObject jsonObject = new JSONObject(result);
                        PayReq request = new PayReq();
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        request.prepayId = jsonObject.getString("prepayid");
                        request.nonceStr = jsonObject.getString("noncestr");
                        request.timeStamp = jsonObject.getString("timestamp");
                        request.packageValue = jsonObject.getString("package");
                        request.sign = jsonObject.getString("sign");
                        request.extData = "app data";
                        wxApi.sendReq(request);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            } else if (responseWork instanceof PayClientNotifyResp) {
                // Reports RandomCodeCounter.thirdCode as the result code to the caller of this
                // activity, then reloads through startRefresh.
                setResult(RandomCodeCounter.thirdCode);
                startRefresh();
            }
        } else {
            // A failure of any of the three requests is reported by a toast with the server's
            // message.
            ToastUtil.showText(this, responseWork.getMessage());
        }
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        // The right-hand title text set in initViews opens the recharge history.
        Intent intent = new Intent(this, AccountMoneyHistoryActivity.class);
        startActivity(intent);
    }
}
