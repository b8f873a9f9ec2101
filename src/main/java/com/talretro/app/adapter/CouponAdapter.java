/*
 * Shows store coupons as claimable tickets, and a tap either claims a coupon or opens the goods it
 * applies to. convert chooses a background from the coupon's progress, its stock and the user's
 * claim count. A tap on a claimed-out coupon opens GroupActivity hosting ActivityGoodsFragment
 * with that coupon; any other tap sends a claim request carrying the row's data index. The adapter
 * receives the response itself in onResult, which marks that coupon as joined and redraws its row.
 * Rows whose coupon id is empty or null are drawn blank and cannot be clicked.
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.coupon.ActivityGoodsFragment;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.PromcouponUseReq;
import com.work.api.open.model.PromcouponUseResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.util.ToastUtil;

import java.util.List;

/**
 * 领取优惠卷的
 */

public class CouponAdapter extends BaseQuickAdapter<OpenCoupon, BaseViewHolder> implements ResponseListener {


    public CouponAdapter() {
        super(R.layout.item_mall_coupon, null);
    }

    /**
     * Starts with the given coupons as its rows.
     */
    public CouponAdapter(List<OpenCoupon> data) {
        super(R.layout.item_mall_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenCoupon coupon) {
        TextView tv_value= (TextView) helper.getView(R.id.tv_value);
        TextView tv_use_condition= (TextView) helper.getView(R.id.tv_use_condition);
        TextView tv_name= (TextView) helper.getView(R.id.tv_name);
        ImageView havelogo= (ImageView) helper.getView(R.id.havelogo);
        // An empty or null id marks a row with no coupon. The else branch hides its content and
        // dash line and clears its click listener.
        if (!TextUtils.isEmpty(coupon.getId())) {
            helper.getView(R.id.coupon_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.dash_line).setVisibility(View.VISIBLE);
            // The logo is hidden first because a recycled row may still show it from an earlier
            // coupon.
            havelogo.setVisibility(View.GONE);
            // A percentage of at least 100 or a current number of zero is checked before the claim
            // count. In that case a joined user sees the received background and anyone else sees
            // the other background plus the logo. Otherwise the row is claimed out when isJoin is
            // positive and at least receiveNum. For example, isJoin 2 with receiveNum 2 gives the
            // received background, while isJoin 1 with receiveNum 2 stays claimable.
            if (coupon.getPercentageCount()>=100||coupon.getCurrentNum()==0) {
                if (coupon.getIsJoin()>0) {
                    helper.getView(R.id.ll_coupon).setBackgroundResource(R.drawable.youhuiquan_received);
                }else{
                    helper.getView(R.id.ll_coupon).setBackgroundResource(R.drawable.youhuiquan_receive_nonumber);
                    havelogo.setVisibility(View.VISIBLE);
                }
            }else if (coupon.getIsJoin()>0&&coupon.getIsJoin()>=coupon.getReceiveNum()) {
                helper.getView(R.id.ll_coupon).setBackgroundResource(R.drawable.youhuiquan_received);
            }else{
                helper.getView(R.id.ll_coupon).setBackgroundResource(R.drawable.youhuiquan_receive);
            }
            tv_value.setText(""+coupon.getFaceValue());
            tv_use_condition.setText("满"+coupon.getUseLimit()+"使用");
            tv_name.setText(coupon.getStoreName());
            // The listener is set on every bind so that it captures this row's coupon. The same
            // claimed-out test used for the background decides whether a tap navigates or claims.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(coupon.getId())) {
                        //如果优惠卷已经被领取，去领优惠卷中优惠卷的产品列表，如果未领取，领取凭条
                        if (coupon.getIsJoin()>0&&coupon.getIsJoin()>=coupon.getReceiveNum()) {
                            Intent intent = new Intent(mContext, GroupActivity.class);
                            Bundle bundle = new Bundle();
                            // The coupon travels as a Parcelable inside a nested bundle under the
                            // key bundle, and the fragment class to show travels under direction.
                            bundle.putParcelable("coupon", coupon);
                            intent.putExtra("direction", ActivityGoodsFragment.class);
                            intent.putExtra("bundle", bundle);
                            mContext.startActivity(intent);
                        }else{
                            // The position passed on is the adapter position less
                            // getHeaderLayoutCount(). onResult later uses it as an index into
                            // getData().
                            receiveCoupon(coupon.getId(),helper.getAdapterPosition()-getHeaderLayoutCount());
                        }

                    }
                }
            });
        }else{
            helper.getView(R.id.coupon_content).setVisibility(View.GONE);
            helper.getView(R.id.dash_line).setVisibility(View.GONE);
            // Cleared so that a recycled row does not keep the click handler of a previous coupon.
            helper.itemView.setOnClickListener(null);
        }

    }

    /**
     * 领取优惠卷请求
     * @param couponId 优惠卷id
     * @param position 列表中的位置
     */
    public void receiveCoupon(String couponId,int position){

        // The position passed to promcouponUse is read back in onResult through
        // getPositionParams(0), so the adapter keeps no pending-request state of its own.
        PromcouponUseReq req=new PromcouponUseReq();
        req.setCouponId(couponId);
        UserOrderApi.getInstance().promcouponUse(req,this,position);
    }


    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // Failed responses, and responses of other types, are ignored with no feedback.
        if (response.isSuccess()) {
            if (response instanceof PromcouponUseResp) {
                ToastUtil.showText(mContext, "领取成功");
                //修改领取状态为领取成功
                int position= (int) ((PromcouponUseResp)response).getPositionParams(0);
                OpenCoupon coupon=getData().get(position);
                // Setting isJoin to 1 and rebinding the row makes convert recompute its
                // background.
                coupon.setIsJoin(1);
                notifyItemChanged(position);
            }
        }
    }
}
