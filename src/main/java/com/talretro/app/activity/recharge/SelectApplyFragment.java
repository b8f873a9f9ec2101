/*
 * Binds a withdrawal account entered by the user and hands it back to the previous screen. The
 * WeChat and Alipay checkboxes are kept mutually exclusive, but submit sends only the Alipay
 * account field. On success the account text goes back to the host activity as result secondCode
 * under "USERINFO" and the host activity finishes; on failure the server message is shown.
 */
package com.talretro.app.activity.recharge;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.navigation.RandomCodeCounter;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.model.live.BindAlipayReq;
import com.work.api.open.model.live.BindAlipayResp;

/**
 * 选择提现账户(账户类型)
 */
public class SelectApplyFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    private AppCompatCheckBox wxCheckBox;
    private AppCompatCheckBox alipayCheckBox;
    private EditText wxUserInput;
    private EditText alipayNameInput;
    private EditText alipayAccountInput;
    private TextView tipsView;

    @Override
    public void onInitView() {
        super.onInitView();

        wxCheckBox = (AppCompatCheckBox) findViewById(R.id.check_wx);
        alipayCheckBox = (AppCompatCheckBox) findViewById(R.id.check_alipay);
        wxUserInput = (EditText) findViewById(R.id.wx_user);
        alipayNameInput = (EditText) findViewById(R.id.alipay_user_name);
        alipayAccountInput = (EditText) findViewById(R.id.alipay_user);
        tipsView = (TextView) findViewById(R.id.tips);

        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        // The warning text is built from HTML so the two bracketed words render in red.
        tipsView.setText(Html.fromHtml("<font color='#000'>请确保支付宝账号与实名认证的账号<font color='red'>[一致]</font>并且输入<font color='red'>[正确]</font>，否则绑定后无法提现</font>"));
        alipayCheckBox.setOnCheckedChangeListener(this);
        wxCheckBox.setOnCheckedChangeListener(this);

        activity.setTitle("账户绑定");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other; unchecking a box never checks the other, so both
        // may end up unchecked.
        if (isChecked) {
            if (buttonView == wxCheckBox) alipayCheckBox.setChecked(false);
            else wxCheckBox.setChecked(false);
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof BindAlipayResp) {
                // The account is read from the input when the response arrives, so it carries the
                // field's text at that moment.
                String userInfo = alipayAccountInput.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("USERINFO", userInfo);
                activity.setResult(RandomCodeCounter.secondCode, intent);
                // Finishes the whole host activity, not only this fragment, and delivers the
                // result set above.
                activity.finish();
            }
        } else activity.showMessage(response.getMessage());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the submit button is registered, so every click here is a submit. An empty account
        // shows the field's hint as the message and sends nothing.
        String account = alipayAccountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            activity.showMessage(alipayAccountInput.getHint().toString());
            alipayAccountInput.requestFocus();
        } else {
            BindAlipayReq req = new BindAlipayReq();
            req.setToken(getToken3());
            req.setAlipayNo(account);
            showProgressLoading();
            LiveApi.getInstance().sendBindAlipay(req, this);
        }
    }
}
