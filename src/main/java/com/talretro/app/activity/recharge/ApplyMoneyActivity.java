/*
 * Shows the user's diamond balance with its estimated cash value after tax and fee, previews the
 * net cash for a typed amount, and submits a withdrawal request. Startup loads the withdrawal
 * detail into mDetail, and every later step reads it: the balance label, the Alipay binding check,
 * the tax brackets and the conversion proportions. Submit passes through isAlipayBound, then the
 * amount checks, then the agreement box before the apply request is sent. A bind flow opened from
 * here reports the new account back through onActivityResult, and a successful apply returns
 * thirdCode to the caller and closes the page.
 */
package com.talretro.app.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.dialog.widget.ActionSheet;
import com.base.dialog.widget.CustomDialog;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.fragment.WebViewFragment;
import com.talretro.app.navigation.RandomCodeCounter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.client.live.OpenTax;
import com.work.api.open.model.live.WithApplyReq;
import com.work.api.open.model.live.WithApplyResp;
import com.work.api.open.model.live.WithDrawCashDetailReq;
import com.work.api.open.model.live.WithDrawCashDetailResp;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;

import java.text.DecimalFormat;

/**
 * 申请提现
 */
public class ApplyMoneyActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    private TextView amountView;
    private TextView rmbView;
    private TextView userNameView;

    private EditText cashAmountInput;
    private TextView rmbNumberView;
    private AppCompatCheckBox agreementCheckBox;

    /**
     * Withdrawal detail from the server; it is null until the first successful detail response,
     * and the methods below treat null as not loaded.
     */
    private WithDrawCashDetailResp mDetail;

    @Override
    public void initViews() {
        super.initViews();

        amountView = (TextView) findView(R.id.amount);
        rmbView = (TextView) findView(R.id.rmb);
        userNameView = (TextView) findView(R.id.user_name);

        cashAmountInput = (EditText) findView(R.id.cash_amount_number);
        rmbNumberView = (TextView) findView(R.id.rmb_number);
        agreementCheckBox = (AppCompatCheckBox) findView(R.id.check);

        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.change).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        setRightText("提现记录");
        // Attaching the listener here makes onTextChanged drive the live cash preview in
        // rmbNumberView.
        cashAmountInput.addTextChangedListener(this);
        setTitle("我的花钻");
        showLoading();
        loadWithdrawDetail();
    }

    private void loadWithdrawDetail() {
        WithDrawCashDetailReq req = new WithDrawCashDetailReq();
        req.setToken(getToken2());
        LiveApi.getInstance().sendWithDrawCashDetail(req, this);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        // Detail and apply responses both arrive here and are told apart by response type; any
        // failure shows the server message.
        if (response.isSuccess()) {
            if (response instanceof WithDrawCashDetailResp) {
                mDetail = (WithDrawCashDetailResp) response;

                int amount = mDetail.getDrllAmount();
                amountView.setText(String.valueOf(amount));
                // A zero or negative balance leaves the cash label unchanged. E.g. with 20000
                // diamonds, recharge proportion 10 and cash proportion 1, the gross is 2000 before
                // calculateTax.
                if (amount > 0) {
                    double cashAmount = amount / mDetail.getRechargeProportion() * mDetail.getCashProportion();
                    double netAmount = calculateTax(cashAmount);
                    rmbView.setText(new DecimalFormat("######0.00").format(netAmount));
                }

                String alipayNo = mDetail.getAlipayNo();
                userNameView.setText(alipayNo);
                // The return value is ignored; the call only prompts the user to bind Alipay when
                // no account is on file.
                isAlipayBound();
            } else if (response instanceof WithApplyResp) {
                CustomDialog dialog = showMessage("申请成功");
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setActions(new ActionSheet.OnSheetItemClickListener[]{new ActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick() {
                        // Tells the calling screen the application went through, then closes the
                        // page.
                        setResult(RandomCodeCounter.thirdCode);
                        finishPage(true);
                    }
                }});
            }
        } else showMessage(response.getMessage());
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);

        startActivity(new Intent(this, ApplyMoneyHistoryActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement: {
                Bundle args = new Bundle();
                args.putString("url", "https://assets.example/agreements/live_withdraw.html");
                args.putBoolean("showTitle", true);
                openPage(WebViewFragment.class, args);
                break;
            }

            case R.id.submit: {
                // A true result also means mDetail is loaded, so amountView below holds the server
                // balance rather than layout text.
                if (isAlipayBound()) {
                    String number = cashAmountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(number)) {
                        cashAmountInput.requestFocus();
                        ToastUtil.showText(this, "请输入提取的花钻的数量");
                    } else {
                        int num = Integer.parseInt(number);
                        int amount = Integer.parseInt(amountView.getText().toString().trim());
                        // Checks run in order: balance, the 10000 minimum, the 5000000 per-request
                        // maximum, then the agreement box; only the first failing check is
                        // reported.
                        if (num > amount) {
                            showMessage("您最多可提现" + amount + "花钻");
                        } else if (num < 10000) {
                            cashAmountInput.requestFocus();
                            ToastUtil.showText(this, "每次提取的花钻数量不能少于10000");
                        } else if (num > 5000000) {
                            showMessage("单次最多可提现5000000花钻");
                        } else if (agreementCheckBox.isChecked()) {
                            WithApplyReq req = new WithApplyReq();
                            req.setToken(getToken2());
                            req.setTakeDrill(num);
                            showLoading();
                            LiveApi.getInstance().sendWithApply(req, this);
                        } else showMessage("请阅读并同意《用户兑换协议》");
                    }
                }
                break;
            }

            case R.id.change: {
                openPage(ApplyMoneyBindFragment.class);
                break;
            }
        }
    }

    /**
     * 计算 返回实际到账金额数
     * @param amount 金钱
     */
    private double calculateTax(double amount) {
        // Applies the first tax bracket whose inclusive range [begin, end] holds the amount: the
        // part above the bracket base is reduced by percent and increased by deduction, then the
        // base is added back. E.g. amount 1000, base 800, percent 0.2, deduction 0 gives 200 - 40
        // + 800 = 960. With no matching bracket the gross passes through.
        double result = amount;

        if (mDetail != null) {
            for (OpenTax tax : mDetail.getTax()) {
                double begin = tax.getBegin();
                double end = tax.getEnd();
                if (amount >= begin && amount <= end) {
                    result = (amount - tax.getBase() - (amount - tax.getBase()) * tax.getPercent() + tax.getDeduction()) + tax.getBase();
                    break;
                }
            }

            // The service fee is 0.15% clamped to 2..25. E.g. 960 gives 1.44, which is raised to
            // 2, so 958 remains; 20000 gives 30, which is capped at 25.
            double fee = result * 0.0015;

            if (fee < 2) {
                fee = 2;
            }

            if (fee > 25) {
                fee = 25;
            }

            // The fee is taken only when the result exceeds it, so results of 2 or less are
            // returned unreduced.
            if (result > fee) {
                result -= fee;
            }
            return result;
        }

        // Without loaded detail there are no brackets or proportions, so the estimate is 0.
        return 0.0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            rmbNumberView.setText(null);
        } else {
            double number = Double.parseDouble(text);
            // Below 10000, the minimum the submit path accepts, or before detail loads, the
            // preview is cleared.
            if (number >= 10000 && mDetail != null) {
                final double cashAmount = number / mDetail.getRechargeProportion() * mDetail.getCashProportion();
                // The tax calculation and label update run in a runnable posted to the preview
                // view, after this callback returns.
                rmbNumberView.post(new Runnable() {
                    @Override
                    public void run() {
                        double amount = calculateTax(cashAmount);
                        rmbNumberView.setText(new DecimalFormat("######0.00").format(amount));
                    }
                });
            } else rmbNumberView.setText(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // secondCode carries the bound account under "USERINFO" from SelectApplyFragment. Storing
        // it in mDetail lets isAlipayBound pass without reloading. It is only stored when detail
        // has loaded.
        if (resultCode == RandomCodeCounter.secondCode) {
            String userInfo = data.getStringExtra("USERINFO");
            userNameView.setText(userInfo);
            if (mDetail != null) mDetail.setAlipayNo(userInfo);
        }
    }

    /**
     * Returns true only when detail is loaded and an Alipay account is on file. Otherwise it shows
     * an error (detail not loaded) or an action sheet whose first item only dismisses and whose
     * second opens the bind flow, and returns false.
     */
    private boolean isAlipayBound() {
        if (mDetail == null) showMessage("获取提现信息失败，请稍后尝试。");
        else if (TextUtils.isEmpty(mDetail.getAlipayNo())) {
            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setTitle("请先绑定支付宝信息，马上去绑定");
            showActionSheet(dialog).setActions(new ActionSheet.OnSheetItemClickListener[]{new ActionSheet.OnSheetItemClickListener() {
                                  @Override
                                  public void onItemClick() {
                                      dismissSheet();
                                  }
                              }, new ActionSheet.OnSheetItemClickListener() {
                                  @Override
                                  public void onItemClick() {
                                      dismissSheet();
                                      openPage(ApplyMoneyBindFragment.class);
                                  }
                              }}
            );
        } else {
            return true;
        }

        return false;
    }
}
