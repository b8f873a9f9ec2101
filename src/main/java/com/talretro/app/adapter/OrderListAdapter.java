/*
 * Draws each order as a card with the store name, status text, a nested product list, a total line
 * and action buttons that depend on the status. Every button, the title bar and each nested
 * product action report to one OrderActionListener. The report carries the tapped view id, the
 * order and the order's layout position, so the host decides what each action does. On every bind,
 * convert sets all buttons to GONE, shows only those the status calls for, and builds a fresh
 * OrderProductAdapter for the nested RecyclerView.
 */
package com.talretro.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.fragment.order.OrderActionListener;
import com.talretro.app.fragment.order.OrderProductAdapter;
import com.prinevo.refresh.divider.decoration.DividerBuilder;
import com.work.api.open.model.client.OpenOrder;
import com.work.util.TextStyles;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OpenOrder, BaseViewHolder> {

    public static int REQUEST_CODE_ORDER_DETAIL = 24;
    public static int REQUEST_CODE_ORDER_COMMENT = 25;
    /**
     * Optional; clicks check it for null when they happen, so it can be set after rows are bound.
     */
    private OrderActionListener clickListener;

    public OrderListAdapter(List<OpenOrder> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OpenOrder item) {
        final RelativeLayout title_layout = (RelativeLayout) helper.getView(R.id.title_layout);
        final TextView request_a_refund = (TextView) helper.getView(R.id.request_a_refund);

        final TextView Contact_the_merchant = (TextView) helper.getView(R.id.Contact_the_merchant);
        final TextView Remind_the_shipment = (TextView) helper.getView(R.id.Remind_the_shipment);
        final TextView Delete_order = (TextView) helper.getView(R.id.Delete_order);
        final TextView View_Logistics = (TextView) helper.getView(R.id.View_Logistics);
        final TextView cancel_order = (TextView) helper.getView(R.id.cancel_order);
        final TextView payment = (TextView) helper.getView(R.id.payment);
        final TextView Confirm_receipt = (TextView) helper.getView(R.id.Confirm_receipt);

        final TextView store_name = (TextView) helper.getView(R.id.store_name);
        final TextView type_content = (TextView) helper.getView(R.id.type_content);
        final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        final TextView total_content = (TextView) helper.getView(R.id.total_content);

        final View delete_line = helper.getView(R.id.delete_line);
        final TextView buy_again = (TextView) helper.getView(R.id.buy_again);

        // One shared listener serves all action buttons and the title bar. It passes the view id
        // as the action, the order's status as the value, and the layout position read at click
        // time rather than at bind time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOrderAction(v.getId(), item, helper.getLayoutPosition(), item.getStatus());
                }
            }
        };
        title_layout.setOnClickListener(onClickListener);
        request_a_refund.setOnClickListener(onClickListener);
        Contact_the_merchant.setOnClickListener(onClickListener);
        Remind_the_shipment.setOnClickListener(onClickListener);
        Delete_order.setOnClickListener(onClickListener);
        View_Logistics.setOnClickListener(onClickListener);
        cancel_order.setOnClickListener(onClickListener);
        payment.setOnClickListener(onClickListener);
        Confirm_receipt.setOnClickListener(onClickListener);
        buy_again.setOnClickListener(onClickListener);

        // Every button is hidden first because rows are recycled; otherwise a row could keep
        // buttons from an order with a different status.
        Contact_the_merchant.setVisibility(View.GONE);//联系商家
        Remind_the_shipment.setVisibility(View.GONE);//提醒发货
        Delete_order.setVisibility(View.GONE);//删除订单
        View_Logistics.setVisibility(View.GONE);//查看物流
        cancel_order.setVisibility(View.GONE);//取消订单
        payment.setVisibility(View.GONE);//付款
        Confirm_receipt.setVisibility(View.GONE);//确认收货
        request_a_refund.setVisibility(View.GONE);//申请退款
        delete_line.setVisibility(View.GONE);//删除订单 分割线
        buy_again.setVisibility(View.GONE);//再次购买

        // 按订单状态显示操作按钮
        type_content.setText(item.getStatusContent());
        // Any status outside these four groups shows no action button. Refund and buy-again are
        // never made visible in this method.
        if (item.getStatus() == 101 || item.getStatus() == 102) {
            //付款
            payment.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 201) {
            //联系商家 && 提醒发货
            Contact_the_merchant.setVisibility(View.VISIBLE);
            Remind_the_shipment.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 301 || item.getStatus() == 302
                || item.getStatus() == 303 || item.getStatus() == 304) {
            //查看物流 && 确认收货
            View_Logistics.setVisibility(View.VISIBLE);
            Confirm_receipt.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 801 || item.getStatus() == 901) {
            //删除订单
            Delete_order.setVisibility(View.VISIBLE);
            delete_line.setVisibility(View.VISIBLE);
        }
        store_name.setText(item.getStoreName());
        // The store name has its own listener, which sends 0 as the value instead of the status.
        store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onOrderAction(R.id.store_name, item, helper.getLayoutPosition(), 0);
                }
            }
        });
        //计算总数以及商品数量
        int count = 0;
        // Item counts and postage are summed over the detail lines, and null details give 0 items
        // and 0 postage. For example, details of 2 and 3 items with postage 5 and 0 give 5 items
        // and postage 5.0.
        float Postage = 0;
        if (item.getDetails() != null) {
            for (int i = 0; i < item.getDetails().size(); i++) {
                count += item.getDetails().get(i).getNumber();
                Postage += item.getDetails().get(i).getPostAge();
            }
        }
        // The money shown comes from the order itself; this method computes only the item count
        // and the postage. Because the postage is a float, it prints with a decimal, for example
        // 5.0.
        total_content.setText(TextStyles.priceSpanWithSuffix("共" + count + "件商品   合计：", item.getMoney(), total_content, 0, "(含运费￥" + Postage + ")"));

        //设置商品列表
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置分割线
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            // The divider is added only once per RecyclerView, marked by a tag keyed on
            // R.id.recyclerView. Adding it on every bind would stack dividers on recycled rows.
            recyclerView.addItemDecoration(new DividerBuilder(mContext)
                    .size(1).margin(0)
                    .colorResId(R.color.bg_content)
                    .build());
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }
        // A new nested adapter is built on each bind over the order's detail list.
        OrderProductAdapter orderProductAdapter = new OrderProductAdapter(item.getDetails());
        // Nested product actions are forwarded with the outer order and its layout position. The
        // product's own position goes in the value slot, replacing the status.
        orderProductAdapter.setListener(new OrderActionListener() {
            @Override
            public void onOrderAction(int id, Object obj, int position, int value) {
                if (clickListener != null) {
                    clickListener.onOrderAction(id, item, helper.getLayoutPosition(), position); //传外层的positon（整个订单的位置）,而不是每个商品的positon。
                }
            }
        });
        recyclerView.setAdapter(orderProductAdapter);

    }

    /**
     * Shared by all rows, including their nested product lists.
     */
    public void setClickListener(OrderActionListener clickListener) {
        this.clickListener = clickListener;
    }
}
