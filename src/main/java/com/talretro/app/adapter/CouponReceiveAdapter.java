/*
 * Binds coupons to rows that show the icon, the face value, the spending limit and a
 * claimed-percentage ring, and lets the user claim a coupon or open its detail or goods screen.
 * For each row, convert picks one of three states from the percentage, the current count and
 * isJoin compared with receiveNum: a claim button with the ring, a use button, or a sold-out mark.
 * A claim sends a request that carries the data index. onResult reads that index back, adds one to
 * the item's isJoin and redraws the row, so the next bind can switch the row to the use state.
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.coupon.ActivityGoodsFragment;
import com.talretro.app.fragment.coupon.CouponDetailFragment;
import com.talretro.app.widget.RoundProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.PromcouponUseReq;
import com.work.api.open.model.PromcouponUseResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

/**
 * The adapter is its own ResponseListener, so claim requests from every row report back to the
 * single onResult below.
 */
public class CouponReceiveAdapter extends BaseQuickAdapter<OpenCoupon, BaseViewHolder> implements ResponseListener {

    public CouponReceiveAdapter(List<OpenCoupon> data) {
        super(R.layout.item_receive_coupon_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenCoupon item) {
        SimpleDraweeView image = (SimpleDraweeView) helper.getView(R.id.icon);
        ImageLoader2.getInstance().load(image, item.getIconUrl());
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.faceValue, item.getFaceValue());
        helper.setText(R.id.userlimit, "满" + item.getUseLimit() + "可用");
        RoundProgressBar progressBar = (RoundProgressBar) helper.getView(R.id.progress);
        ImageView havelogo = (ImageView) helper.getView(R.id.havelogo);
        final TextView receive = (TextView) helper.getView(R.id.receive);
        // 点击了整个item
        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both click paths open GroupActivity the same way: the coupon is parcelled under
                // "coupon" and the target fragment class is passed under "direction". A tap on the
                // item always goes to the detail fragment.
                Intent intent = new Intent(mContext, GroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("coupon", item);
                intent.putExtra("direction", CouponDetailFragment.class);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });
        // The ring is styled on every bind. Its max is 100, so getPercentageCount is used directly
        // as a percentage: 40 fills two fifths of the ring.
        progressBar.setCricleColor(Color.parseColor("#FFCDCD"));
        progressBar.setCricleProgressColor(mContext.getResources().getColor(R.color.colorPrimary));
        progressBar.setMax(100);
        progressBar.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        progressBar.setTextSize(16);
        progressBar.setProgress(item.getPercentageCount());
        progressBar.setPercentDesc("已抢");
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label doubles as its state. The branches below set it to
                // "去使用" once the coupon is held, so the same button either navigates to the goods
                // screen or sends a claim.
                if ("去使用".equals(receive.getText().toString())) {
                    Intent intent = new Intent(mContext, GroupActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("coupon", item);
                    intent.putExtra("direction", ActivityGoodsFragment.class);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                } else {
                    // Subtracting the header count turns the adapter position into an index into
                    // getData(). onResult adds the header count back when it notifies. With one
                    // header, adapter position 3 sends index 2.
                    receiveCoupon(item.getId(), helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
        // The default icon is set first because a recycled row may still show the sold-out image
        // from another item.
        havelogo.setImageResource(R.mipmap.lingqu);
        // 判断是否显示圆形进度条
        if (item.getPercentageCount() >= 100 || item.getCurrentNum() == 0) {
            if (item.getIsJoin() > 0) {
                helper.setText(R.id.receive, "去使用");
                havelogo.setVisibility(View.VISIBLE);
                receive.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                receive.setVisibility(View.GONE);
                havelogo.setVisibility(View.VISIBLE);
                havelogo.setImageResource(R.mipmap.icon_coupon_nonumber);
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            receive.setVisibility(View.VISIBLE);
            // Still available. Once isJoin reaches receiveNum (for example 2 of 2), the row flips
            // to the use label and hides the ring. At 1 of 2 it keeps the claim label and the
            // ring.
            if (item.getIsJoin() >= item.getReceiveNum()) {
                progressBar.setVisibility(View.INVISIBLE);
                havelogo.setVisibility(View.VISIBLE);
                helper.setText(R.id.receive, "去使用");
            } else {
                helper.setText(R.id.receive, "立即领取");
                progressBar.setVisibility(View.VISIBLE);
                havelogo.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 优惠卷领取
     */
    public void receiveCoupon(String couponId, int position) {
        PromcouponUseReq req = new PromcouponUseReq();
        req.setCouponId(couponId);
        // The position goes to the API as an extra parameter so the response can say which row it
        // belongs to.
        UserOrderApi.getInstance().promcouponUse(req, this, position);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork result) {
        if (result.isSuccess()) {
            if (result instanceof PromcouponUseResp) {
                ToastUtil.showText(mContext, "领取成功");
                // Parameter 0 is the index passed in receiveCoupon. Incrementing isJoin and
                // notifying re-runs convert, which picks the use label if isJoin has reached
                // receiveNum.
                int position = (Integer) ((PromcouponUseResp) result).getPositionParams(0);
                getData().get(position).setIsJoin(getData().get(position).getIsJoin() + 1);
                notifyItemChanged(position + getHeaderLayoutCount());
            }
        } else {
            // On failure the server's message is shown and the item's data stays unchanged.
            ToastUtil.showText(mContext, result.getMessage());
        }

    }
}
