/*
 * Shows one after-sale order as a card with the store name, the status text, a details link and a
 * nested vertical list of its order lines. Views and the divider are set up once in the
 * constructor. Each bind, run whenever the holder is reused, replaces the click listener, layout
 * manager and adapter, so the card reflects only the current order. Clicking the details link asks
 * the fragment to open the refund detail of the order's first line.
 */
package com.talretro.app.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretro.app.R;
import com.talretro.app.fragment.AfterSaleFragment;
import com.talretro.app.widget.DividerItemDecoration;
import com.work.api.open.model.client.OpenOrder;
import com.work.api.open.model.client.OpenOrderDetail;

/*售后单*/
public class AfterSaleOrderHolder extends FragmentViewHolder<AfterSaleFragment, OpenOrder> {
    private TextView viewDetails;
    private TextView storeName;
    private RecyclerView recyclerView;
    private TextView orderType;
    private TextView totalPrice;

    private HeaderFooterAdapter<OpenOrderDetail> adapter;

    public AfterSaleOrderHolder(ViewGroup viewGroup,
                                AfterSaleFragment fragment) {
        super(viewGroup, R.layout.item_order_after_sale, fragment);
        viewDetails = (TextView) itemView.findViewById(R.id.view_details);
        storeName = (TextView) itemView.findViewById(R.id.store_name);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        // The divider is added here rather than in bind because each addItemDecoration call adds
        // another decoration, so adding it per bind would stack dividers on a reused card.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 1, getContext().getResources().getColor(R.color.divider_line)));
        orderType = (TextView) itemView.findViewById(R.id.order_type);
        totalPrice = (TextView) itemView.findViewById(R.id.total_price);
    }

    @Override
    public void bind(final OpenOrder item) {
        View.OnClickListener detailsOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the first detail at click time, so the order must have at least one detail
                // or get(0) throws.
                fragment.openRefundDetail(item.getDetails().get(0).getDetailId());
            }
        };
        viewDetails.setOnClickListener(detailsOnClickListener);
        storeName.setText(item.getStoreName());
        orderType.setText(item.getStatusContent());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh adapter over item.getDetails() is built on each bind, and its rows are
        // AfterSaleItemHolder instances.
        adapter = new HeaderFooterAdapter<OpenOrderDetail>(item.getDetails(), fragment) {
            @Override
            public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

                // Qualified with AfterSaleOrderHolder.this so that the row gets this card's
                // fragment.
                return new AfterSaleItemHolder(parent, AfterSaleOrderHolder.this.fragment);
            }

        };
        recyclerView.setAdapter(adapter);
    }
}
