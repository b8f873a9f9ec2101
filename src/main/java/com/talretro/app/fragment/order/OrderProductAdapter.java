/*
 * Binds each order detail into item_order_product: image, name, "￥" price, "X" quantity, spec
 * text, and either a status label or a review button. Taps go to the OrderActionListener from
 * setListener with null data and the holder's current adapter position, so the listener must look
 * the item up by position. A row tap sends OrderListAdapter.REQUEST_CODE_ORDER_DETAIL, and the
 * review button sends REQUEST_CODE_ORDER_COMMENT.
 */
package com.talretro.app.fragment.order;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.talretro.app.adapter.OrderListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenOrderDetail;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<OpenOrderDetail,BaseViewHolder> {
    /**
     * These view fields are overwritten on every convert call, so between calls they point only at
     * the most recently bound row.
     */
    private TextView titleView;
    private TextView typeView;
    private TextView priceView;
    private TextView numberView;
    private TextView productStatusView;
    private TextView evaluationView;
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private OrderActionListener listener;
    private SimpleDraweeView imageView;

    public OrderProductAdapter(List<OpenOrderDetail> data) {
        super(R.layout.item_order_product,data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, OpenOrderDetail item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // getAdapterPosition is read at tap time, not bind time, so the position stays
                    // correct after items shift.
                    listener.onOrderAction(OrderListAdapter.REQUEST_CODE_ORDER_DETAIL, null, 0, helper.getAdapterPosition());
                }
            }
        });
        imageView = helper.getView(R.id.image);
        titleView = helper.getView(R.id.title);
        typeView = helper.getView(R.id.type);
        priceView = helper.getView(R.id.price);
        numberView = helper.getView(R.id.number);
        evaluationView = helper.getView(R.id.Evaluation);
        productStatusView = helper.getView(R.id.product_type);

        priceView.setText("￥"+item.getPrice());
        numberView.setText("X"+item.getNumber());
        // Each spec is written as "name:value" plus two spaces, trailing ones included; color/red
        // and size/L give "color:red  size:L  ".
        StringBuffer sb = new StringBuffer();
        if(item.getSpecs()!=null){
            for(int i=0;i<item.getSpecs().size();i++){
                sb.append(item.getSpecs().get(i).getSpecName());sb.append(":");sb.append(item.getSpecs().get(i).getSpecValue());sb.append("  ");
            }
        }
        typeView.setText(sb.toString());

        ImageLoader2.getInstance().load(imageView, item.getProductImage());
        titleView.setText(item.getProductName());
        // Statuses 801 and 901 hide the status label and show the review view; every other status
        // shows getStatusContent instead and hides the review view.
        if(item.getStatus() == 801){
            productStatusView.setVisibility(View.GONE);
            evaluationView.setBackgroundResource(R.drawable.selector_click_bg_white);
            evaluationView.setText("评价");
            evaluationView.setVisibility(View.VISIBLE);
            evaluationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onOrderAction(OrderListAdapter.REQUEST_CODE_ORDER_COMMENT, null, 0, helper.getAdapterPosition());
                    }
                }
            });
        } else if(item.getStatus() == 901) {
            productStatusView.setVisibility(View.GONE);
            evaluationView.setVisibility(View.VISIBLE);
            evaluationView.setBackgroundResource(R.color.white);
            evaluationView.setText("已评价");
            // The empty listener replaces a review handler set while this reused view held an 801
            // item.
            evaluationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            productStatusView.setVisibility(View.VISIBLE);
            productStatusView.setText(item.getStatusContent());
            evaluationView.setVisibility(View.GONE);
        }
    }


    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}
