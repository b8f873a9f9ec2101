/*
 * Renders one coupon row and lets the user claim it. bind styles the row by the received flag,
 * fills in the face value, date range and spending condition, and installs a click handler: a
 * toast for a coupon already received, a claim request otherwise. The holder is its own response
 * listener, so the claim reply comes back to onResult. onResult hides the progress, then either
 * toasts success and disables the row or toasts the server message.
 */
package com.talretro.app.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.util.BrowserUtil;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.PromcouponUseReq;
import com.work.api.open.model.client.OpenCoupon;
import com.work.util.ToastUtils;

/**
 * Implementing ResponseListener lets promcouponUse report straight back to this holder.
 */
public class CartCouponHolder extends BaseHolder<BaseFragment, OpenCoupon> implements ResponseListener {

    @BindView(R.id.rl_coupon)
    RelativeLayout coupon;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.tv_event_date)
    TextView tvEventDate;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_has_be_get)
    ImageView ivHasBeGet;

    public CartCouponHolder(ViewGroup parent, BaseFragment baseFragment) {
        super(parent, R.layout.item_coupn, baseFragment);
    }

    /**
     * Received value 1 greys the texts, hides the claim label and shows the received mark; any
     * other value gives primary colors and the claim label.
     */
    private void setReceivedStyle(OpenCoupon item) {
        if (item.getReceived() == 1) {
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvSign.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvEventDate.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvCondition.setTextColor(getContext().getResources().getColor(R.color.text_sub));
            tvGetCoupon.setVisibility(View.GONE);
            ivHasBeGet.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvSign.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvEventDate.setTextColor(getContext().getResources().getColor(R.color.text_title));
            tvCondition.setTextColor(getContext().getResources().getColor(R.color.text_title));
            tvGetCoupon.setVisibility(View.VISIBLE);
            ivHasBeGet.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(final OpenCoupon openCoupon) {
        setReceivedStyle(openCoupon);
        // Re-enabled on every bind because a recycled holder may have been disabled by an earlier
        // successful claim in onResult.
        coupon.setEnabled(true);
        tvPrice.setText(String.valueOf(openCoupon.getFaceValue()) + " 元");
        tvEventDate.setText("活动日期:" + BrowserUtil.formatDate(openCoupon.getLiveBegTime()) + "~" +
                BrowserUtil.formatDate(openCoupon.getLiveEndTime()));
        double useLimit = openCoupon.getUseLimitValue();
        // A limit of exactly zero shows the any-amount text; otherwise the double is concatenated,
        // so 100 shows as "[满100.0可用]".
        tvCondition.setText(useLimit == 0f ? "消费任意金额均可使用" : "[满" + useLimit + "可用]");
        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // coupon's handler.
        if(openCoupon.getReceived() == 1){
            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show(getContext(), "您已领取过该优惠券");
                }
            });
        }else {
            coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //领取优惠券
                    fragment.showProgressLoading();
                    PromcouponUseReq req = new PromcouponUseReq();
                    req.setToken(fragment.getToken());
                    // openCoupon is captured when the row is bound, so the id sent is the one
                    // shown in this row at that time.
                    req.setCouponId(openCoupon.getId());
                    UserOrderApi.getInstance().promcouponUse(req,CartCouponHolder.this);
                }
            });
        }

    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) {
        fragment.dismissProgress();
        if (responseWork.isSuccess()) {
            ToastUtils.show(getContext(), "领取成功");
            // Only the view is disabled; the OpenCoupon keeps its received value, so the next bind
            // sets the state again from getReceived.
            coupon.setEnabled(false);//该优惠券已领取，不可点击
        } else {
            ToastUtils.show(getContext(), responseWork.getMessage());
        }
    }
}
