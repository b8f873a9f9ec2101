/*
 * Shows the details of one order and the actions allowed at its current status. onInitValue reads
 * the order number from the arguments, sets up the item list and asks the presenter for the order.
 * A GainPayOrderResp is consumed by onGainPayOrderResult, which stores it, fills the receiver
 * block and item list, and calls refreshOrderView. refreshOrderView hides every status-dependent
 * view and then calls showStatusActions to re-show and wire the ones that fit the status. The
 * button handlers call presenter methods, and the result callbacks at the end of the class show a
 * toast and mostly finish the host activity.
 */
package com.talretro.app.fragment.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.base.dialog.widget.MessageDialog;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.OrderListActivity;
import com.talretro.app.dialog.PayDialog;
import com.talretro.app.event.LogoutEvent;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.CommentFragment;
import com.talretro.app.fragment.RefundFragment;
import com.talretro.app.fragment.ServiceChoiceFragment;
import com.talretro.app.navigation.AppHelper;
import com.talretro.app.presenter.OrderDetailPresenter;
import com.work.api.open.model.CancelOrderResp;
import com.work.api.open.model.ConfirmReceiptResp;
import com.work.api.open.model.DeleteOrderResp;
import com.work.api.open.model.DeliverGoodsResp;
import com.work.api.open.model.ExtendedReceiptResp;
import com.work.api.open.model.GainPayOrderResp;
import com.work.api.open.model.client.OpenOrderDetail;
import com.work.util.TextStyles;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument gives the inherited presenter field its OrderDetailPresenter type, so every
 * request below goes through that field.
 */
public class OrderDetailFragment extends BaseFragment<OrderDetailPresenter> {

    @BindView(R.id.tv_order_status) TextView tvOrderStatus;
    @BindView(R.id.tv_sail_number) TextView tvSailNumber;
    @BindView(R.id.order_time) TextView orderTime;
    @BindView(R.id.tv_pay_time) TextView tvPayTime;
    @BindView(R.id.tv_send_goods_time) TextView tvSendGoodsTime;
    @BindView(R.id.tv_sail_success_time) TextView tvSailSuccessTime;
    @BindView(R.id.rv_order_list) RecyclerView rvOrderList;
    @BindView(R.id.need_to_pay) TextView needToPay;
    @BindView(R.id.price) TextView payPrice;
    @BindView(R.id.deduction) TextView deduction;
    @BindView(R.id.discount) TextView discount;
    @BindView(R.id.cash_back) TextView cashBack;
    @BindView(R.id.tv_store_name) TextView tvStoreName;
    @BindView(R.id.sb_left) TextView sbLeft;
    @BindView(R.id.sb_left_left) TextView sbLeftLeft;
    @BindView(R.id.sb_middle) TextView sbMiddle;
    @BindView(R.id.sb_right) TextView sbRight;
    @BindView(R.id.pending_payment_layout) LinearLayout pendingPaymentLayout;
    @BindView(R.id.price_layout) RelativeLayout priceLayout;
    @BindView(R.id.tv_goods_receiver) TextView tvGoodsReceiver;
    @BindView(R.id.tv_phone_number) TextView tvPhoneNumber;
    @BindView(R.id.tv_goods_address) TextView tvGoodsAddress;
    @BindView(R.id.tv_order_number) TextView tvOrderNumber;
    @BindView(R.id.tv_create_time) TextView tvCreateTime;
    @BindView(R.id.total_amount_of_goods) TextView total_amount_of_goods;
    @BindView(R.id.tv_sail_close_time) CountdownView tvSailCloseTime;
    @BindView(R.id.rl_sail_close_time) RelativeLayout rlSailCloseTime;
    @BindView(R.id.status_content) TextView statusContent;
    @BindView(R.id.invoice_type) TextView invoiceType;
    @BindView(R.id.invoice) TextView invoice;

