/*
 * Binds one order detail per row of item_fill_order_info: image, name, quantity, price, status
 * text and a joined spec string. It then shows at most one of three optional controls, chosen by
 * the item's status code. Every tap goes to the single OrderActionListener set through
 * setListener, always with requestCode and requestFlag 0 and the row's item as data. The last
 * argument tells which control was hit: 0 for the row, 1 for the status button, 2 for the review
 * button. Taps made before setListener is called are ignored.
 */
package com.talretro.app.fragment.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talretro.app.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.api.open.model.client.OpenOrderDetail;
import com.work.util.TextStyles;
import com.pelrono.ui.ImageLoader2;

import java.util.List;

public class OrderInfoAdapter extends BaseQuickAdapter<OpenOrderDetail, BaseViewHolder> {
    private OrderActionListener listener;

    public OrderInfoAdapter(List<OpenOrderDetail> list) {
        super(R.layout.item_fill_order_info, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpenOrderDetail detail) {
        SimpleDraweeView productImg = helper.getView(R.id.iv_product);
        TextView productName = helper.getView(R.id.tv_product_name);
        TextView productSpec = helper.getView(R.id.tv_product_spec);
        TextView productPrice = helper.getView(R.id.tv_product_price);
        TextView productNum = helper.getView(R.id.tv_product_num);
        TextView product_status = helper.getView(R.id.product_status);
        TextView product_status_ing = helper.getView(R.id.product_status_ing);
        TextView Evaluation = helper.getView(R.id.evaluation);
        TextView type = helper.getView(R.id.product_type);
        ImageLoader2.getInstance().load(productImg, detail.getProductImage());
        productName.setText(detail.getProductName());
        productNum.setText("x" + detail.getNumber());
        productPrice.setText(TextStyles.priceSpan(detail.getPrice(), productPrice));
        // TextUtils.isEmpty is true for null as well as "", so a missing status text clears the
        // view instead of leaving text from a recycled row.
        type.setText(TextUtils.isEmpty(detail.getStatusContent()) ? "" : detail.getStatusContent());

        // Builds "name:value" pairs joined by ";" with no trailing separator; specs color/red and
        // size/L give "color:red;size:L". A null list leaves the text empty.
        String specs = "";
        if (detail.getSpecs() != null)
            for (int i = 0; i < detail.getSpecs().size(); i++) {
                if (i != detail.getSpecs().size() - 1) {
                    specs += detail.getSpecs().get(i).getSpecName() + ":" + detail.getSpecs().get(i).getSpecValue() + ";";
                } else {
                    specs += detail.getSpecs().get(i).getSpecName() + ":" + detail.getSpecs().get(i).getSpecValue();
                }
            }
        productSpec.setText(specs);
        // A row tap reports action 0 with the detail captured at this bind, so a reused holder
        // reports whatever item it was last bound to.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOrderAction(0, detail, 0, 0);
            }
        });

        // All three controls are hidden first because holders are reused; each branch below turns
        // on only what its status needs, and a status matching no branch shows none of them.
        Evaluation.setVisibility(View.GONE);
        product_status.setVisibility(View.GONE);
        product_status_ing.setVisibility(View.GONE);
        // These five status codes show the status button, whose tap reports action 1.
        if (detail.getStatus() == 201 || detail.getStatus() == 301 || detail.getStatus() == 302 || detail.getStatus() == 303 || detail.getStatus() == 304) {
            product_status.setVisibility(View.VISIBLE);
            product_status_ing.setVisibility(View.GONE);
            product_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onOrderAction(0, detail, 0, 1);
                }
            });
        } else if (detail.getStatus() == 204 || detail.getStatus() == 203) {
            // Statuses 204 and 203 show the in-progress label, which gets no tap handler here.
            product_status.setVisibility(View.GONE);
            product_status_ing.setVisibility(View.VISIBLE);
        } else if (detail.getStatus() == 801) {
            // Status 801 shows a clickable "评价" (review) button that reports action 2.
            Evaluation.setVisibility(View.VISIBLE);
            Evaluation.setText("评价");
            Evaluation.setBackgroundResource(R.drawable.selector_click_bg_white);
            Evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onOrderAction(0, detail, 0, 2);
                }
            });
        } else if (detail.getStatus() == 901) {
            // Status 901 shows "已评价" (already reviewed) on plain white; the empty listener
            // replaces any review handler left on a reused view, so taps do nothing.
            Evaluation.setVisibility(View.VISIBLE);
            Evaluation.setText("已评价");
            Evaluation.setBackgroundResource(R.color.white);
            Evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}
