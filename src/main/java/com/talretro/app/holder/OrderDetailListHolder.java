/*
 * Row for one store's part of an order on the order-detail screen. The constructor builds a nested
 * list whose items are OrderDetailListInfoHolder rows. bindData refills that list from the
 * record's products and shows the store name, postage and amount paid. It also keeps the contact
 * phone that the contact-seller click dials.
 */
package com.talretro.app.holder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talretro.app.R;
import com.talretro.app.fragment.order.OrderDetailFragment;
import com.work.api.open.model.client.OpenMailOrder;
import com.work.util.PriceFormatter;

public class OrderDetailListHolder extends BaseViewHolder<OrderDetailFragment, OpenMailOrder> {
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.tv_express_money)
    TextView tvExpressMoney;
    @BindView(R.id.tv_actual_pay_money)
    TextView tvActualPayMoney;


    /**
     * Adapter of the nested product list. It is created once per holder and is cleared and
     * refilled on each bind.
     */
    private HolderAdapter adapter;

    /**
     * Set by bindData and read by onClick, so the call goes to the seller of the most recently
     * bound record.
     */
    private String contactPhone;


    public OrderDetailListHolder(ViewGroup parent, final OrderDetailFragment fragment) {
        super(parent, R.layout.item_order_detail_list, fragment);


        adapter = new HolderAdapter(fragment) {


            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new OrderDetailListInfoHolder(parent, fragment);
            }
        };

        rvOrderList.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        rvOrderList.setAdapter(adapter);
    }


    @Override
    public void bindData(final OpenMailOrder record) {

        tvStoreName.setText(record.getStoreName());

        rvOrderList.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        // Clearing first keeps the products of an earlier record out of a recycled row; when
        // products is null, the list stays empty.
        adapter.clear();
        if (record.getProducts() != null) {
            adapter.addAll(record.getProducts());

        }

        contactPhone = record.getContactPhone();


        tvExpressMoney.setText(PriceFormatter.format(record.getPostAge(),tvExpressMoney ));


        // Amount paid is the cash amount string parsed as a double plus postage, e.g. "100.5" and
        // 10 give 110.5. A non-numeric string throws NumberFormatException.
        tvActualPayMoney.setText(PriceFormatter.format(Double.parseDouble(record.getOrderCashAmount()) + record.getPostAge(),tvActualPayMoney ));


    }


    @OnClick(R.id.tv_contact_seller)
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // NEW_TASK lets startActivity work from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + contactPhone));
        //检查权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            // Reached only when CALL_PHONE is already granted; otherwise the click does nothing,
            // and no permission is requested here.
            getContext().startActivity(intent);
        }
    }
}
