/*
 * Shows the outcome of a payment and routes the user on from it. onInitValue reads a paystatus
 * flag from the arguments and picks the image and texts. onClick uses the same flag to decide
 * whether to post a LogoutEvent, open the order list at a given tab position, or both, and every
 * handled click finishes the host activity.
 */
package com.talretro.app.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.activity.OrderListActivity;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果
 */
public class PayResultFragment extends BaseFragment {


    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_function)
    TextView btnFunction;
    /**
     * False unless the arguments carry paystatus set to true, so a missing bundle shows the
     * failure screen.
     */
    private boolean paySuccess;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_payresult;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        activity.hideTitleBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            paySuccess = bundle.getBoolean("paystatus");
        }
        if (paySuccess) {
            imgStatus.setImageResource(R.mipmap.dingdan_img_jiaoyichenggong);
            tvStatus.setText("订单交易成功");
            tvDesc.setText("请进入订单管理页面查看订单详情");
        } else {
            imgStatus.setImageResource(R.mipmap.dingdan_img_jiaoyishibai);
            tvStatus.setText("订单交易失败");
            tvDesc.setText("请返回重新交易或关闭");
        }
    }


    @OnClick({R.id.close, R.id.btn_function})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // On close after success only the event is posted; after failure the order list is
                // opened with the same position string the failure branch of the function button
                // uses.
                if (paySuccess) {
                    EventBus.getDefault().post(new LogoutEvent());
                } else {
                    Intent intent = new Intent(activity, OrderListActivity.class);
                    intent.putExtra("position", "待付款");
                    startActivityForResult(intent, 0);
                }
                activity.finish();
                break;

            case R.id.btn_function:
                if (paySuccess) {
                    // Request code 0 is passed, but the activity finishes right after; the two
                    // branches differ only in the position extra.
                    Intent intent = new Intent(activity, OrderListActivity.class);
                    intent.putExtra("position", "待发货");
                    startActivityForResult(intent, 0);
                    EventBus.getDefault().post(new LogoutEvent());
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, OrderListActivity.class);
                    intent.putExtra("position", "待付款");
                    startActivityForResult(intent, 0);
                    EventBus.getDefault().post(new LogoutEvent());
                    activity.finish();
                }
                break;
        }
    }
}