    /**
     * Replaced in onInitValue by the "orderNo" argument and then passed to getPayOrderDetailInfo;
     * Bundle.getString returns null when that key is absent.
     */
    private String orderNo = "";
    private OrderInfoAdapter orderDetailAdapter;
    /**
     * Set in refreshOrderView; the store-name click reads it and does nothing while it is still
     * null.
     */
    private GainPayOrderResp currentOrderResp;
    /**
     * Set first in onGainPayOrderResult, so after a load it refers to the same response as
     * currentOrderResp; the contact and copy clicks do nothing while it is null.
     */
    private GainPayOrderResp orderResp;
    /**
     * Built in onInitView; the "去付款" handler in showStatusActions uses it directly, so onInitView
     * must run before that button can be pressed.
     */
    private PayDialog payDialog;

    @OnClick({R.id.tv_store_name, R.id.tv_contact_seller, R.id.tv_copy})
    @Override
    public void onClick(View view) {
        // Each case needs a loaded order: the store case checks currentOrderResp and the other two
        // check orderResp, so a tap before the reply arrives is ignored.
        switch (view.getId()) {
            case R.id.tv_store_name:
                if (currentOrderResp != null)
                    AppHelper.openStore(getContext(), currentOrderResp.getStoreId(), "");
                break;
            case R.id.tv_contact_seller:
                if (orderResp == null)
                    break;
                ActionSheetDialog sheetDialog = new ActionSheetDialog();
                sheetDialog.setMessage(orderResp.getStorePhone());
                // Listeners and colours are matched by position: the first, gray button only
                // closes the sheet, and the second, red one closes it and dials the store phone.
                showDialog(sheetDialog).setButtonTextColors(new int[]{Color.GRAY, Color.RED}).setButtonClickListeners(
                        new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick() {
                                dismissDialog();
                            }
                        }, new MessageDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick() {
                                dismissDialog();
                                AppHelper.callPhone(getContext(), orderResp.getStorePhone());
                            }
                        });
                break;
            case R.id.tv_copy:
                if (orderResp == null)
                    break;
                // Puts the order code on the clipboard through the system ClipboardManager and
                // confirms with a "copied" toast.
                ClipboardManager cbm = (ClipboardManager) getRoot()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(orderResp.getOrderCode());
                ToastUtil.showText(getContext(), "复制成功");
                break;
        }
    }

    @Override
    public int onCustomContentId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in onInitValue; without it EventBus would keep delivering to,
        // and holding, the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only on show, and repeats the page-visible and tracking calls made in
        // onInitValue.
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        activity.pageVisible();
        activity.trackPage("订单详情");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(LogoutEvent event) {

    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Registration happens here and is undone only in onDestroy, so onInitValue is expected to
        // run once per fragment instance.
        EventBus.getDefault().register(this);
        activity.pageVisible();
        activity.trackPage("订单详情");
        // getArguments must be non-null here, or this line throws before the list and request are
        // set up.
        this.orderNo = getArguments().getString("orderNo");
        this.rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created empty and attached before the request is sent, so
        // onGainPayOrderResult always has a list to clear and fill.
        this.orderDetailAdapter = new OrderInfoAdapter(null);
        this.orderDetailAdapter.setListener(
                new OrderActionListener() {
                    @Override
                    public void onOrderAction(int orderPosition, Object orderObject, int detailPosition, int action) {
                        // The cast requires the adapter to pass each row's OpenOrderDetail as
                        // orderObject; orderPosition and detailPosition are not used.
                        OpenOrderDetail detail = (OpenOrderDetail) orderObject;
                        // 0: product page, 1: refund / after-sales, 2: comment
                        if (action == 0) {
                            AppHelper.openProductOrStore(getContext(), detail.getProductId(), "", "");
                        } else if (action == 1) {
                            handleDetailAction(detail);
                        } else if (action == 2) {
                            Bundle commentArgs = new Bundle();
                            commentArgs.putString("orderDetailId", detail.getDetailId());
                            commentArgs.putString("image", detail.getProductImage());
                            openPage(CommentFragment.class, commentArgs);
                        }
                    }
                }
        );
        this.rvOrderList.setAdapter(orderDetailAdapter);
        // Loading starts with the token and order number; the progress indicator is shown right
        // after the request is sent.
        this.presenter.getPayOrderDetailInfo(getToken3(), this.orderNo);
        showProgressLoading();
    }

    /**
     * Chooses the after-sales page from the item status: 201 opens RefundFragment with type 1, 301
     * to 304 open ServiceChoiceFragment with type 2, and any other status opens nothing. For
     * example, an item with status 303 gets type 2 plus its unit price, detail id and quantity.
     */
    private void handleDetailAction(OpenOrderDetail resp) {
        Bundle bundle = new Bundle();
        int status = resp.getStatus();
        bundle.putString("price", resp.getUnitPrice());
        bundle.putString("orderId", resp.getDetailId());
        bundle.putInt("number", resp.getNumber());
        if (status == 201) {
            bundle.putInt("type", 1);
            open(new RefundFragment(), bundle);
        } else if (status == 301
                || status == 302
                || status == 303
                || status == 304) {
            bundle.putInt("type", 2);
            open(new ServiceChoiceFragment(), bundle);
        }
    }

    /**
     * The switch key is the text from AppHelper.orderStatusText, while the header shows
     * resp.getStatusContent(). A key with no case, or "关闭的订单", leaves every view refreshOrderView
     * hid as it is and fills only the shared fields after the switch.
     */
    private void showStatusActions(String status, GainPayOrderResp resp) {
        this.tvOrderStatus.setText(resp.getStatusContent());
        switch (status) {
            //待支付
            case "等待买家付款":
                this.orderTime.setVisibility(View.GONE);
                this.priceLayout.setVisibility(View.VISIBLE);
                this.rlSailCloseTime.setVisibility(View.VISIBLE);
                // Invoice types 1, 2 and 3 map to the paper, electronic and VAT labels; any other
                // value leaves the previous text in invoiceType.
                switch (resp.getInvoiceType()) {
                    case 1:
                        this.invoiceType.setText("发票类型:纸质");
                        break;
                    case 2:
                        this.invoiceType.setText("发票类型:电子");
                        break;
                    case 3:
                        this.invoiceType.setText("发票类型:增值税");
                        break;
                }
                this.invoice.setText(resp.getInvoiceHeader());
                //待付款
                long millis = TextUtils.isEmpty(resp.getPlanCloseTime()) ? 0 :
                        AppHelper.dateDiffMillis(resp.getPlanCloseTime(),
                                AppHelper.currentDateTime());
                this.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_menu_order, 0, 0, 0);
                this.tvSailCloseTime.start(millis);
                this.tvSailCloseTime.setOnCountdownEndListener(
                        new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                            }
                        }
                );
                this.sbLeft.setVisibility(View.VISIBLE);
                this.sbLeft.setBackgroundResource(R.drawable.shape_rectangle_transparent_border_gray);
                this.sbLeft.setTextColor(getContext().getResources().getColor(R.color.text_66));
                this.sbLeft.setText("取消订单");
                // Cancelling needs a second tap on the confirm sheet: its second button sends
                // cancelOrder for this order code and then closes the sheet.
                this.sbLeft.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionSheetDialog asd = new ActionSheetDialog();
                                asd.setMessage("是否取消订单？");
                                showDialog(asd).setButtonClickListeners(new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dismissDialog();
                                    }
                                }, new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        presenter.cancelOrder(getToken3(), resp.getOrderCode());
                                        dismissDialog();
                                    }
                                });
                            }
                        }
                );
                this.sbMiddle.setVisibility(View.VISIBLE);
                this.sbMiddle.setText("去付款");
                this.sbMiddle.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is shown first and then given this order's code and
                                // amount. When it is dismissed and promptLogin returns true, the
                                // order list opens on its "待付款" tab and this activity finishes.
                                payDialog.show();
                                payDialog.addOrderCode(resp.getOrderCode());
                                payDialog.getAmountView().setText(TextStyles.priceSpan(resp.getMoney(), payDialog.getAmountView()));
                                payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        if (promptLogin(BaseActivity.LoginTips.dialog)) {
                                            Intent intent = new Intent(activity, OrderListActivity.class);
                                            intent.putExtra("position", "待付款");
                                            startActivityForResult(intent, 0);
                                            activity.finish();
                                        }
                                    }
                                });
                            }
                        }
                );
                break;

            //已付款
            case "买家已付款":
                // Paid but not shipped: shows the "waiting for the seller to ship" note and the
                // payment number and time. pendingPaymentLayout is hidden here and in the next two
                // cases, and refreshOrderView never shows it again.
                this.statusContent.setVisibility(View.VISIBLE);
                this.statusContent.setText("等待卖家发货");
                this.pendingPaymentLayout.setVisibility(View.GONE);
                this.tvSailNumber.setVisibility(View.VISIBLE);
                this.tvSailNumber.setText("交易单号:"+resp.getPayCode());
                this.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_myorder_daifahuo_nor, 0, 0, 0);
                this.tvPayTime.setVisibility(View.VISIBLE);
                // A null pay time is replaced with an empty string, so the label never reads
                // "null".
                this.tvPayTime.setText("付款时间:"+(resp.getPayTime() == null ? "" : resp.getPayTime()));
                this.sbLeft.setVisibility(View.VISIBLE);
                this.sbLeft.setText("提醒发货");
                this.sbLeft.setBackgroundResource(R.drawable.shape_rectangle_transparent_border_gray);
                this.sbLeft.setTextColor(getContext().getResources().getColor(R.color.text_66));
                this.sbLeft.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionSheetDialog asd = new ActionSheetDialog();
                                asd.setMessage("是否提醒卖家发货？");
                                showDialog(asd).setButtonClickListeners(new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dismissDialog();
                                    }
                                }, new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        // The reminder goes out only after the second sheet button
                                        // is pressed; onDeliverGoodsResult shows a fixed toast on
                                        // success and the server message otherwise.
                                        presenter.remindSellerDelivery(getToken3(), resp.getOrderCode());
                                        dismissDialog();
                                    }
                                });
                            }
                        }
                );
               break;

            //待签收
            case "卖家已发货":
                this.pendingPaymentLayout.setVisibility(View.GONE);
                this.tvSailNumber.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty guards on the pay code, pay time and delivery time make a
                // missing value show as an empty string after the label.
                this.tvSailNumber.setText("交易单号:"+(TextUtils.isEmpty(resp.getPayCode()) ? "" : resp.getPayCode()));
                this.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_myorder_daishouhuo_nor, 0, 0, 0);
                this.tvPayTime.setVisibility(View.VISIBLE);
                this.tvPayTime.setText("付款时间:"+(TextUtils.isEmpty(resp.getPayTime()) ? "" : resp.getPayTime()));
                this.tvSendGoodsTime.setVisibility(View.VISIBLE);
                this.tvSendGoodsTime.setText("发货时间:"+(TextUtils.isEmpty(resp.getDeliverTime()) ? "" : resp.getDeliverTime()));
                this.sbLeft.setBackgroundResource(R.drawable.shape_rectangle_transparent_border_gray);
                this.sbLeft.setTextColor(getContext().getResources().getColor(R.color.text_66));
                this.sbLeft.setVisibility(View.VISIBLE);
                this.sbLeft.setText("查看物流");
                this.sbLeft.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "查看物流" only passes the order code to activity.onMessage; no
                                // tracking page is opened.
                                activity.onMessage("订单号："+resp.getOrderCode());
                            }
                        }
                );
                this.sbMiddle.setVisibility(View.VISIBLE);
                this.sbMiddle.setText("确认收货");
                this.sbMiddle.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionSheetDialog asd = new ActionSheetDialog();
                                asd.setMessage("是否确认收货？");
                                showDialog(asd).setButtonClickListeners(new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dismissDialog();
                                    }
                                }, new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        // The sheet closes before confirmReceipt is sent;
                                        // onConfirmReceiptResult then finishes the activity.
                                        dismissDialog();
                                        presenter.confirmReceipt(getToken3(), resp.getOrderCode());
                                    }
                                });
                            }
                        }
                );
                break;

            //交易成功
            case "交易成功":
                this.pendingPaymentLayout.setVisibility(View.GONE);
                this.tvSailNumber.setVisibility(View.VISIBLE);
                this.tvSailNumber.setText("交易号:"+resp.getPayCode());
                this.tvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_menu_order, 0, 0, 0);
                this.tvPayTime.setVisibility(View.VISIBLE);
                this.tvPayTime.setText("付款时间:"+resp.getPayTime());
                this.tvSendGoodsTime.setVisibility(View.VISIBLE);
                this.tvSendGoodsTime.setText("发货时间:"+resp.getDeliverTime());
                // Statuses 901 and 903 hide the review button. Any other status shows it and opens
                // CommentFragment with the order code and the first item's image, which requires
                // getDetails() to hold at least one item.
                if(resp.getStatus() == 901 || resp.getStatus() == 903) {
                    this.sbRight.setVisibility(View.GONE);
                } else {
                    this.sbRight.setVisibility(View.VISIBLE);
                    this.sbRight.setText("评价晒单");
                    this.sbRight.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle commentArgs = new Bundle();
                                    commentArgs.putString("orderDetailId", resp.getOrderCode());
                                    commentArgs.putString("image", resp.getDetails().get(0).getProductImage());
                                    openPage(CommentFragment.class, commentArgs);
                                }
                            }
                    );
                }
                this.sbLeft.setVisibility(View.VISIBLE);
                this.sbLeft.setBackgroundResource(R.drawable.shape_rectangle_transparent_border_gray);
                this.sbLeft.setTextColor(getContext().getResources().getColor(R.color.text_66));
                this.sbLeft.setText("删除订单");
                this.sbLeft.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionSheetDialog asd = new ActionSheetDialog();
                                asd.setMessage("是否删除订单？");
                                showDialog(asd).setButtonClickListeners(new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        dismissDialog();
                                    }
                                }, new MessageDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick() {
                                        // Sends deleteOrder only on the second sheet button;
                                        // onDeleteOrderResult shows the server message and
                                        // finishes the activity.
                                        presenter.deleteOrder(getToken3(), resp.getOrderCode());
                                        dismissDialog();
                                    }
                                });
                            }
                        }
                );
                break;
            case "关闭的订单":
                break;
        }

        // These shared fields are set for every status, including those the switch does not
        // handle.
        this.tvOrderNumber.setText("订单编号:"+resp.getOrderCode());
        this.tvCreateTime.setText("创建时间:"+resp.getCreateTime());
        this.tvStoreName.setText(resp.getStoreName());
        this.total_amount_of_goods.setText(TextStyles.priceSpan(resp.getOldMoney(), this.total_amount_of_goods));
        this.needToPay.setText(TextStyles.priceSpan(resp.getMoney(), this.needToPay));
        this.payPrice.setText(TextStyles.priceSpan(resp.getMoney(), this.payPrice));
        this.deduction.setText("-" + TextStyles.priceSpan(resp.getUseScale(), this.discount));
        this.discount.setText("-" + TextStyles.priceSpan(resp.getCouponPrice(), this.discount));
        // The cash-back figure is the original total minus the coupon and the amount paid,
        // computed in BigDecimal so the subtraction itself adds no rounding. For example, 100.00 −
        // 10.00 − 85.00 gives 5.00, which is shown after a minus sign.
        BigDecimal cashBackAmount = new BigDecimal(resp.getOldMoney())
                .subtract(new BigDecimal(resp.getCouponPrice()))
                .subtract(new BigDecimal(resp.getMoney()));
        this.cashBack.setText("-"+ TextStyles.priceSpan(cashBackAmount.doubleValue(), this.discount));
    }

    /**
     * A null or empty name or address becomes an empty string. The phone number goes through
     * TextStyles.maskMiddle with "*****" before display.
     */
    private void showReceiverInfo(GainPayOrderResp resp) {
        this.tvGoodsReceiver.setText(
                TextUtils.isEmpty(resp.getShName()) ? "" : resp.getShName());
        this.tvPhoneNumber.setText(
                TextStyles.maskMiddle(resp.getPhoneNumber(), "*****")
        );
        this.tvGoodsAddress.setText(
                TextUtils.isEmpty(resp.getDetailAddress()) ? "" :
                        resp.getDetailAddress());
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Created here, before any order data arrives, so the pay button in showStatusActions
        // always finds a dialog; 0.56f is passed to widthScale.
        this.payDialog = new PayDialog(this);
        this.payDialog.widthScale(0.56f);
    }

    /**
     * Everything showStatusActions may turn on is hidden first, so a later refresh with another
     * status does not keep the previous status's buttons or times. The countdown,
     * pendingPaymentLayout and click listeners are not reset.
     */
    private void refreshOrderView(GainPayOrderResp orderResp) {
        this.currentOrderResp = orderResp;
        this.rlSailCloseTime.setVisibility(View.GONE);
        this.tvPayTime.setVisibility(View.GONE);
        this.tvSendGoodsTime.setVisibility(View.GONE);
        this.tvSailSuccessTime.setVisibility(View.GONE);
        this.tvSailNumber.setVisibility(View.GONE);
        this.sbLeftLeft.setVisibility(View.GONE);
        this.sbLeft.setVisibility(View.GONE);
        this.sbMiddle.setVisibility(View.GONE);
        this.priceLayout.setVisibility(View.GONE);
        this.statusContent.setVisibility(View.GONE);
        this.sbRight.setVisibility(View.GONE);
        // The enabled flag is set before the status switch, which never changes it, so sbLeft
        // stays disabled for status 302 whatever text it gets.
        if (302 == orderResp.getStatus()){
            this.sbLeft.setEnabled(false);
        } else {
            this.sbLeft.setEnabled(true);
        }
        showStatusActions(
                AppHelper.orderStatusText(orderResp.getStatus()),
                orderResp);
    }

    /**
     * Shows the server message, posts a LogoutEvent and finishes the host activity, so the page is
     * never redrawn after a cancel.
     */
    public void onCancelOrderResult(CancelOrderResp response) {
        ToastUtil.showText(getContext(), response.getMessage());
        EventBus.getDefault().post(new LogoutEvent());
        activity.finish();
    }


    /**
     * The toast text is fixed and does not depend on the response; the event post and finish
     * follow the same pattern as cancel and delete.
     */
    public void onConfirmReceiptResult(ConfirmReceiptResp response) {
        EventBus.getDefault().post(new LogoutEvent());
        ToastUtil.showText(getContext(), "确认收货");
        activity.finish();
    }


    // 删除订单操作事件
    public void onDeleteOrderResult(DeleteOrderResp deleteOrderResp) {
        ToastUtil.showText(getContext(), deleteOrderResp.getMessage());
        EventBus.getDefault().post(new LogoutEvent());
        activity.finish();
    }

    /**
     * Only this callback checks isSuccess: success gives the fixed "reminder received" toast, and
     * failure gives the server message.
     */
    public void onDeliverGoodsResult(DeliverGoodsResp response) {
        if (response.isSuccess()) {
            ToastUtil.showText(getContext(), "卖家已收到您的发货提醒");
        } else {
            ToastUtil.showText(getContext(), response.getMessage());
        }
    }

    /**
     * Disables sbLeft after a successful extension, so that button cannot be pressed again until
     * refreshOrderView sets its enabled state anew.
     */
    public void onExtendReceiptResult(ExtendedReceiptResp resp) {
        ToastUtil.showText(getContext(), "延长收货成功");
        this.sbLeft.setEnabled(false);
    }

    /**
     * orderResp is stored before the view update so the click handlers can use it. The adapter is
     * cleared before addData so a repeated load does not duplicate items, and refreshOrderView
     * runs last.
     */
    public void onGainPayOrderResult(GainPayOrderResp resp) {
        this.orderResp = resp;
        showReceiverInfo(resp);
        this.orderDetailAdapter.clearData();
        this.orderDetailAdapter.addData(resp.getDetails());
        refreshOrderView(resp);
    }
}
