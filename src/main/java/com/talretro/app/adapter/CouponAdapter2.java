/*
 * Shows coupons in one of three states set for the whole adapter: unclaimed (0), claimed (1) and
 * used (2). Other values fall into the expired-style branch. The action button's text decides what
 * a tap does. Claiming sends a request and deleting sends a delete request. Each request carries
 * the row's data position, which comes back in onResult. There the row is removed after a delete,
 * or marked joined and refreshed after a claim. Tapping a row opens the coupon detail page.
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.activity.GroupActivity;
import com.talretro.app.fragment.coupon.ActivityGoodsFragment;
import com.talretro.app.fragment.coupon.CouponDetailFragment;
import com.talretro.app.widget.StateButton;
import com.talretro.app.widget.SwipeMenuLayout;
import com.http.network.callback.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.UserOrderApi;
import com.work.api.open.model.DeleteUserCouponReq;
import com.work.api.open.model.DeleteUserCouponResp;
import com.work.api.open.model.PromcouponUseReq;
import com.work.api.open.model.PromcouponUseResp;
import com.work.api.open.model.client.OpenCoupon;
import com.work.util.ToastUtil;

import java.util.List;

public class CouponAdapter2 extends BaseQuickAdapter<OpenCoupon, BaseViewHolder> implements ResponseListener {
    /**
     * One status applies to every row, and it is read in convert, so setStatus should come before
     * the rows are bound or refreshed.
     */
    private int status = 0;// 代金券状态 未领取为0,已领取1,已使用2

    public CouponAdapter2(List<OpenCoupon> data) {
        super(R.layout.item_coupon_common, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenCoupon item) {
        SwipeMenuLayout ll_memo = helper.getView(R.id.swipemenulayout);
        // Swiping is turned off here and again in every status branch, so the swipe delete menu is
        // never reachable by gesture.
        ll_memo.setSwipeEnable(false);
        StateButton delete = helper.getView(R.id.item_del);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //设置删除点击事件
                // The position sent is the adapter position minus getHeaderLayoutCount(). onResult
                // hands it unchanged to remove().
                deleteCoupon(item.getCouponId(), helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
        LinearLayout typeBg = helper.getView(R.id.typebg);//背景
        final ImageView already = helper.getView(R.id.yishiyong);//已使用标识
        ImageView logo = helper.getView(R.id.havelogo);//已领取标识
        final LinearLayout showshare = helper.getView(R.id.showshare);//显示分享的图标
        final TextView gotouse = helper.getView(R.id.gotouse);
        // An unclaimed coupon has three cases, checked in order. A coupon at 100% or with no count
        // left shows the out-of-stock mark. Once isJoin reaches receiveNum, the claimed mark shows
        // and the button is hidden, for example isJoin 1 with receiveNum 1. Otherwise the claim
        // button shows.
        if (status == 0) {//未领取标签
            logo.setImageResource(R.mipmap.lingqu);
            if (item.getPercentageCount() >= 100 || item.getCurrentNum() == 0) {//已领取100%领完
                gotouse.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageResource(R.mipmap.icon_coupon_nonumber);
            } else if (item.getIsJoin() > 0 && item.getIsJoin() >= item.getReceiveNum()) {
                gotouse.setText("");
                logo.setVisibility(View.VISIBLE);
                gotouse.setVisibility(View.GONE);
            } else {
                gotouse.setText("立即领取");
                logo.setVisibility(View.GONE);
                gotouse.setVisibility(View.VISIBLE);
            }
            ll_memo.setSwipeEnable(false);
            showshare.setVisibility(View.GONE);
        } else if (status == 1) {
            typeBg.setBackgroundResource(R.mipmap.bg_coupon_receive01);
            already.setVisibility(View.GONE);
            showshare.setVisibility(View.VISIBLE);
            gotouse.setVisibility(View.VISIBLE);
            gotouse.setText("立即使用");
            ll_memo.setSwipeEnable(false);
        } else {
            ll_memo.setSwipeEnable(false);
            typeBg.setBackgroundResource(R.mipmap.bg_coupon_outofdate);
            showshare.setVisibility(View.GONE);
            gotouse.setVisibility(View.GONE);
            if (status == 2) {
                already.setVisibility(View.VISIBLE);
            } else {
                already.setVisibility(View.GONE);
            }
        }
        helper.setText(R.id.tv_price, "" + item.getFaceValue());
        // The condition text shows the minimum spend as "满X元使用", where X comes from getUseLimit().
        helper.setText(R.id.tv_condition, "满" + item.getUseLimit() + "元使用");
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_event_date, item.getLiveBegTime() + "--" + item.getLiveEndTime());
        final LinearLayout shareLayout = helper.getView(R.id.shareLayout);
        showshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share toggle flips its own selected state and shows or hides the share
                // layout to match. Nothing resets this state on rebind.
                showshare.setSelected(!showshare.isSelected());
                if (showshare.isSelected()) {//显示分销布局
                    shareLayout.setVisibility(View.VISIBLE);
                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            }
        });
        gotouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which action runs depends on the text set during binding. The empty text set for
                // already-claimed coupons matches neither case, so a tap does nothing.
                if ("立即领取".equals(gotouse.getText().toString())) {
                    PromcouponUseReq promcouponUseReq = new PromcouponUseReq();
                    promcouponUseReq.setCouponId(item.getCouponId());
                    // The data position goes with the claim request, so onResult can update
                    // that row.
                    UserOrderApi.getInstance().promcouponUse(promcouponUseReq, CouponAdapter2.this, helper.getAdapterPosition() - getHeaderLayoutCount());
                } else if ("立即使用".equals(gotouse.getText().toString())) {
                    Intent intent = new Intent(mContext, GroupActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("coupon", item);
                    intent.putExtra("direction", ActivityGoodsFragment.class);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        // A tap on the row opens CouponDetailFragment, with the coupon passed as a Parcelable.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("coupon", item);
                intent.putExtra("direction", CouponDetailFragment.class);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            }
        });
    }

    //删除代金券
    public void deleteCoupon(String id, int position) {
        DeleteUserCouponReq deleteUserCouponReq = new DeleteUserCouponReq();
        deleteUserCouponReq.setId(id);
        UserOrderApi.getInstance().deleteUserCoupon(deleteUserCouponReq, this, position);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        if (response.isSuccess()) {
            if (response instanceof DeleteUserCouponResp) {
                DeleteUserCouponResp resp = (DeleteUserCouponResp) response;
                // The returned position is a data index and goes straight to remove(). If the list
                // changes while the request is in flight, it may point at a different coupon.
                int position = (int) resp.getPositionParams(0);
                remove(position);
            } else if (response instanceof PromcouponUseResp) {
                ToastUtil.showText(mContext, "领取成功");
                PromcouponUseResp resp = (PromcouponUseResp) response;
                // After a successful claim, isJoin is set to 1 locally. The header count is added
                // back to get the adapter position for the refresh. With receiveNum 1, the rebound
                // row lands in the claimed case. With a higher receiveNum, the claim button stays.
                int position = (int) resp.getPositionParams(0);
                OpenCoupon openCoupon = getData().get(position);
                openCoupon.setIsJoin(1);
                notifyItemChanged(position + getHeaderLayoutCount());
            }
        } else {
            // Failures of both request types show only the server message, and no row changes.
            ToastUtil.showText(mContext, response.getMessage());
        }
    }
}
