/*
 * Row for one store's group of items on the fill-order screen. bindData shows the store name, item
 * count, postage and total from the record's details. It also fills a nested list of
 * OrderListInfoHolder rows and shows the invoice text. The buyer's message and invoice taps go
 * back to FillOrderFragment, keyed by adapter position.
 */
package com.talretro.app.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.order.FillOrderFragment;
import com.work.api.open.model.client.OpenOrder;
import com.work.api.open.model.client.OpenOrderDetail;
import com.work.util.PriceFormatter;

public class OrderListHolder extends BaseViewHolder<FillOrderFragment, OpenOrder> {
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;

    private HolderAdapter adapter;
    /**
     * Watcher currently attached to etMessage, kept so that the next bind can remove it before
     * adding a new one.
     */
    private TextWatcher messageWatcher;

    public OrderListHolder(ViewGroup parent, final FillOrderFragment fragment) {
        super(parent, R.layout.item_fill_order_list, fragment);


        adapter = new HolderAdapter(fragment) {


            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new OrderListInfoHolder(parent, fragment);
            }
        };

        rvOrderList.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        rvOrderList.setAdapter(adapter);
    }


    @Override
    public void bindData(final OpenOrder record) {

        // Removing the old watcher first keeps a recycled holder from having two watchers that
        // both push the typed text to the fragment.
        etMessage.removeTextChangedListener(messageWatcher);
        messageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position is read when the text changes, not when the row is bound, so the
                // message goes to the row's current position.
                fragment.setMessage(getAdapterPosition(), s.toString());
            }
        };
        etMessage.addTextChangedListener(messageWatcher);


        tvStoreName.setText(record.getStoreName());


        if (record.getDetails() != null) {


            int productNum = 0;
            double totalPrice = 0;
            double deliveryPrice = 0;
            // Count and goods total add up across all details, while postage is replaced on each
            // pass and ends as the last detail's value. For example, 2 × 10 and 1 × 5 with postage
            // 6 give 3 items, 25 for goods, and 31 shown as the total.
            for (OpenOrderDetail item : record.getDetails()) {
                productNum = productNum + item.getNumber();
                deliveryPrice = item.getPostAge();
                totalPrice = totalPrice + item.getNumber() * item.getPrice();
            }

            tvDeliveryPrice.setText(PriceFormatter.format(deliveryPrice,tvDeliveryPrice));

            tvProductNum.setText("共"+productNum+"件商品"+"\b合计:");

            tvTotalPrice.setText(PriceFormatter.format(totalPrice+deliveryPrice,tvTotalPrice));


            // The nested list is cleared and refilled only when details is non-null.
            adapter.clear();
            adapter.addAll(record.getDetails());
        }

        if (record.getInvoiceContent() != null) {
            // Invoice text is the content, then the head name in full-width parentheses, then "-"
            // and the owner.
            tvInvoiceInfo.setText(record.getInvoiceContent()+"（"+record.getInVoiceHeadName()+"）"+"-"+record.getInvoiceOwner());
        }


    }


    @OnClick(R.id.tv_invoice_info)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invoice_info:
                // The fragment gets the adapter position so it can tell which store group's
                // invoice was tapped.
                fragment.onInvoiceClick(getAdapterPosition());
                break;
        }

    }
}
