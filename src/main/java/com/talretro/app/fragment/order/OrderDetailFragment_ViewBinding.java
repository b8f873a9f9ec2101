/*
 * Wires the order-detail fragment's layout to its fields through ButterKnife's Utils. The
 * constructor looks up each required view in source, casts it and stores it on target. It also
 * attaches debouncing click listeners that forward to target.onClick. Four clickable views are
 * kept in this object's own fields only so that unbind can detach their listeners later. unbind
 * may run once, after the constructor, and clears every view field on target as well as those
 * listeners.
 */
package com.talretro.app.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.talretro.app.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as released,
     * which makes a second unbind throw.
     */
    private OrderDetailFragment target;

    /**
     * Clickable views held only so unbind can remove their listeners; three of them (logistics
     * info, copy, contact seller) are not exposed as fields on target at all.
     */
    private View storeNameView;
    private View logisticsInfoView;
    private View copyView;
    private View contactSellerView;

    public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
        this.target = target;


        // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field,
        // when the id is absent from source or the view is not of the requested class, so a layout
        // mismatch fails here during binding.
        target.total_amount_of_goods = Utils.findRequiredViewAsType(source, R.id.total_amount_of_goods, "field 'total_amount_of_goods'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.cashBack = Utils.findRequiredViewAsType(source, R.id.cash_back, "field 'cashBack'", TextView.class);
        target.deduction = Utils.findRequiredViewAsType(source, R.id.deduction, "field 'deduction'", TextView.class);
        target.needToPay = Utils.findRequiredViewAsType(source, R.id.need_to_pay, "field 'needToPay'", TextView.class);
        target.payPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'payPrice'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.pendingPaymentLayout = Utils.findRequiredViewAsType(source, R.id.pending_payment_layout, "field 'pendingPaymentLayout'", LinearLayout.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
        target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
        target.invoice = Utils.findRequiredViewAsType(source, R.id.invoice, "field 'invoice'", TextView.class);
        target.statusContent = Utils.findRequiredViewAsType(source, R.id.status_content, "field 'statusContent'", TextView.class);
        // The store name is both a field and a click target, so the view is found once, then cast
        // for the field and kept for the listener; the description string names both uses for the
        // error message.
        View view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName' and method 'onClick'");
        target.tvStoreName = Utils.castView(view, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        storeNameView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled its shared flag, so a fast double tap reaches onClick once; every listener
        // forwards the raw view, so target.onClick must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Countdown widget from the cn.iwgang library; the cast fails if the layout holds a
        // different view class at this id.
        target.tvSailCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_sail_close_time, "field 'tvSailCloseTime'", CountdownView.class);
        target.rlSailCloseTime = Utils.findRequiredViewAsType(source, R.id.rl_sail_close_time, "field 'rlSailCloseTime'", RelativeLayout.class);
        target.tvGoodsReceiver = Utils.findRequiredViewAsType(source, R.id.tv_goods_receiver, "field 'tvGoodsReceiver'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'tvGoodsAddress'", TextView.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvSailNumber = Utils.findRequiredViewAsType(source, R.id.tv_sail_number, "field 'tvSailNumber'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvSendGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_send_goods_time, "field 'tvSendGoodsTime'", TextView.class);
        target.tvSailSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_sail_success_time, "field 'tvSailSuccessTime'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.sbLeftLeft = Utils.findRequiredViewAsType(source, R.id.sb_left_left, "field 'sbLeftLeft'", TextView.class);
        target.sbMiddle = Utils.findRequiredViewAsType(source, R.id.sb_middle, "field 'sbMiddle'", TextView.class);
        target.sbLeft = Utils.findRequiredViewAsType(source, R.id.sb_left, "field 'sbLeft'", TextView.class);
        target.sbRight = Utils.findRequiredViewAsType(source, R.id.sb_right, "field 'sbRight'", TextView.class);
        // These three ids are looked up for clicks only; view1 is reused for each, and the
        // per-view fields keep the references unbind needs.
        View view1 = Utils.findRequiredView(source, R.id.iv_logistics_info, "method 'onClick'");
        logisticsInfoView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
        copyView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tv_contact_seller, "method 'onClick'");
        contactSellerView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a repeated call fail fast with
        // the message below instead of clearing fields again.
        OrderDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference on the fragment; code in target that touches these fields
        // after unbind will see null.
        target.total_amount_of_goods = null;
        target.discount = null;
        target.cashBack = null;
        target.deduction = null;
        target.needToPay = null;
        target.payPrice = null;
        target.orderTime = null;
        target.pendingPaymentLayout = null;
        target.priceLayout = null;
        target.invoiceType = null;
        target.invoice = null;
        target.statusContent = null;
        target.tvStoreName = null;
        target.tvSailCloseTime = null;
        target.rlSailCloseTime = null;
        target.tvGoodsReceiver = null;
        target.tvPhoneNumber = null;
        target.tvGoodsAddress = null;
        target.rvOrderList = null;
        target.tvOrderNumber = null;
        target.tvSailNumber = null;
        target.tvCreateTime = null;
        target.tvPayTime = null;
        target.tvSendGoodsTime = null;
        target.tvSailSuccessTime = null;
        target.tvOrderStatus = null;
        target.sbLeftLeft = null;
        target.sbMiddle = null;
        target.sbLeft = null;
        target.sbRight = null;

        // Removing listeners breaks the link from each view back to target through the anonymous
        // listener; these fields are non-null here because the constructor assigns all four.
        storeNameView.setOnClickListener(null);
        storeNameView = null;
        logisticsInfoView.setOnClickListener(null);
        logisticsInfoView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        contactSellerView.setOnClickListener(null);
        contactSellerView = null;
    }
}
