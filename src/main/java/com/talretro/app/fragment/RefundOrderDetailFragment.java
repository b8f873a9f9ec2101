/*
 * Shows one refund record. showOrderDetail copies a RefundOrderResp into the bound views, joins
 * the product specs into one line and picks the bottom buttons from the refund status. The two
 * action buttons are dispatched by their current text, either to a presenter request (intervention
 * or revoke) shown with a loading indicator, or to a new RefundGoodsFragment. The history link
 * opens RefundStatusFragment with the record's ids and status. Both click paths read fields that
 * only showOrderDetail fills.
 */
package com.talretro.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.RefundOrderDetailPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.RefundOrderResp;
import com.work.api.open.model.client.OpenSpec;
import com.pelrono.ui.ImageLoader2;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefundOrderDetailFragment extends BaseFragment<RefundOrderDetailPresenter> {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_closetime)
    TextView tvOrderClosetime;
    @BindView(R.id.status_desc)
    TextView statusDesc;
    @BindView(R.id.history)
    TextView history;
    @BindView(R.id.goods_img)
    SimpleDraweeView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.specs)
    TextView specs;
    @BindView(R.id.goods_num)
    TextView goodsNum;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.refund_money)
    TextView refundMoney;
    @BindView(R.id.refund_time)
    TextView refundTime;
    @BindView(R.id.refund_num)
    TextView refundNum;
    @BindView(R.id.btn_third)
    TextView btnThird;
    @BindView(R.id.btn_first)
    TextView btnFirst;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Taken from the "detailId" argument. It stays null when there are no arguments and is still
     * passed to the presenter.
     */
    private String detailId;
    RefundOrderResp refundOrder;
    /**
     * Detail id of the shown record, sent with every action-button request and with the
     * RefundGoodsFragment arguments.
     */
    private String orderDetailId;

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_refundorderdetail;
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // 获取参数
        Bundle data = getArguments();
        if (data != null) {
            detailId = data.getString("detailId");
        }
        // The request is made even when detailId is null, so a missing argument reaches the
        // presenter rather than stopping here.
        presenter.getRefundOrderDetail(detailId);
    }

    /**
     * 详情
     */
    public void showOrderDetail(RefundOrderResp refundOrder) {
        this.refundOrder = refundOrder;
        // 退款状态文本
        tvOrderStatus.setText(AppHelper.refundStatusText(refundOrder.getStatus()));
        // 关闭时间
        tvOrderClosetime.setText(refundOrder.getCloseTime());
        // 进程描述
        statusDesc.setText(refundOrder.getStatusContent());
        // 商品图片
        ImageLoader2.getInstance().load(goodsImg, refundOrder.getProductImage());
        // 商品名称
        goodsName.setText(refundOrder.getProductName());
        // 商品规格
        StringBuffer sb = new StringBuffer();
        // getSpecs() must return a list here, because the for-each below dereferences it.
        List<OpenSpec> specsList = refundOrder.getSpecs();
        // The counter only marks the first entry, so ";" goes between entries and never before the
        // first. Specs Color=Red and Size=M give "Color:Red;Size:M", and an empty list gives an
        // empty string.
        int i = 0;
        for (OpenSpec spec : specsList) {
            if (i != 0) {
                sb.append(";");
            }
            sb.append(spec.getSpecName());
            sb.append(":");
            sb.append(spec.getSpecValue());
            i++;
        }
        orderDetailId = refundOrder.getDetailId();
        specs.setText(sb.toString());
        // 商品数量
        goodsNum.setText("x" + refundOrder.getNum());
        // 退款原因
        reason.setText(refundOrder.getReasonContent());
        // 退款金额
        refundMoney.setText("" + refundOrder.getRefundMoney());
        // 申请时间
        refundTime.setText(refundOrder.getCreateTime());
        // 退款编号
        refundNum.setText(refundOrder.getRefundId());
        // 设置按钮
        int status = refundOrder.getStatus();
        // btnFirst is made visible on every call, so each branch below only has to hide what its
        // status does not allow.
        btnFirst.setVisibility(View.VISIBLE);
        // Status 502 is the only case that leaves btnFirst showing, labelled buttonLabels[0],
        // which handleButtonClick turns into opening RefundGoodsFragment.
        if (status == 502) {
            btnFirst.setText(buttonLabels[0]);
            btnThird.setVisibility(View.GONE);
        } else if (Arrays.asList(AppHelper.refundRejectedCodes).contains(status) && status != 601) {
            btnFirst.setText(buttonLabels[1]);
            btnFirst.setVisibility(View.GONE);
            btnThird.setVisibility(View.GONE);
        } else if (Arrays.asList(AppHelper.refundDoneCodes).contains(status)) {
            layoutBottom.setVisibility(View.GONE);
        }
        else if (status == 601) {
            btnFirst.setText(buttonLabels[1]);
            btnFirst.setVisibility(View.GONE);
            btnThird.setVisibility(View.GONE);
        } else {
            btnFirst.setText(buttonLabels[1]);
            btnFirst.setVisibility(View.GONE);
            btnThird.setVisibility(View.GONE);
        }
    }

    /**
     * showOrderDetail assigns index 0 for status 502 and index 1 elsewhere. It never assigns index
     * 2, but handleButtonClick still matches that text.
     */
    private static final String[] buttonLabels = new String[] { "退货", "撤销申请", "申请介入" };

    /**
     * Dispatch goes by the button's current text, so these literals must stay identical to the
     * entries of buttonLabels. The loading indicator is shown only for labels that make a request.
     */
    private void handleButtonClick(TextView view) {
        // Any other text makes the tap do nothing. orderDetailId is null until showOrderDetail
        // runs, so an earlier tap passes null on.
        String label = view.getText().toString();
        if ("申请介入".equals(label)) {
            showProgressLoading();
            presenter.intervention(orderDetailId);
        } else if ("撤销申请".equals(label)) {
            showProgressLoading();
            presenter.revokeRefund(orderDetailId);
        } else if ("退货".equals(label)) {
            RefundGoodsFragment fragment = new RefundGoodsFragment();
            Bundle args = new Bundle();
            args.putString("orderDetailId", orderDetailId);
            fragment.setArguments(args);
            open(fragment);
        }
    }

    /**
     * Pops the current page through PageTracker, then posts a LogoutEvent on the default EventBus
     * for its subscribers.
     */
    public void returnAndRefresh() {
        PageTracker.onBackPressed();
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    @OnClick({R.id.history, R.id.btn_third, R.id.btn_first})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history:
                // A tap before the record has loaded is ignored instead of opening a status page
                // with no ids.
                if (refundOrder != null) {
                    RefundStatusFragment fragment = new RefundStatusFragment();
                    Bundle args = new Bundle();
                    args.putString("orderDetailId", refundOrder.getDetailId());
                    args.putString("refundId", refundOrder.getRefundId());
                    args.putInt("orderStatus", refundOrder.getStatus());
                    fragment.setArguments(args);
                    open(fragment);
                }
                break;
            case R.id.btn_third:
            case R.id.btn_first:
                handleButtonClick((TextView) v);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, not only on first display.
        PageTracker.setPageTitle("退款详情");
    }
}
